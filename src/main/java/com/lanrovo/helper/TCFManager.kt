/*
 * Builds and reads IAB TCF v2 consent strings on devices running Android N (API 24) or later; on
 * older devices decoding yields null and encoding yields an empty string. encodedTCF fills a
 * TCStringEncoder builder from the selected purposes, vendors and special features. It then adds
 * REQUIRE_CONSENT publisher restriction entries, first for managed purposes and then for purposes
 * above MF_MIN_ID. Each restriction group is cleared in CacheManager before its entries are saved
 * again, and saveTCFKeys runs only after every entry is in the builder, so the stored string
 * matches the returned one.
 */
package com.lanrovo.helper

import android.content.Context
import android.os.Build
import com.lanrovo.helper.core.tcf.TCString
import com.lanrovo.helper.core.tcf.TCStringEncoder
import com.lanrovo.helper.core.tcf.helper.BitSetIntIterable
import com.lanrovo.helper.core.tcf.helper.PublisherRestrictionEntry
import com.lanrovo.helper.core.tcf.helper.RestrictionType
import com.lanrovo.helper.models.Purpose
import com.lanrovo.helper.models.PurposeExternal
import com.lanrovo.helper.models.SpecialFeature
import com.lanrovo.helper.models.Vendor
import com.lanrovo.helper.models.VendorFake
import java.util.Date
import java.util.Locale

/**
 * Private constructor plus a companion field gives one shared instance; sharedInstance is a var
 * and, through JvmField, a plain static field for Java callers.
 */
class TCFManager private constructor() {
    companion object {
        @JvmField
        var sharedInstance = TCFManager()
    }

