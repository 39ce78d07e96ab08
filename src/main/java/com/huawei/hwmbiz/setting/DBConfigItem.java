/*
 * Each constant pairs a database key with three defaults, one per value type, so a reader takes
 * the default that fits the setting's type. The constructor only stores its arguments; nothing
 * here reads or writes the database. Keys are distinct strings, and every constant has the same
 * defaultString.
 */
package com.huawei.hwmbiz.setting;

/**
 * The user's private settings kept in the local database: the stored key (the lower-case name)
 * and the value a setting has before it is first saved. Tri-state settings default to -1 (not
 * chosen by the user).
 */
public enum DBConfigItem {
    AUTO_START_SKIP_TIMES("auto_start_skip_times", false, 0, ""),
    CALLBACK_COUNTRY("callback_country", false, 0, ""),
    CALLBACK_NUMBER("callback_number", false, 0, ""),
    CALLBACK_NUMBER_LIST("callback_number_list", false, 0, ""),
    CALL_TYPE("call_type", false, 0, ""),
    COLLECTION_DATA("collection_data", false, 0, ""),
    CONF_RESOURCE_TYPE_BOOK_CONF("conf_resource_type_book_conf", false, 0, ""),
    CONF_RESOURCE_TYPE_CREATE_CONF("conf_resource_type_create_conf", false, 0, ""),
    HAS_AUTO_START_SET("has_auto_start_set", false, 0, ""),
    HAS_OPEN_RECORD_CONF_PERMISSION("has_open_record_conf_permission", false, 0, ""),
    HAS_SERVER_COLLECTED_LOG("has_server_collected_log", false, 0, ""),
    IS_AUTO_ACCEPT("is_auto_accept", false, 0, ""),
    IS_AUTO_COLLECTION_LOG("is_auto_collection_log", false, 0, ""),
    /**
     * First of the constants whose boolean default is true; such settings count as on until the
     * user saves a value.
     */
    IS_AUTO_CONNECT_AUDIO("is_auto_connect_audio", true, 0, ""),
    IS_CALL_COMMING_RING("is_call_comming_ring", true, 0, ""),
    IS_EMAIL_CALENDAR("is_email_calendar", false, 0, ""),
    IS_ENABLE_BRIGHTEN("is_enable_brighten", false, 0, ""),
    IS_ENABLE_CONF_NSS("is_enable_conf_nss", true, 0, ""),
    IS_ENABLE_PUSH("is_enable_push", true, 0, ""),
    IS_FIXED_ID_BOOK_CONF("is_fixed_id_book_conf", false, 0, ""),
    IS_FIXED_ID_CREATE_CONF("is_fixed_id_create_conf", false, 0, ""),
    IS_HOWL_AUTO_MUTE("is_howl_auto_mute", true, 0, ""),
    IS_MAIL_NOTIFY("is_mail_notify", true, 0, ""),
    IS_OPEN_BEAUTY("is_open_beauty", false, 0, ""),
    IS_OPEN_NOISE_REDUNCTION("is_open_noise_redunction", true, 0, ""),
    IS_OPEN_SHOCK("is_open_shock", true, 0, ""),
    IS_RECEIVE_MOBILE_MESSAGE("is_receive_mobile_message", true, 0, ""),
    IS_SHOW_SHARE_ALARM_DIALOG("is_show_share_alarm_dialog", true, 0, ""),
    IS_SHOW_TRIAL_VERSION_DIALOG("is_show_trial_version_dialog", true, 0, ""),
    IS_SMS_NOTIFY("is_sms_notify", true, 0, ""),
    IS_SMS_PERMISSION("is_sms_permission", false, 0, ""),
    /**
     * IS_TURN_ON_CAMERA and IS_TURN_ON_MIC are the only constants with defaultInt -1, every other
     * one has 0; this fits PrivateConfigApi, where both are read and set as Integer.
     */
    IS_TURN_ON_CAMERA("is_turn_on_camera", false, -1, ""),
    IS_TURN_ON_MIC("is_turn_on_mic", false, -1, ""),
    IS_USE_PERSONAL_ID_BOOK_CONF("is_use_personal_id_book_conf", false, 0, ""),
    IS_USE_PERSONAL_ID_CREATE_CONF("is_use_personal_id_create_conf", false, 0, ""),
    IS_USE_VMR_ID_BOOK_CONF("is_use_vmr_id_book_conf", false, 0, ""),
    IS_USE_VMR_ID_CREATE_CONF("is_use_vmr_id_create_conf", false, 0, ""),
    IS_USE_VMR_RESOURCE_BOOK_CONF("is_use_vmr_resource_book_conf", false, 0, ""),
    IS_USE_VMR_RESOURCE_CREATE_CONF("is_use_vmr_resource_create_conf", false, 0, ""),
    SHOW_DEPRECATED_SDK_HINT_TIME("show_deprecated_sdk_hint_time", false, 0, ""),
    VMR_CONFIG_BAR_CLOSE_TIME("vmr_config_bar_close_time", false, 0, ""),
    VMR_ID_BOOK_CONF("vmr_id_book_conf", false, 0, ""),
    VMR_ID_CREATE_CONF("vmr_id_create_conf", false, 0, "");

    /**
     * Changing a key string points the setting at a different stored entry.
     */
    public final String key;
    /**
     * Three defaults are kept per constant because the enum does not record which type a setting
     * holds.
     */
    public final boolean defaultBoolean;
    public final int defaultInt;
    public final String defaultString;

    DBConfigItem(String key, boolean defaultBoolean, int defaultInt, String defaultString) {
        this.key = key;
        this.defaultBoolean = defaultBoolean;
        this.defaultInt = defaultInt;
        this.defaultString = defaultString;
    }

    public String getKey() {
        return key;
    }

    /**
     * For example IS_ENABLE_PUSH gives true and IS_EMAIL_CALENDAR gives false.
     */
    public boolean getDefaultBoolean() {
        return defaultBoolean;
    }

    /**
     * For example IS_TURN_ON_MIC gives -1 while IS_SMS_PERMISSION gives 0.
     */
    public int getDefaultInt() {
        return defaultInt;
    }

    public String getDefaultString() {
        return defaultString;
    }
}
