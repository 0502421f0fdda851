/*
 * Holds the fixed values the consent module shares: a request template, link prefixes, numeric ids
 * and codes, default settings, lookup key names, message texts with their error codes, and UI
 * sizes. Nested objects only group the values and no logic runs here, so every reader sees the
 * same value through the single object. Most members are const and are copied into callers at
 * compile time. The plain val and var members of Default are read at run time, and a change to a
 * var is seen by every later reader in the process.
 */
package com.lanrovo.helper

/**
 * Being internal, the object and all its nested objects are visible only inside this module.
 */
internal object Constants {

    object Link {
        /**
         * The {appid} and {language} placeholders are spelled exactly like Tag.TAG_APP_ID and
         * Tag.TAG_LANGUAGE, so replacing those tags fills the template; renaming either side alone
         * leaves a placeholder unreplaced.
         */
        const val END_POINT = "https://dispatcher.adnetwork.example/cmp/vendor-list-v2-{appid}-{language}.json"
        const val URL = "https://mobile.adnetwork.example/gdpr-data"
    }

    object Path {
        /**
         * Every path here starts with Id.BLUESTACK_LINK, so a single startsWith test against that
         * prefix matches all five.
         */
        const val BLUESTACK_VENDORS = "bluestack://vendors"
        const val BLUESTACK_FEATURES = "bluestack://features"
        const val BLUESTACK_SP_PURPOSES = "bluestack://specialPurposes"
        const val BLUESTACK_DATA = "bluestack://managementStoredData"
        const val BLUESTACK_VENDORS_GOOGLE = "bluestack://vendorsGoogle"
    }

    object Id {
        const val CMP_ID = 44
        const val POLICY_VERSION = 2
        const val IABTCF_GDPR_TRUE = 1
        const val MF_VENDOR = 1
        /**
         * MF_VENDOR equals ID_CLIENT_PROPOSE.MNG_ID_1 and MF_MIN_ID equals
         * ID_CLIENT_PROPOSE.MF_ID_3, but they are separate constants, so changing one does not
         * change its twin.
         */
        const val MF_MIN_ID = 3
        const val CONSENT_SCREEN = 1
        const val PUBLISHER_CC = "FR"
        const val BLUESTACK_LINK = "bluestack://"
        const val PUBLISHER_LINK_WEB = "http://"
        const val PUBLISHER_LINK_WEBs = "https://"
        const val NO_STD_STAK = 0
        const val NO_STD_STAK_BOO = false
        const val ONE_TRI = 0
        const val ONE_TRI_BOO = false
        const val IS_SERVICE_SPECIFIC = true
        /**
         * This numbering differs from TAG_ADDDTL, where 1 is REQUEST_YES and 3 is REQUEST_NO, so a
         * value from one group must not be read with the other group's meaning.
         */
        const val CONSENT_REFUSED = 1
        const val CONSENT_EDIT = 2
        const val CONSENT_ACCEPTE = 3
        const val CLOSE_SHOW = 1
        /**
         * PUB_RES_MF and PUB_RES hold the same text but stay independent; editing one leaves the
         * other as it is.
         */
        const val PUB_RES_MF = "1"
        const val PUB_RES = "1"
    }

    object Default {
        const val VALID_LETTERS = "abcdefghijklmnopqrstuvwxyz"
        const val DEFAULT_SHOW_CMP = true
        const val UNAVAILABLE_SIZE = -100
        const val UNAVAILABLE_RESOURCE = -1
        const val MONTH_REFRESH_DISPLAY = 13
        const val VALID_LENGTH = 2
        const val HIDE_LI_DEF = 0
        const val ASK_AGAIN_DEF = 604800000
        const val TIME_OUT = 30000
        /**
         * These are var, not const, so any code in the module can reassign them at run time and
         * every later reader gets the new value.
         */
        var APP_ID_UNAVAILABLE = -1
        var DEF_COLOR = "#7021FF"
        var DEF_COLOR_TXT = "#000000"
        var DEF_COLOR_TXT_BTN = "#ffffff"
        /**
         * The reference is val but the array elements can still be assigned, so a write into it
         * changes the shared list for all readers.
         */
        val DEF_LANG_ARRAY = arrayOf("en", "fr", "it", "de")
        val DEF_LANG = "en"

    }
    object DateTime {
        /**
         * 'T' and 'Z' are quoted, so the pattern writes and expects them as literal characters;
         * the Z carries no zone, and the formatter's time zone decides which clock the digits
         * show.
         */
        const val DATE_FORMAT_SECOND = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    object Callback {
        /**
         * Each button title key in MAdvertiseConsentString is one of these callback names followed
         * by "Title", for example "ConsentToolAcceptButton" becomes
         * "ConsentToolAcceptButtonTitle", so renaming a callback name breaks that pairing.
         */
        const val ACCEPT = "ConsentToolAcceptButton"
        const val SETTINGS = "ConsentToolSettingsButton"
        const val REFUSE = "ConsentToolRefuseButton"
    }

