package com.lanrovo.helper.core.tcf

import java.util.Date

/**
 * A decoded TC string. The decoding itself is iabtcf's.
 */
class TCString private constructor(val created: Date) {

    companion object {
        /**
         * Throws for a null string and for anything that is no TC string.
         */
        @JvmStatic
        fun decode(tcString: String?): TCString {
            return TCString(Date.from(com.iabtcf.decoder.TCString.decode(tcString).created))
        }
    }
}
