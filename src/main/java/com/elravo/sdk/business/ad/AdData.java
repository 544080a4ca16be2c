/*
 * Holds one ad an adn returned: its source info, asset id, raw response and price, all fixed at
 * construction. It also holds a mutable int-keyed map of extra values and a struct that is set
 * after parsing. The placement id is read through the AdnInfo, so that must not be null.
 */
package com.elravo.sdk.business.ad;

import com.elravo.sdk.business.adn.AdnInfo;
import com.elravo.sdk.business.struct.AdStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad returned by an adn, with its extra values and the struct parsed for it.
 */
public class AdData {

    private final AdnInfo adnInfo;
    private final String assetId;
    private final String responseContent;
    private final double price;
    private final Map<Integer, Object> values = new HashMap<>();
    private AdStruct struct;

    public AdData(AdnInfo adnInfo, String assetId, String responseContent, double price) {
        this.adnInfo = adnInfo;
        this.assetId = assetId;
        this.responseContent = responseContent;
        this.price = price;
    }

    public AdnInfo getAdnInfo() {
        return adnInfo;
    }

    public String getPlacementId() {
        return adnInfo.getPlacementId();
    }

    public String getAssetId() {
        return assetId;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The extra value under key, or defaultValue when none is set.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(int key, T defaultValue) {
        Object value = values.get(key);
        // A key stored with null reads like a missing key and yields defaultValue; the cast is
        // unchecked, so a wrong T surfaces only where the caller uses the value.
        return value != null ? (T) value : defaultValue;
    }

    public void put(int key, Object value) {
        // Replaces any earlier value under key.
        values.put(key, value);
    }

    public AdStruct getStruct() {
        return struct;
    }

    public void setStruct(AdStruct struct) {
        this.struct = struct;
    }
}
