/*
 * Mirrors Vendor's JSON shape with the same id, name, policy URL and five of its id lists, but has
 * no legIntPurposeIds list. Its fields carry Gson SerializedName keys that match the keys its
 * JSONObject constructor reads, so a Gson mapping and the hand parser look up the same names. The
 * hand parser gives each key its own try block, falling back to 0, an empty string or an empty
 * list.
 */
package com.lanrovo.helper.models

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class VendorFake {

    @SerializedName("id")
    var id :Int

    @SerializedName("name")
    var name:String

    @SerializedName("policyUrl")
    var policyUrl : String

    @SerializedName("features")
    var featureIds : MutableList<Int>

    @SerializedName("specialFeatures")
    var featureSpecialIds : MutableList<Int>

    @SerializedName("purposes")
    var purposeIds : MutableList<Int>

    @SerializedName("externalpurpose")
    var externalpurpose : MutableList<Int>

    @SerializedName("specialPurposes")
    var purposeSpecialIds : MutableList<Int>

    /**
     * Labels its output "Vendor{" and prints only id, name, policyUrl and externalpurpose, so in
     * logs it reads like a Vendor string.
     */
    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", externalpurpose='" + externalpurpose + '\'' +
                '}'
    }


    constructor( jsonObject: JSONObject){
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
        policyUrl = try {
            jsonObject.getString("policyUrl")
        } catch (e: Exception) {
            ""
        }

        // Each list is assigned before its try, so none stays unset; a failing element ends that
        // loop but keeps the earlier ids, so [4, "x"] yields [4].
        purposeIds = ArrayList()
        try {
            val purposeIds = jsonObject.getJSONArray("purposes")
            for (i in 0 until purposeIds.length()) {
                this.purposeIds.add(purposeIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        externalpurpose = ArrayList<Int>()
        try {
            val externalpurpose = jsonObject.getJSONArray("externalpurpose")
            for (i in 0 until externalpurpose.length()) {
                this.externalpurpose.add(externalpurpose.getInt(i))
            }
        } catch (e: Exception) {
        }

        purposeSpecialIds= ArrayList()
        try {
            val purposeSpecialIds = jsonObject.getJSONArray("specialPurposes")
            for (i in 0 until purposeSpecialIds.length()) {
                this.purposeSpecialIds.add(purposeSpecialIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        featureSpecialIds = ArrayList()
        try {
            val specialFeatureIds = jsonObject.getJSONArray("specialFeatures")
            for (i in 0 until specialFeatureIds.length()) {
                this.featureSpecialIds.add(specialFeatureIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        // The "features" key is read last here, after externalpurpose and the special lists; the
        // order does not matter because each key is parsed on its own.
        featureIds= ArrayList()
        try {
            val featureIds = jsonObject.getJSONArray("features")
            for (i in 0 until featureIds.length()) {
                this.featureIds.add(featureIds.getInt(i))
            }
        } catch (e: Exception) {
        }

    }



}
