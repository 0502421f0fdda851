/*
 * Builds a stack record from a JSONObject, reading an id, a name, a description and three integer
 * lists: purpose ids, external purpose ids and special feature ids. Each read sits in its own try
 * block. A missing or malformed value falls back to 0, an empty string or an empty list instead of
 * throwing, and one bad key never stops the others from being read.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

class Stacks {

    var id: Int
    var name: String
    var description: String
    val purposeIds: MutableList<Int>
    val externalPurposesIds : MutableList<Int>
    val featureSpIds: MutableList<Int>

    constructor(jsonObject: JSONObject) {
        id = try {
            jsonObject.getInt("id")
        } catch (e: Exception) {
            0
        }

        name = try {
            jsonObject.getString("name")
        } catch (e: Exception) {
            ""
        }

        description = try {
            jsonObject.getString("description")
        } catch (e: Exception) {
            ""
        }

        // Each list is created before its try, so it is never left unset; if an element fails to
        // convert, the ids added before it stay, so [1, "x", 3] gives [1].
        purposeIds = ArrayList()
        try {
            val purposeIds = jsonObject.getJSONArray("purposes")
            for (i in 0 until purposeIds.length()) {
                this.purposeIds.add(purposeIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        externalPurposesIds = ArrayList()
        try {
            val purposeIds = jsonObject.getJSONArray("externalPurposes")
            for (i in 0 until purposeIds.length()) {
                this.externalPurposesIds.add(purposeIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        featureSpIds = ArrayList()
        try {
            val specialFeatureIds =
                jsonObject.getJSONArray("specialFeatures")
            for (i in 0 until specialFeatureIds.length()) {
                featureSpIds.add(specialFeatureIds.getInt(i))
            }
        } catch (e: Exception) {
        }

    }

    override fun toString(): String {
        return "Stacks{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}'
    }
}
