/*
 * Pairs the SlotEngine a request ran under with the AdData it produced, both fixed at
 * construction; getAdnInfo delegates to the AdData, so that must not be null.
 */
package com.elravo.sdk.business.adn.adapter;

import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.adn.AdnInfo;
import com.elravo.sdk.business.engine.SlotEngine;

/**
 * 广告源适配器，连接槽位与其返回的广告
 */
public class AdnAdapter {

    private final SlotEngine slotEngine;
    private final AdData adData;

    public AdnAdapter(SlotEngine slotEngine, AdData adData) {
        this.slotEngine = slotEngine;
        this.adData = adData;
    }

    public SlotEngine getSlotEngine() {
        return slotEngine;
    }

    public AdData getAdData() {
        return adData;
    }

    public AdnInfo getAdnInfo() {
        return adData.getAdnInfo();
    }
}
