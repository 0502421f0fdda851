/*
 * Drives TCFManager.encodedTCF through one helper with fixed purposes and vendors. It then checks
 * the result two ways: by decoding the TC string with iabtcf, and by reading the IABTCF_ keys left
 * in default shared preferences and in CacheManager. Each test runs under Robolectric with a fresh
 * application, and CacheManager's singleton is cleared first so it binds to that application.
 * decodedTCF is covered too, including its null result on bad input and how an earlier string's
 * creation date is kept.
 */
package com.lanrovo.helper

import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.lanrovo.helper.core.tcf.TCString
import com.lanrovo.helper.core.tcf.TCStringEncoder
import com.lanrovo.helper.core.tcf.helper.BitSetIntIterable
import com.lanrovo.helper.models.Purpose
import com.lanrovo.helper.models.PurposeExternal
import com.lanrovo.helper.models.SpecialFeature
import com.lanrovo.helper.models.Vendor
import com.lanrovo.helper.models.VendorFake
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TCFManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // CacheManager keeps the first context it is given; each test has a new application.
    @Before
    fun resetCacheManager() {
        // getDeclaredField reaches the private static sInstance; setting it to null makes the next
        // getInstance build a new one.
        CacheManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun purpose(id: Int) = Purpose(JSONObject().put("id", id))
    private fun external(id: Int) = PurposeExternal(JSONObject().put("id", id))
    private fun vendor(id: Int, vararg externalPurposes: Int) =
        Vendor(id, "v$id", "", mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf(), externalPurposes.toMutableList())
    private val fakeVendor = Gson().fromJson("""{"id": 1, "externalpurpose": [2]}""", VendorFake::class.java)

    /**
     * Only the state, the earlier string and the two external purpose lists vary; every other
     * argument is fixed, so the expected sets below follow from these literals.
     */
    private fun encode(
        stateCmp: Int = 1,
        previous: TCString? = null,
        mfPurposes: List<PurposeExternal>? = listOf(external(2), external(4)),
        mngPurposes: ArrayList<PurposeExternal>? = arrayListOf(external(1), external(2))
    ) = TCFManager.sharedInstance.encodedTCF(
        context, 1, "FR", 120,
        listOf(purpose(1), purpose(3)),
        listOf(vendor(2, 1), vendor(4, 1)),
        listOf(SpecialFeature(JSONObject().put("id", 1))),
        mfPurposes,
        listOf(purpose(2)),
        arrayListOf(vendor(4)),
        listOf(fakeVendor),
        stateCmp, mngPurposes, previous, 7L
    )

    @Test
    fun encodesTheChoicesAndStoresTheKeys() {
        val encoded = encode(stateCmp = 3)

        val decoded = com.iabtcf.decoder.TCString.decode(encoded)
        assertEquals(44, decoded.cmpId)
        assertEquals(setOf(2, 4), decoded.vendorConsent.toSet())
        assertEquals(setOf(1, 3), decoded.purposesConsent.toSet())
        assertEquals(setOf(1), decoded.specialFeatureOptIns.toSet())
        assertEquals(setOf(2), decoded.purposesLITransparency.toSet())
        assertEquals(setOf(4), decoded.vendorLegitimateInterest.toSet())
        assertEquals("FR", decoded.publisherCC)
        // MNG 1 goes to the IAB vendors that list it, MNG 2 to the fake vendor, MF 4 to vendor 1.
        assertEquals(
            setOf(1 to setOf(2, 4), 2 to setOf(1), 4 to setOf(1)),
            decoded.publisherRestrictions.map { it.purposeId to it.vendorIds.toSet() }.toSet()
        )

        assertEquals(encoded, prefs.getString("IABTCF_TCString", null))
        // Each consent set is stored as a bit string in which position n is 1 when id n is
        // present: vendors {2, 4} give 0101 and purposes {1, 3} give 101.
        assertEquals("0101", prefs.getString("IABTCF_VendorConsents", null))
        assertEquals("101", prefs.getString("IABTCF_PurposeConsents", null))
        assertEquals("0101", prefs.getString("IABTCF_PublisherConsent", null))
        val cache = CacheManager.getInstance(context)!!
        assertEquals(3, cache.getStateCmp())
        assertTrue(cache.contains("IABTCF_CmpSdkVersion"))
    }

    @Test
    fun encodesWhenTheDeviceLanguageHasThreeLetters() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("fil"))
        try {
            // A three-letter device language such as fil is not written as it is; the string
            // carries EN instead.
            assertEquals("EN", com.iabtcf.decoder.TCString.decode(encode()).consentLanguage)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun storesEachRestrictionByVendorPositionAndCleansItUp() {
        encode()
        // One key per restricted purpose, with one position per vendor id: purpose 1 restricts
        // vendors 2 and 4, giving _1_1, and the string ends at the highest restricted vendor.
        assertEquals("_1_1", prefs.getString("IABTCF_PublisherRestrictions1", null))
        assertEquals("1", prefs.getString("IABTCF_PublisherRestrictions2", null))
        assertEquals("1", prefs.getString("IABTCF_PublisherRestrictions4", null))

        // Encoding again with no purpose lists must remove the keys the first call wrote, so the
        // two calls must run in this order.
        encode(mfPurposes = null, mngPurposes = null)
        for (tag in listOf(1, 2, 4)) {
            assertFalse(CacheManager.getInstance(context)!!.contains("IABTCF_PublisherRestrictions$tag"))
        }
    }

    @Test
    fun decodesTheCreationDateAndKeepsItOnceAStateIsStored() {
        val old = Date(1577836800000L)
        val previous = TCFManager.sharedInstance.decodedTCF(
            TCStringEncoder.newBuilder().version(2).created(old).lastUpdated(old).encode()
        )!!
        assertEquals(old, previous.created)
        // A string iabtcf cannot decode and a null both give null rather than throwing.
        assertNull(TCFManager.sharedInstance.decodedTCF("not a TC string"))
        assertNull(TCFManager.sharedInstance.decodedTCF(null))

        // No state stored yet: the new string is stamped now.
        val first = TCFManager.sharedInstance.decodedTCF(encode(previous = previous))!!
        // The first encode finds no stored state and stamps the new string now. It also stores a
        // state, so the second encode below keeps the earlier string's creation date.
        assertTrue(System.currentTimeMillis() - first.created.time < 60_000)
        // A state is stored: the earlier string's creation date stays.
        assertEquals(old, TCFManager.sharedInstance.decodedTCF(encode(previous = previous))!!.created)
    }

    @Test
    fun parsedConsentsOfNoIdsIsEmpty() {
        // With no ids there are no positions, so the bit string is empty.
        assertEquals("", CacheManager.getInstance(context)!!.parsedConsents(BitSetIntIterable.from()))
    }
}