    object Tag {
        const val TAG_APP_ID = "{appid}"
        const val TAG_LANGUAGE = "{language}"
        const val TAG_CUSTOM = "custom"
        const val GOOGLE_ADS_TAG = "Google Advertising Products"
        const val GOOGLE_ADS_VERSION = "1~"
        const val GOOGLE_ADS_ID = 755
        const val LOG_TAG = "BluestackCMP"
        /**
         * These are standard JSSE protocol names, and they must match that spelling exactly to be
         * accepted.
         */
        const val TAG_TLS = "TLS"
        const val TAG_TLS_1 = "TLSv1.1"
        const val TAG_TLS_2 = "TLSv1.2"
        /**
         * TAG_VENDOR_ID, TAG_PURPOSE_ID and TAG_FEATURE_ID all hold "id", and the name and
         * description tags repeat in the same way; each can still be changed on its own.
         */
        const val TAG_VENDOR_ID ="id"
        const val TAG_VENDOR_NAME  = "name"
        const val TAG_VENDOR_URL_POLICY  = "policyUrl"
        const val TAG_VENDOR_PURPOSE_IDS  = "purposes"
        const val TAG_VENDOR_PURPOSE_INT  = "legIntPurposes"
        const val TAG_VENDOR_FEATURE_IDS  = "features"
        const val TAG_VENDOR_PURPOSE_EX  = "externalPurposes"
        const val TAG_VENDOR_FEATURE_SP_IDS  = "specialFeatures"
        const val TAG_VENDOR_PURPOSE_SP_IDS  = "specialPurposes"
        const val TAG_VENDOR_EX_PUROPSE  = "externalpurpose"

        const val TAG_PD_EMAIL = "email"
        const val TAG_PD_APP_ID = "appId"
        const val TAG_PD_DEVICE_ID = "deviceId"
        const val TAG_PD_ACC_DATA = "accessData"
        const val TAG_PD_REC_DATA = "rectifyData"
        const val TAG_PD_OP_TOUT = "optout"

        const val TAG_PURPOSE_ID  = "id"
        const val TAG_PURPOSE_NAME  = "name"
        const val TAG_PURPOSE_DESCRIPTION  = "descriptionLegal"
        const val TAG_PURPOSE_LAYOUT  = "layout"
        const val TAG_FEATURE_ID  = "id"
        const val TAG_FEATURE_NAME  = "name"
        const val TAG_FEATURE_DESCRIPTION  = "descriptionLegal"
        const val TAG_STACK_DESCRIPTION  = "description"
        const val BODY_SECTION_REPLACEMENT  = "BODY_SECTION"
    }

    object Message {
        const val ADV_ID = "Could not get advertising id or app id"
        const val IS_SHOW = "ConsentManager is already showing the consent tool UI."
        const val LIST_EMPTY = "list is not available."
        const val BUTTONS_EMPTY = "buttons title is not available."
        const val NO_JSON = "Missing JSON Config file."
        /**
         * Each message is paired with the code constant that follows it, and the codes run "1" to
         * "8" as strings, so they compare as text, not as numbers.
         */
        const val NO_JSON_CODE = "1"
        const val NO_APP_ID = "AppId not valid."
        const val NO_APP_ID_CODE = "2"
        const val NO_PCC = "publisherCC not valid."
        const val NO_PCC_CODE = "3"
        const val NO_CONFIG = "BlueStack CMP is not configured."
        const val NO_CONFIG_CODE = "4"
        const val NO_VENDOR = "BlueStack CMP cannot show consent tool as no vendor list is available."
        const val NO_VENDOR_CODE = "5"
        const val NO_PROP = "BlueStack CMP cannot show consent tool as no purposes list is available."
        const val NO_PROP_CODE = "6"
        const val NO_CMP_API = "CMP are only available from API 24."
        const val NO_CMP_API_CODE = "7"
        const val NO_READY = "BlueStack CMP not ready."
        const val NO_READY_CODE = "8"
    }

    object Delay{
        const val REFRESH_DELAY = 21600000
    }

    object RequestPost {
        /**
         * This TIMEOUT and Default.TIME_OUT are separate values (2000 and 30000), so changing one
         * does not affect requests that read the other.
         */
        const val TIMEOUT = 2000
        const val POST_TYPE = "POST"
        const val CONTENT_TYPE = "Content-Type"
        const val JSON_TYPE = "application/json"
        const val ENCODE_TYPE = "UTF-8"
    }

