/*
 * Checks that the JSON-built models map each key to its property, including keys whose names
 * differ from the property, and how they behave on bad values. VendorFake is also read through
 * Gson and must match its JSONObject constructor.
 */
package com.lanrovo.helper.models

import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @Test
    fun vendorReadsEveryKey() {
        val vendor = Vendor(JSONObject("""{"id": 8, "name": "Ads", "policyUrl": "https://ads.example/p",
            "purposes": [1, 2], "legIntPurposes": [3], "features": [4], "specialFeatures": [5],
            "specialPurposes": [6], "externalpurpose": [7]}"""))
        assertEquals(8, vendor.id)
        assertEquals("Ads", vendor.name)
        assertEquals("https://ads.example/p", vendor.policyUrl)
        assertEquals(listOf(1, 2), vendor.purposeIds)
        assertEquals(listOf(3), vendor.legIntPurposeIds)
        assertEquals(listOf(4), vendor.featureIds)
        // specialFeatures lands in featureSpecialIds and specialPurposes in purposeSpecialIds; the
        // other keys keep their own names.
        assertEquals(listOf(5), vendor.featureSpecialIds)
        assertEquals(listOf(6), vendor.purposeSpecialIds)
        assertEquals(listOf(7), vendor.externalpurpose)
    }

    @Test
    fun aBadElementKeepsTheIdsBeforeIt() {
        // A non-numeric id falls back to 0 and a missing name to an empty string. Reading purposes
        // stops at the first bad element, so the 3 after it is lost.
        val vendor = Vendor(JSONObject("""{"id": "x", "purposes": [1, "x", 3]}"""))
        assertEquals(0, vendor.id)
        assertEquals("", vendor.name)
        assertEquals(listOf(1), vendor.purposeIds)
    }

    @Test
    fun vendorFakeReadsTheSameThroughGsonAndJson() {
        val json = """{"id": 3, "name": "Fake", "features": [1], "specialFeatures": [2], "purposes": [3],
            "externalpurpose": [4], "specialPurposes": [5]}"""
        // Both ways of building must give equal fields, so a change to one needs the same change
        // to the other.
        for (fake in listOf(Gson().fromJson(json, VendorFake::class.java), VendorFake(JSONObject(json)))) {
            assertEquals(3, fake.id)
            assertEquals("Fake", fake.name)
            assertEquals(listOf(1), fake.featureIds)
            assertEquals(listOf(2), fake.featureSpecialIds)
            assertEquals(listOf(3), fake.purposeIds)
            assertEquals(listOf(4), fake.externalpurpose)
            assertEquals(listOf(5), fake.purposeSpecialIds)
        }
    }

    @Test
    fun stacksReadsItsKeys() {
        val stacks = Stacks(JSONObject("""{"id": 2, "name": "S", "description": "D", "purposes": [1],
            "externalPurposes": [2], "specialFeatures": [3]}"""))
        assertEquals(2, stacks.id)
        assertEquals("S", stacks.name)
        assertEquals("D", stacks.description)
        assertEquals(listOf(1), stacks.purposeIds)
        // Stacks reads externalPurposes in camel case, unlike Vendor's externalpurpose key, and
        // reads specialFeatures into featureSpIds.
        assertEquals(listOf(2), stacks.externalPurposesIds)
        assertEquals(listOf(3), stacks.featureSpIds)
    }
}
