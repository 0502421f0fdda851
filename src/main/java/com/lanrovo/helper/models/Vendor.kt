/*
 * Holds one vendor, either parsed from a JSONObject or assembled from values already in hand, with
 * its id, name, policy URL and six integer id lists. The JSON constructor reads each key in its
 * own try block and falls back to 0, an empty string or an empty list, so a partial object still
 * yields a complete Vendor. The second constructor takes lists from the caller and stores those
 * same list objects, so later changes by the caller show through.
 */
package com.lanrovo.helper.models

import org.json.JSONObject

class Vendor {

    var id :Int
    var name:String
    var purposeIds : MutableList<Int>
    var purposeSpecialIds : MutableList<Int>
    var legIntPurposeIds : MutableList<Int>
    var featureIds : MutableList<Int>
    var featureSpecialIds : MutableList<Int>
    var externalpurpose : MutableList<Int>
    var policyUrl : String




    /**
     * Prints the scalar fields and five of the lists; purposeSpecialIds is left out of the text.
     */
    override fun toString(): String {
        return "Vendor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", purposeIds=" + purposeIds +
                ", featureSpecialIds=" + featureSpecialIds +
                ", legIntPurposeIds=" + legIntPurposeIds +
                ", featureIds=" + featureIds +
                ", externalpurpose=" + externalpurpose +
                '}'
    }


    constructor( jsonObject: JSONObject){
        // A missing or non-integer id becomes 0, so several vendors whose ids could not be read
        // end up sharing that id.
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

        // Lists are created before each try, so a failed read leaves an empty list rather than an
        // unset property; a bad element midway keeps the ids before it, so [2, "x", 5] gives [2].
        purposeIds = ArrayList()
        try {
            val purposeIds = jsonObject.getJSONArray("purposes")
            for (i in 0 until purposeIds.length()) {
                this.purposeIds.add(purposeIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        featureIds= ArrayList()
        try {
            val featureIds = jsonObject.getJSONArray("features")
            for (i in 0 until featureIds.length()) {
                this.featureIds.add(featureIds.getInt(i))
            }
        } catch (e: Exception) {
        }

        legIntPurposeIds = ArrayList()
        try {
            val legIntPurposeIds = jsonObject.getJSONArray("legIntPurposes")
            for (i in 0 until legIntPurposeIds.length()) {
                this.legIntPurposeIds.add(legIntPurposeIds.getInt(i))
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

        // Reads the lowercase key "externalpurpose", which differs from the "externalPurposes" key
        // that Stacks reads.
        externalpurpose = ArrayList<Int>()
        try {
            val externalpurpose = jsonObject.getJSONArray("externalpurpose")
            for (i in 0 until externalpurpose.length()) {
                this.externalpurpose.add(externalpurpose.getInt(i))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parameters map to fields by meaning, not by position: featureSpIds goes to featureSpecialIds
     * and purposeSpIds to purposeSpecialIds. Their order differs from the field order, so
     * positional callers must follow this parameter list.
     */
    constructor(
        id: Int,
        name: String,
        policyUrl: String,
        purposeIds: MutableList<Int>,
        legIntPurposeIds: MutableList<Int>,
        featureIds: MutableList<Int>,
        featureSpIds: MutableList<Int>,
        purposeSpIds: MutableList<Int>,
        externalpurpose: MutableList<Int>
    ) {
        this.id = id
        this.name = name
        this.policyUrl = policyUrl
        this.legIntPurposeIds = legIntPurposeIds
        this.purposeIds = purposeIds
        this.purposeSpecialIds = purposeSpIds
        this.featureIds = featureIds
        this.featureSpecialIds = featureSpIds
        this.externalpurpose = externalpurpose
    }
}