    object Size {
        const val MIN_SIZE = 400
        /**
         * These sizes are Float literals and can be passed where a Float is required, while
         * MIN_SIZE and the margins are Int.
         */
        const val MIN_SIZE_VI = 11F
        const val MIN_SIZE_VM = 14F
        const val MIN_SIZE_VIC = 6F
        const val MIN_SIZE_VMC = 9F
        const val MIN_SIZE_VIT = 18F
        const val MIN_SIZE_VMT = 22F
        const val MIN_SIZE_VE = 12F
        const val DEF_MARGIN = 10
        const val DEF_MARGIN_MID = 0
    }

    object Request {
        /**
         * The three request codes are distinct, so a result handler can tell the requests apart; a
         * new code must not reuse any of them.
         */
        const val REQUEST_CODE = 300
        const val REQUEST_CODE_VENDORS = 533
        const val REQUEST_CODE_PERSONAL_DATA = 633
    }

    object TAG_ADDDTL {
        /**
         * REQUEST_EDIT is 0 here, whereas the Id group uses 2 for CONSENT_EDIT; keep the two
         * schemes apart when mapping one to the other.
         */
        const val REQUEST_NO = 3
        const val REQUEST_YES = 1
        const val REQUEST_EDIT = 0
    }

    object ID_CLIENT_PROPOSE {
        /**
         * MNG_ID values are 1 and 2 and MF_ID values are 3 to 5, so the two groups do not overlap.
         */
        const val MNG_ID_1 = 1
        const val MNG_ID_2 = 2
        const val MF_ID_3 = 3
        const val MF_ID_4 = 4
        const val MF_ID_5 = 5
    }

    object Vendor {
        const val VENDOR_DETAIL_ID_EXTRA = "vendor_detail_id_extra"
        const val VENDOR_ID_EXTRA = "vendor_id_extra"
    }

    object Tool {
        const val CONSENT_TOOL_CONSENT_SCREEN = "consent_tool_consent_screen"
    }

    object MAdvertiseConsentString {
        /**
         * Keys are matched as exact strings, including case and the hyphens in margin-top and
         * margin-bottom.
         */
        const val MADVERTISE_ASK_AGAIN = "askAgain"
        const val MADVERTISE_HIDE_LI = "hideLI"
        const val MADVERTISE_CONSENT_TOOL_TITLE = "ConsentToolTitle"
        const val MADVERTISE_CONSENT_TOOL_TEXT = "ConsentToolText"
        const val MADVERTISE_LAST_VERSION = "vendorListVersion"
        const val MADVERTISE_LAST_UPDATE = "lastUpdated"
        const val MADVERTISE_EX_PURPOSE = "externalPurposes"
        const val MADVERTISE_EX_VENDOR = "externalVendors"
        const val MADVERTISE_PURPOSE = "purposes"
        const val MADVERTISE_VENDOR = "vendors"
        const val MADVERTISE_STACKS = "stacks"
        const val MADVERTISE_SP_FEATURES = "specialFeatures"
        const val MADVERTISE_GOOGLE_ATP = "googleATPVendors"
        const val MADVERTISE_SP_PURPOSE = "specialPurposes"
        const val MADVERTISE_FEATURES = "features"
        const val MADVERTISE_BUTTONS = "buttons"
        const val MADVERTISE_CHECKSUM = "checksum"
        const val MADVERTISE_CLOSE_BTN = "closeButton"
        const val MADVERTISE_CASHE = "cache"
        const val MADVERTISE_BUTTONS_ACCEPT = "ConsentToolAcceptButtonTitle"
        const val MADVERTISE_BUTTONS_REFUSE = "ConsentToolRefuseButtonTitle"
        const val MADVERTISE_BUTTONS_SETTINGS = "ConsentToolSettingsButtonTitle"
        const val MADVERTISE_BUTTONS_TAG_NAME = "name"
        const val MADVERTISE_BUTTONS_TAG_ID = "id"
        const val MADVERTISE_BUTTONS_TAG_OPACITY = "opacity"
        const val MADVERTISE_BUTTONS_TAG_MAR_TOP = "margin-top"
        const val MADVERTISE_BUTTONS_TAG_MAR_BOTTOM = "margin-bottom"
    }

