/*
 * Stores consent data in Android SharedPreferences. IAB TCF keys go to the app's default
 * preferences, and CMP-internal state goes to a private preference file. One lazily created
 * instance holds both stores. saveTCFKeys turns each id set into a positional '1'/'0' string
 * through parsedConsents, then writes it along with fixed SDK constants. Publisher restrictions
 * are written under the IABTCF_PublisherRestrictions prefix plus a tag suffix, and the two clean
 * methods null fixed groups of those suffixes.
 */
package com.lanrovo.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lanrovo.helper.core.tcf.helper.BitSetIntIterable
import com.lanrovo.helper.models.PurposeExternal

/**
 * Value written by savePublisherRestrictionsMF for every tag, whatever the vendors.
 */
const val PUB_RES_MF = "1"

const val PUB_RES = "1"

/**
 * Integer key in cmpPreferences, written by saveTCFKeys and read by getStateCmp.
 */
const val STATE_CMP = "cache_state_cmp"

const val PREFERENCES_NAME = "com.lanrovo.cmp.pref"

/**
 * Prefix that callers complete with a tag. The suffixes 1 and 2 and the suffixes 4, 5 and 8 are
 * the two groups that the clean methods reset.
 */
const val IABTCF_PublisherRestrictions = "IABTCF_PublisherRestrictions"
const val IABTCF_PublisherRestrictions4 = "IABTCF_PublisherRestrictions4"
const val IABTCF_PublisherRestrictions5 = "IABTCF_PublisherRestrictions5"
const val IABTCF_PublisherRestrictions1 = "IABTCF_PublisherRestrictions1"
const val IABTCF_PublisherRestrictions2 = "IABTCF_PublisherRestrictions2"
const val IABTCF_PublisherRestrictions8 = "IABTCF_PublisherRestrictions8"

class CacheManager private constructor(context: Context) {
    /**
     * Holds every IABTCF_ key this class writes.
     */
    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Holds only CMP-internal values: the state code and the last-update timestamp.
     */
    private val cmpPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * True if the key exists in either store, so one check covers both files.
     */
    fun contains(key: String?): Boolean {
       return defaultPreferences.contains(key) || cmpPreferences.contains(key)
    }

    companion object {

        private var sInstance: CacheManager? = null
        /**
         * The first call's context builds the instance, and later calls ignore their context
         * argument.
         */
        fun getInstance(context: Context): CacheManager? {
            if (sInstance == null) {
                sInstance = CacheManager(context)
            }
            return sInstance
        }
    }

    /**
     * Returns 0 when saveTCFKeys has never stored a state.
     */
    fun getStateCmp(): Int {
       return cmpPreferences.getInt(STATE_CMP, 0)
    }

