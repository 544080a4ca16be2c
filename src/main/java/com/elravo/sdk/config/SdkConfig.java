package com.elravo.sdk.config;

import org.json.JSONObject;

/**
 * Per-slot settings, {"slotKey": {"key": value, ...}}; a key the slot does not set reads as the
 * default.
 */
public class SdkConfig {

    private static final String KEY_STRUCT_FILTER_RULE = "noah_walleinfo_filter_rule";

    /**
     * Must not be null; every lookup dereferences it.
     */
    private final JSONObject config;

    public SdkConfig(JSONObject config) {
        this.config = config;
    }

    public int getIntConfig(String slotKey, String key, int defaultValue) {
        // A slot that is missing or not an object gives the default for every key.
        JSONObject slot = config.optJSONObject(slotKey);
        // optInt also converts numeric text, e.g. "3" gives 3; other values give the default.
        return slot != null ? slot.optInt(key, defaultValue) : defaultValue;
    }

    public String getStringConfig(String slotKey, String key, String defaultValue) {
        JSONObject slot = config.optJSONObject(slotKey);
        // optString turns a non-string value into text, so a JSON array comes back as its JSON
        // text.
        return slot != null ? slot.optString(key, defaultValue) : defaultValue;
    }

    /**
     * The slot's struct filter policies, a JSON array, as text; "" when unset.
     */
    public String getStructFilterRule(String slotKey) {
        return getStringConfig(slotKey, KEY_STRUCT_FILTER_RULE, "");
    }
}
