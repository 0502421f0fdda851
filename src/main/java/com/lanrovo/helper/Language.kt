package com.lanrovo.helper

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays
import java.util.Locale

/**
 * Represents an ISO 639-1 language encoded as exactly 2 lowercase characters.
 */
class Language : Parcelable {
    private var string: String

    /**
     * Instantiates a new [Language] from a 2 lowercase character string.
     *
     * @param string expected to match ISO 639-1 language code consisting of exactly 2 lowercase
     * letters.
     * @throws IllegalArgumentException if the given string does not match the language encoding
     * specification.
     */
    constructor(string: String) {
        var invalidCharactersCount = 0
        // Lowercasing first means "EN" is accepted and stored as "en". The default locale's rules
        // decide the result.
        val string = string.lowercase(Locale.getDefault())
        for (c in string) {
            if (!Constants.Default.VALID_LETTERS.contains(c)) {
                invalidCharactersCount++
            }
        }
        // Rejects anything not exactly two letters a–z, so "" and "eng" fail, and so does any
        // character outside that set.
        if (!(string.length == Constants.Default.VALID_LENGTH && invalidCharactersCount <= 0)) {
            throw IllegalArgumentException("Bad language naming.")
        }
        this.string = string
    }

    /**
     * Instantiates a new [Language] from a parcelable formatted string.
     *
     * @param parcel the parcelled object.
     */
    protected constructor(parcel: Parcel) {
        // Skips validation and trusts what writeToParcel wrote. A null string throws here.
        string = parcel.readString()!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val language = other as Language
        return string == language.string
    }

    override fun hashCode(): Int {
        // Hashes the single field that equals compares, so equal languages hash equally.
        return Arrays.hashCode(arrayOf<Any?>(string))
    }

    override fun toString(): String {
        return string
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(string)
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