    object IABTCF{
        /**
         * These names follow the IAB TCF key naming, so reading and writing them under any other
         * spelling makes them invisible to code that uses the standard names.
         */
        const val IABTCF_CmpSdkID = "IABTCF_CmpSdkID"
        const val IABTCF_CmpSdkVersion = "IABTCF_CmpSdkVersion"
        const val IABTCF_PolicyVersion = "IABTCF_PolicyVersion"
        const val IABTCF_gdprApplies = "IABTCF_gdprApplies"
        const val IABTCF_PublisherCC = "IABTCF_PublisherCC"
        const val IABTCF_UseNonStandardStacks = "IABTCF_UseNonStandardStacks"
        const val IABTCF_PurposeOneTreatment = "IABTCF_PurposeOneTreatment"
        const val IABTCF_TCString = "IABTCF_TCString"
        const val IABTCF_VendorConsents = "IABTCF_VendorConsents"
        const val IABTCF_SpecialFeaturesOptIns = "IABTCF_SpecialFeaturesOptIns"
        const val IABTCF_VendorLegitimateInterests = "IABTCF_VendorLegitimateInterests"
        const val IABTCF_PurposeConsents = "IABTCF_PurposeConsents"
        const val IABTCF_PublisherConsent = "IABTCF_PublisherConsent"
        const val IABTCF_PurposeLegitimateInterests = "IABTCF_PurposeLegitimateInterests"
        const val IABTCF_AddtlConsent = "IABTCF_AddtlConsent"
        /**
         * This key shares the IABTCF_ prefix but its constant name and value differ, so a lookup
         * must use the value string, not the constant name.
         */
        const val IABTCF_ExternalVendors = "IABTCF_Madvertise_ExternalVendors"
        const val IABTCF_PublisherRestrictions = "IABTCF_PublisherRestrictions"
        const val IABTCF_PublisherRestrictions4 = "IABTCF_PublisherRestrictions4"
        const val IABTCF_PublisherRestrictions5 = "IABTCF_PublisherRestrictions5"
        const val IABTCF_PublisherRestrictions1 = "IABTCF_PublisherRestrictions1"
        const val IABTCF_PublisherRestrictions2 = "IABTCF_PublisherRestrictions2"
    }

    object CmpCacheKeys {
        const val CONFIGURATION_BG_RES_ID = "cache_manager_configuration_bg_res_id"
        const val DATA_APP_ID = "cache_manager_data_app_id"
        const val DATA_LANG = "cache_manager_data_lang_cmp"
        const val DATA_AUTO_CLOSE = "cache_manager_data_autoclose_cmp"
        const val CONFIGURATION_CONSENT_TOOL_WIDTH = "cache_manager_configurations_consent_tool_width"
        const val CONFIGURATION_CONSENT_TOOL_HEIGHT = "cache_manager_consent_configurations_tool_height"
        const val CONFIGURATION = "cache_manager_configurations"
        /**
         * Unlike the other keys, this value ends with an underscore and lacks the cache_ prefix.
         */
        const val FAIL_CMP = "Madvertise_Consent_Failed_"
        const val PURPOSE_LIST = "cache_manager_purpose"
        const val SP_PURPOSE_LIST = "cache_manager_purpose_sp"
        const val PURPOSE_LIST_EX = "cache_manager_purpose_ex"
        const val FEATURES_LIST = "cache_manager_features"
        const val SP_FEATURES_LIST = "cache_manager_features_sp"
        const val GOOGLE_ATP = "cache_manager_google_atp_vendors"
        const val STACKS_LIST = "cache_manager_stacks"
        const val VENDOR_LIST = "cache_manager_vendor_list"
        const val VENDOR_LIST_EX = "cache_manager_vendor_list_ex"
        const val ASK_AGAIN = "cache_manager_ask_again"
        const val HIDE_LI = "cache_manager_hide_li"
        const val CLOSE_BTN = "cache_manager_close_btn"
        const val CACHE = "cache_manager_cache"
        const val CHECKSUM = "cache_manager_checksum"
        const val CONSENT_TOOL_TITLE = "cache_consent_tool_title"
        const val CONSENT_TOOL_TEXT = "cache_consent_tool_text"
        const val CHECKSUM_UPDATE = "cache_manager_checksum_update"
        const val VENDOR_LIST_VERSION = "cache_manager_list_vendor"
        const val LAST_UPDATE = "cache_manager_last_updated"
        const val LAST_UPDATE_CMP = "cache_manager_last_updated_cmp"
        /**
         * PREFERENCES_NAME names the store itself, not a key inside it; renaming any string in
         * this object makes lookups miss whatever was saved under the old string.
         */
        const val PREFERENCES_NAME = "com.lanrovo.cmp.pref"
        const val IS_BACKGROUND = "cache_is_background"
        const val IS_FIRST_INSTALL = "cache_is_first_install"
        const val STATE_CMP = "cache_state_cmp"
    }
}
