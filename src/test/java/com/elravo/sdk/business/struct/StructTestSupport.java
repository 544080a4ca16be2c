package com.elravo.sdk.business.struct;

import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.adn.AdnInfo;
import com.elravo.sdk.business.adn.adapter.AdnAdapter;
import com.elravo.sdk.business.engine.SlotEngine;
import com.elravo.sdk.config.SdkConfig;
import com.elravo.sdk.service.AdContext;
import com.elravo.sdk.service.AdContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the SDK the way an app does: one per-slot config, ads and adapters.
 */
final class StructTestSupport {

    private StructTestSupport() {
    }

    /**
     * Replaces the global context, dropping the config of earlier tests.
     */
    static void setConfig(String perSlotJson) throws JSONException {
        AdContextProvider.setAdContext(new AdContext(new SdkConfig(new JSONObject(perSlotJson))));
    }

    static AdData ad(String slotKey, int adnId, String assetId, String response, String material) throws JSONException {
        // Placement is "p-" plus the asset id and price is 1.5; tests assert both.
        AdData ad = new AdData(new AdnInfo(slotKey, adnId, "p-" + assetId), assetId, response, 1.5);
        if (material != null) {
            // Material under key 1103 is what AdStruct.fromAd merges into the response.
            ad.put(1103, new JSONObject(material));
        }
        return ad;
    }

    /**
     * An adapter whose ad carries a parsed struct with the given title, or no struct for null.
     */
    static AdnAdapter adapter(SlotEngine engine, int adnId, String assetId, String title) throws JSONException {
        // Response "{}" and no material; the struct is set directly rather than parsed.
        AdData ad = ad(engine.getSlotKey(), adnId, assetId, "{}", null);
        if (title != null) {
            // The struct has only d_Title set.
            ad.setStruct(AdStruct.fromJson(new JSONObject().put("d_Title", title)));
        }
        return new AdnAdapter(engine, ad);
    }
}
