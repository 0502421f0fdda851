/*
 * Checks that Language takes only two-letter codes, stores them lower-cased, and survives a Parcel
 * round trip.
 */
package com.lanrovo.helper

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun acceptsTwoLettersOnly() {
        assertEquals("en", Language("EN").toString())
        // Three letters, an empty string and a digit are each rejected.
        for (bad in listOf("eng", "", "e1")) {
            assertThrows(IllegalArgumentException::class.java) { Language(bad) }
        }
    }

    @Test
    fun travelsThroughAParcel() {
        val parcel = Parcel.obtain()
        Language("fr").writeToParcel(parcel, 0)
        // Rewind after writing, or createFromParcel would start reading past the written data.
        parcel.setDataPosition(0)
        assertEquals(Language("fr"), Language.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
