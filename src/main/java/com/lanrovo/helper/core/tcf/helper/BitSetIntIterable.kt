package com.lanrovo.helper.core.tcf.helper

import com.iabtcf.utils.IntIterable
import com.iabtcf.utils.IntIterator
import com.lanrovo.helper.models.Purpose
import com.lanrovo.helper.models.PurposeExternal
import com.lanrovo.helper.models.SpecialFeature
import com.lanrovo.helper.models.Vendor
import com.lanrovo.helper.models.VendorFake

/**
 * A set of ids, iterated in ascending order. The iabtcf builders take it as it is.
 */
class BitSetIntIterable private constructor(ids: Collection<Int>) : IntIterable() {
    private val ids = com.iabtcf.utils.BitSetIntIterable.from(ids)

    override fun contains(value: Int): Boolean {
        return ids.contains(value)
    }

    override fun intIterator(): IntIterator {
        return ids.intIterator()
    }

    companion object {
        @JvmStatic
        fun from(vararg ids: Int): BitSetIntIterable {
            return BitSetIntIterable(ids.toList())
        }

        // A null list gives an empty set, here and in the factories below.
        @JvmStatic
        fun fromVendors(list: List<Vendor>?): BitSetIntIterable {
            return BitSetIntIterable(list.orEmpty().map { it.id })
        }

        @JvmStatic
        fun fromPurpose(list: List<Purpose>?): BitSetIntIterable {
            return BitSetIntIterable(list.orEmpty().map { it.id })
        }

        @JvmStatic
        fun fromSpecialFeatures(list: List<SpecialFeature>): BitSetIntIterable {
            return BitSetIntIterable(list.map { it.id })
        }

        @JvmStatic
        fun fromPurposeExternal(list: List<PurposeExternal>?): BitSetIntIterable {
            return BitSetIntIterable(list.orEmpty().map { it.id })
        }

        // PurposeExternal has no location, so this gives the same ids as fromPurposeExternal.
        @JvmStatic
        fun fromPurposeExternalWithoutLocation(list: List<PurposeExternal>): BitSetIntIterable {
            return fromPurposeExternal(list)
        }

        // The vendors whose externalpurpose holds purposeId.
        @JvmStatic
        fun fromVendorsEx(list: List<Vendor>, purposeId: Int): BitSetIntIterable {
            return BitSetIntIterable(list.filter { purposeId in it.externalpurpose }.map { it.id })
        }

        @JvmStatic
        fun fromVendorsFake(list: List<VendorFake>, purposeId: Int): BitSetIntIterable {
            return BitSetIntIterable(list.filter { purposeId in it.externalpurpose }.map { it.id })
        }
    }
}
