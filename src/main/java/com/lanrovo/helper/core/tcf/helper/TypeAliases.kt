package com.lanrovo.helper.core.tcf.helper

// iabtcf's own types fit every call made on them here.
typealias PublisherRestrictionEntry = com.iabtcf.encoder.PublisherRestrictionEntry
typealias RestrictionType = com.iabtcf.v2.RestrictionType
typealias FieldDefs = com.iabtcf.utils.FieldDefs