    // Writes '_' padding before each vendor id, followed by a '1' for that vendor
    fun savePublisherRestrictions(
        tag: String,
        listIABVendors: BitSetIntIterable
    ) {
        var aux = ""
        // Character n stands for vendor n. Example: vendors {2, 4} give "_1_1", {1} gives "1" and
        // no vendors give "".
        for (i in 0..listIABVendors.count() - 1) {
            // The gap loops assume elementAt returns ids in ascending order. A descending pair
            // makes an empty range and adds no padding.
            if (i != 0) {
                for (al in listIABVendors.elementAt(i - 1) + 1 until listIABVendors.elementAt(i)) {
                    aux += '_'
                }
            } else {
                // The leading gap counts from id 1, so vendor 3 alone gives "__1".
                for (al in 1 until listIABVendors.elementAt(0)) {
                    aux += '_'
                }
            }
            aux += '1'
        }
        // Tag "4" writes key IABTCF_PublisherRestrictions4. An empty vendor set stores "", not
        // null.
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions+tag, aux).apply()
    }

    fun cleanAllPublisherRestrictionsMNG() {
        // Passing null to putString removes the key.
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions1, null).apply()
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions2, null).apply()
    }

    fun cleanAllPublisherRestrictionsMF() {
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions4, null).apply()
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions5, null).apply()
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions8, null).apply()
    }

    fun savePublisherRestrictionsMF(
        tag: String
    ) {
        // Unlike savePublisherRestrictions, this ignores vendors and always stores PUB_RES_MF.
        defaultPreferences.edit().putString(IABTCF_PublisherRestrictions+tag, PUB_RES_MF).apply()
    }

    fun saveTCFKeys(
        publisherCC: String,
        listIABVendors: BitSetIntIterable,
        listIABPurpose: BitSetIntIterable,
        listSpecialFeatures: BitSetIntIterable,
        listIABLegInt: BitSetIntIterable,
        listMFPurposes: BitSetIntIterable,
        encodeTC: String,
        purposeLegitimateInterests: BitSetIntIterable,
        stateCmp: Int,
        auxMFPurpose: List<PurposeExternal>?,
        version: Long
    ) {
        // Each value uses its own editor and apply(), so the writes are asynchronous separate
        // commits, not one atomic batch.
        defaultPreferences.edit().putInt("IABTCF_PolicyVersion", Constants.Id.POLICY_VERSION).apply()
        defaultPreferences.edit().putInt("IABTCF_CmpSdkID", Constants.Id.CMP_ID).apply()
        defaultPreferences.edit().putLong("IABTCF_CmpSdkVersion", version).apply()
        defaultPreferences.edit().putInt("IABTCF_UseNonStandardStacks", Constants.Id.NO_STD_STAK).apply()
        defaultPreferences.edit().putInt("IABTCF_PurposeOneTreatment", Constants.Id.ONE_TRI).apply()
        defaultPreferences.edit().putInt("IABTCF_gdprApplies", Constants.Id.IABTCF_GDPR_TRUE).apply()
        defaultPreferences.edit().putString("IABTCF_PublisherCC", publisherCC).apply()
        // Every id-set key uses the same positional encoding from parsedConsents.
        defaultPreferences.edit().putString("IABTCF_VendorConsents", parsedConsents(listIABVendors)).apply()
        defaultPreferences.edit().putString("IABTCF_PurposeConsents", parsedConsents(listIABPurpose)).apply()
        defaultPreferences.edit().putString("IABTCF_SpecialFeaturesOptIns", parsedConsents(listSpecialFeatures)).apply()
        defaultPreferences.edit().putString("IABTCF_VendorLegitimateInterests", parsedConsents(listIABLegInt)).apply()
        defaultPreferences.edit().putString("IABTCF_PurposeLegitimateInterests", parsedConsents(purposeLegitimateInterests)).apply()
        defaultPreferences.edit().putString("IABTCF_TCString", encodeTC).apply()
        cmpPreferences.edit().putInt(STATE_CMP, stateCmp).apply()
        cmpPreferences.edit().putLong("cache_manager_last_updated_cmp", System.currentTimeMillis()).apply()
        // When auxMFPurpose is null, the previously stored IABTCF_PublisherConsent is left
        // untouched.
        auxMFPurpose?.let {
            defaultPreferences.edit().putString("IABTCF_PublisherConsent", parsedConsents(
                BitSetIntIterable.fromPurposeExternalWithoutLocation(
                    it
                )
            )).apply()
        }
    }

    // Builds a '1'/'0' string for ids 1..max, one character per id
    fun parsedConsents(listIABVendors: BitSetIntIterable): String {
        var consents: String = ""
        // Ids {1, 3} give "101", and an empty set returns "". Ids below 1 are never encoded,
        // because the loop starts at 1.
        if (!listIABVendors.isEmpty()) {
            val maxId: Int = listIABVendors.max()
            for (i in 1..maxId) {
                consents += (if (listIABVendors.contains(i)) {'1'} else {'0'})
            }
        }
        return consents
    }
}
