/*
 * Constants shared with CacheManager: the private preferences file name, the CMP state key, and
 * the value written for restrictions.
 */
package com.lanrovo.helper

const val PUB_RES_MF = "1"

const val PUB_RES = "1"

const val STATE_CMP = "cache_state_cmp"

const val PREFERENCES_NAME = "com.lanrovo.cmp.pref"

/**
 * Prefix joined with a tag, and the numbered keys are the ones the clear methods remove.
 */
const val IABTCF_PublisherRestrictions = "IABTCF_PublisherRestrictions"
const val IABTCF_PublisherRestrictions4 = "IABTCF_PublisherRestrictions4"
const val IABTCF_PublisherRestrictions5 = "IABTCF_PublisherRestrictions5"
const val IABTCF_PublisherRestrictions1 = "IABTCF_PublisherRestrictions1"
const val IABTCF_PublisherRestrictions2 = "IABTCF_PublisherRestrictions2"
const val IABTCF_PublisherRestrictions8 = "IABTCF_PublisherRestrictions8"
