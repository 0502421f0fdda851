/*
 * Builds TC strings by passing every setter straight to iabtcf's encoder builder, so field order,
 * defaults and validation are all iabtcf's. Callers get a Builder only through newBuilder, chain
 * setters on it, then call encode to get the string. The only conversion done here is from
 * java.util.Date to Instant for the two date fields. Id sets arrive as IntIterable, such as this
 * package's BitSetIntIterable.
 */
package com.lanrovo.helper.core.tcf

import com.iabtcf.utils.IntIterable
import com.lanrovo.helper.core.tcf.helper.PublisherRestrictionEntry
import java.util.Date

/**
 * Builds a TC string through iabtcf's encoder, taking dates as java.util.Date.
 */
class TCStringEncoder private constructor() {

    class Builder internal constructor() {
        /**
         * Reassigned with whatever each iabtcf setter returns, so the chain keeps working whether
         * that call changes the builder in place or hands back a new one.
         */
        private var builder = com.iabtcf.encoder.TCStringEncoder.newBuilder()

        fun version(version: Int) = apply { builder = builder.version(version) }
        fun cmpVersion(cmpVersion: Int) = apply { builder = builder.cmpVersion(cmpVersion) }
        fun tcfPolicyVersion(tcfPolicyVersion: Int) = apply { builder = builder.tcfPolicyVersion(tcfPolicyVersion) }
        fun cmpId(cmpId: Int) = apply { builder = builder.cmpId(cmpId) }
        /**
         * Date.toInstant keeps the same epoch milliseconds; lastUpdated below converts the same
         * way.
         */
        fun created(created: Date) = apply { builder = builder.created(created.toInstant()) }
        fun lastUpdated(lastUpdated: Date) = apply { builder = builder.lastUpdated(lastUpdated.toInstant()) }
        fun consentScreen(consentScreen: Int) = apply { builder = builder.consentScreen(consentScreen) }
        fun consentLanguage(consentLanguage: String) = apply { builder = builder.consentLanguage(consentLanguage) }
        fun vendorListVersion(vendorListVersion: Int) = apply { builder = builder.vendorListVersion(vendorListVersion) }
        fun publisherCC(publisherCC: String) = apply { builder = builder.publisherCC(publisherCC) }
        fun isServiceSpecific(isServiceSpecific: Boolean) = apply { builder = builder.isServiceSpecific(isServiceSpecific) }
        fun useNonStandardStacks(useNonStandardStacks: Boolean) = apply { builder = builder.useNonStandardStacks(useNonStandardStacks) }
        fun purposeOneTreatment(purposeOneTreatment: Boolean) = apply { builder = builder.purposeOneTreatment(purposeOneTreatment) }
        fun addVendorConsent(ids: IntIterable) = apply { builder = builder.addVendorConsent(ids) }
        fun addPurposesConsent(ids: IntIterable) = apply { builder = builder.addPurposesConsent(ids) }
        fun addPurposesLITransparency(ids: IntIterable) = apply { builder = builder.addPurposesLITransparency(ids) }
        fun addVendorLegitimateInterest(ids: IntIterable) = apply { builder = builder.addVendorLegitimateInterest(ids) }
        fun addSpecialFeatureOptIns(ids: IntIterable) = apply { builder = builder.addSpecialFeatureOptIns(ids) }
        fun addPublisherRestrictionEntry(entry: PublisherRestrictionEntry) = apply { builder = builder.addPublisherRestrictionEntry(entry) }

        fun encode(): String {
            // The test encodes a string after setting only the version and the two dates, so the
            // other fields may be left unset before this call.
            return builder.encode()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
