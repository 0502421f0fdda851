/*
 * Carries the value that went past a limit, the limit, and optionally the FieldDefs entry
 * involved, each wrapped in Optional so the no-argument form can leave all three empty.
 */
package com.lanrovo.helper.exceptions

import com.lanrovo.helper.core.tcf.helper.FieldDefs
import java.util.Optional

class ValueOverflowException : RuntimeException {

    val field: Optional<FieldDefs>
    private val max: Optional<Long>
    private val value: Optional<Long>

    constructor() : super() {
        field = Optional.empty()
        max = Optional.empty()
        value = Optional.empty()
    }

    /**
     * No message is passed to super, so this string is the readable detail: (300, 255) prints
     * field=Optional.empty, max=Optional[255], value=Optional[300].
     */
    override fun toString(): String {
        return "ValueOverflowException [field=$field, max=$max, value=$value]"
    }



    constructor(value: Long, max: Long, field: FieldDefs?) : super() {
        this.max = Optional.of(max)
        this.value = Optional.of(value)
        // A null field becomes Optional.empty here because Optional.of would throw on null.
        this.field = if(field == null) Optional.empty() else Optional.of(field)
    }



    constructor(value: Long, max: Long) : super() {
        this.max = Optional.of(max)
        this.value = Optional.of(value)
        this.field = Optional.empty()
    }


}
