/*
 * Immutable record of one ad source in a slot: slot key, numeric adn id and placement id;
 * getAdnIdString renders the id as decimal text, so 5 becomes "5".
 */
package com.elravo.sdk.business.adn;

/**
 * 广告源信息：槽位、adn id 与广告位
 */
public class AdnInfo {

    private final String slotKey;
    private final int adnId;
    private final String placementId;

    public AdnInfo(String slotKey, int adnId, String placementId) {
        this.slotKey = slotKey;
        this.adnId = adnId;
        this.placementId = placementId;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public int getAdnId() {
        return adnId;
    }

    public String getAdnIdString() {
        return String.valueOf(adnId);
    }

    public String getPlacementId() {
        return placementId;
    }
}
