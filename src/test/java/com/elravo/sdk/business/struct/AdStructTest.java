/*
 * Tests building an AdStruct from an AdData and from JSON. fromAd merges the ad's material into
 * the response text, toJson and fromJson carry content fields across, and the completeness and
 * ad-id flags follow the fields.
 */
package com.elravo.sdk.business.struct;

import static com.elravo.sdk.business.struct.StructTestSupport.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdStructTest {

    private static final String MATERIAL = "{d_Title:'t',d_Adverstiser:'acme',d_AdId:'x1',d_AdnId:5,d_Deeplink:'app://d'}";

    @Test
    public void fromAdMergesMaterialAndJsonRoundTripsContentFields() throws Exception {
        // A JSON response keeps its own keys, here k = 1, and gains the material under
        // noah_adn_sdk_material.
        JSONObject merged = new JSONObject(AdStruct.fromAd(ad("s", 5, "a1", "{\"k\":1}", MATERIAL)).responseContent);
        assertEquals(1, merged.getInt("k"));
        JSONObject material = merged.getJSONObject("noah_adn_sdk_material");
        assertEquals("acme", material.getString("d_Adverstiser"));

        // An empty response becomes an object holding only the material, while a response that is
        // not JSON, such as "raw", is kept as it is.
        assertEquals("{\"noah_adn_sdk_material\":" + new JSONObject(MATERIAL) + "}",
                AdStruct.fromAd(ad("s", 5, "a2", "", MATERIAL)).responseContent);
        assertEquals("raw", AdStruct.fromAd(ad("s", 5, "a3", "raw", MATERIAL)).responseContent);

        AdStruct back = AdStruct.fromJson(AdStruct.fromJson(material).toJson());
        assertEquals("t", back.title);
        assertEquals("acme", back.advertiser);
        assertEquals("x1", back.adId);
        assertEquals(5, back.adnId);
        assertEquals("app://d", back.deeplink);
    }

    @Test
    public void completenessAndAdIdValidity() throws Exception {
        AdStruct full = AdStruct.fromJson(new JSONObject(MATERIAL));
        full.assetId = "a1";
        full.responseContent = "{}";
        assertFalse(full.isIncomplete());
        assertTrue(full.hasValidAdId());

        // A struct read from an empty object is incomplete and has no valid ad id.
        AdStruct empty = AdStruct.fromJson(new JSONObject());
        assertTrue(empty.isIncomplete());
        assertFalse(empty.hasValidAdId());
    }
}
