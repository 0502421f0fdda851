package com.lanrovo.helper.models

import org.json.JSONObject

class SpecialFeature {

    var id: Int

    /**
     * A missing or unreadable id gives 0, as in Vendor.
     */
    constructor(jsonObject: JSONObject) {
        id = try {
            jsonObject.getInt("id")
        } catch (e: Exception) {
            0
        }
    }
}