    /**
     * Any exception thrown while decoding is swallowed and reported as null, so callers cannot
     * tell a malformed string from an old API level.
     */
    fun decodedTCF(tcfString: String?): TCString? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try {
                return TCString.decode(tcfString)
            } catch (e: Exception){
                return null
            }
        }
        return null
    }

    /**
     * The created date is derived from the state read from CacheManager, not from the stateCmp
     * argument; that argument only reaches saveTCFKeys.
     */
    fun encodedTCF(
        context: Context,
        consentScreen: Int,
        publisherCC: String,
        vendorListVersion: Int,
        listIABPurpose: List<Purpose>,
        listIABVendors: List<Vendor>,
        listSpecialFeatures: List<SpecialFeature>,
        listMFPurposes: List<PurposeExternal>?,
        listLGPurposes: List<Purpose>?,
        listLGVendors: ArrayList<Vendor>?,
        listFakeVendors: List<VendorFake>,
        stateCmp: Int,
        listPurposeMNG: ArrayList<PurposeExternal>?,
        tCFString: TCString?,
        version: Long
    ): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The consent language comes from the device locale and goes through Language; a
            // locale language without two letters, such as "fil", is sent as "en". cmpVersion
            // keeps only the low 32 bits of version.
            val tcStrBuilder = TCStringEncoder.newBuilder()
                .version(2)
                .cmpVersion(version.toInt())
                .tcfPolicyVersion(Constants.Id.POLICY_VERSION)
                .cmpId(Constants.Id.CMP_ID)
                .lastUpdated(Date())
                .consentScreen(consentScreen)
                .consentLanguage(
                    Language(
                        Locale.getDefault().language.takeIf { it.length == Constants.Default.VALID_LENGTH }
                            ?: Constants.Default.DEF_LANG
                    ).toString()
                )
                .vendorListVersion(vendorListVersion)
                .publisherCC(publisherCC)
                .isServiceSpecific(Constants.Id.IS_SERVICE_SPECIFIC)
                .useNonStandardStacks(Constants.Id.NO_STD_STAK_BOO)
                .purposeOneTreatment(Constants.Id.ONE_TRI_BOO)
                .addVendorConsent(BitSetIntIterable.fromVendors(listIABVendors))
                .addPurposesConsent(BitSetIntIterable.fromPurpose(listIABPurpose))
                .addPurposesLITransparency(BitSetIntIterable.fromPurpose(listLGPurposes))
                .addVendorLegitimateInterest(BitSetIntIterable.fromVendors(listLGVendors))
                .addSpecialFeatureOptIns(BitSetIntIterable.fromSpecialFeatures(listSpecialFeatures))
                .created(
                    getInstant(
                        CacheManager.getInstance(
                            context
                        )?.getStateCmp() ?: 0, tCFString
                    )
                )
            // Removing earlier managed restrictions first leaves the cache holding only the
            // purposes re-added below; when getInstance returns null, cache steps are skipped but
            // the string is still built.
            CacheManager.getInstance(
                context
            )?.cleanAllPublisherRestrictionsMNG()
            if (!listPurposeMNG.isNullOrEmpty() && listPurposeMNG.size > 0) {
                for (i in listPurposeMNG.indices) {
                    // Fake vendors are consulted only when the IAB vendor set for this purpose is
                    // empty, so each managed purpose yields at most one entry. For example,
                    // purpose 3 whose IAB set is {5, 12} gets one entry with vendors {5, 12},
                    // cached under key "3".
                    if (!BitSetIntIterable.fromVendorsEx(
                            listIABVendors,
                            listPurposeMNG[i].id
                        ).isEmpty()
                    ) {
                        val builder =
                            PublisherRestrictionEntry.newBuilder().addVendor(
                                BitSetIntIterable.fromVendorsEx(
                                    listIABVendors,
                                    listPurposeMNG[i].id
                                )
                            )
                                .restrictionType(RestrictionType.REQUIRE_CONSENT)
                                .purposeId(listPurposeMNG[i].id)
                        // Entries appended here become part of every later encode() call on the
                        // builder.
                        tcStrBuilder.addPublisherRestrictionEntry(builder.build())
                        CacheManager.getInstance(
                            context
                        )?.savePublisherRestrictions(
                            listPurposeMNG[i].id.toString(),
                            BitSetIntIterable.fromVendorsEx(listIABVendors, listPurposeMNG[i].id)
                        )
                    } else if (!BitSetIntIterable.fromVendorsFake(listFakeVendors, listPurposeMNG[i].id)
                            .isEmpty()
                    ) {
                        // Same entry shape as the IAB branch, but the vendor set comes from
                        // listFakeVendors.
                        val builder =
                            PublisherRestrictionEntry.newBuilder().addVendor(
                                BitSetIntIterable.fromVendorsFake(
                                    listFakeVendors,
                                    listPurposeMNG[i].id
                                )
                            )
                                .restrictionType(RestrictionType.REQUIRE_CONSENT)
                                .purposeId(listPurposeMNG[i].id)
                        tcStrBuilder.addPublisherRestrictionEntry(builder.build())
                        CacheManager.getInstance(
                            context
                        )?.savePublisherRestrictions(
                            listPurposeMNG[i].id.toString(),
                            BitSetIntIterable.fromVendorsFake(listFakeVendors, listPurposeMNG[i].id)
                        )
                    }
                }
            }
            // Clearing happens even when listMFPurposes is null or empty, which leaves no stored
            // purposes of this group.
            CacheManager.getInstance(
                context
            )?.cleanAllPublisherRestrictionsMF()
            if (!listMFPurposes.isNullOrEmpty() && listMFPurposes.size > 0) {
                for (i in listMFPurposes.indices) {
                    // The comparison is strict: an id equal to MF_MIN_ID gets no entry and is not
                    // cached.
                    if (listMFPurposes[i].id > Constants.Id.MF_MIN_ID) {
                        // Every qualifying purpose is restricted to the single vendor
                        // Constants.Id.MF_VENDOR.
                        val builder = PublisherRestrictionEntry.newBuilder().addVendor(
                            BitSetIntIterable.from(Constants.Id.MF_VENDOR)
                        )
                            .restrictionType(RestrictionType.REQUIRE_CONSENT)
                            .purposeId(listMFPurposes[i].id)
                        tcStrBuilder.addPublisherRestrictionEntry(builder.build())
                        CacheManager.getInstance(context)
                            ?.savePublisherRestrictionsMF(listMFPurposes[i].id.toString())
                    }
                }
            }

            // Saved only after all restriction entries are added, so the cached encoded string
            // includes them; the stored bit sets come from the same lists as the builder's.
            CacheManager.getInstance(
                context
            )?.saveTCFKeys(
                publisherCC,
                BitSetIntIterable.fromVendors(listIABVendors),
                BitSetIntIterable.fromPurpose(listIABPurpose),
                BitSetIntIterable.fromSpecialFeatures(listSpecialFeatures),
                BitSetIntIterable.fromVendors(listLGVendors),
                BitSetIntIterable.fromPurposeExternal(listMFPurposes),
                tcStrBuilder.encode(),
                BitSetIntIterable.fromPurpose(listLGPurposes),
                stateCmp,
                listMFPurposes,
                version
            )
            // encode() is called again on the same builder state that was passed to saveTCFKeys.
            return tcStrBuilder.encode()
        }
        // Below API 24 nothing is built or cached.
        return ""
    }

    /**
     * A state of 0 stamps the current time. Any other state keeps the created date of the
     * previously decoded string, so re-encoding preserves the first creation time; if that string
     * is null, the current time is used.
     */
    private fun getInstant(stateCmp: Int, tCFString: TCString?): Date {
        return if (stateCmp == 0) {
            Date()
        } else
            tCFString?.created ?: Date()
    }
}
