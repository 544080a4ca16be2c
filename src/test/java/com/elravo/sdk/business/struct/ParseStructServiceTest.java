/*
 * Tests which parser submitAds uses and what its callback receives; each test sets the config, the
 * DAI computer and the forceDefault flag itself, since all three persist between tests.
 */
package com.elravo.sdk.business.struct;

import static com.elravo.sdk.business.struct.StructTestSupport.ad;
import static com.elravo.sdk.business.struct.StructTestSupport.setConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.dai.DaiManager;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseStructServiceTest {

    private final ParseStructService service = ParseStructService.getInstance();

    /**
     * Requires the callback to have run exactly once by the time submitAds returns.
     */
    private List<AdStruct> submit(SlotEngine engine, List<AdData> ads) {
        final List<List<AdStruct>> result = new ArrayList<>();
        service.submitAds(engine, ads, result::add);
        assertEquals(1, result.size());
        return result.get(0);
    }

    @Test
    public void nativeParsingReturnsOneStructPerAdInOrder() throws Exception {
        setConfig("{native:{native_parse_ad_struct_content_enable:1}}");
        DaiManager.getInstance().setStructComputer(null);
        service.setForceDefault(false);
        SlotEngine engine = new SlotEngine("native", "app");
        List<AdData> ads = Arrays.asList(
                ad("native", 5, "a1", "{\"k\":1}", "{d_Title:'Fast loan',d_AdId:'x9',d_AdnId:5}"),
                ad("native", 6, "a2", "not json", null));

        // Native parsing on and no computer: the first ad's title and ad id come from its
        // material, and slot, placement "p-a1", adn text "5", asset id and price 1.5 come from the
        // ad.
        List<AdStruct> structs = submit(engine, ads);

        assertEquals(2, structs.size());
        AdStruct parsed = structs.get(0);
        assertEquals("Fast loan", parsed.title);
        assertEquals("x9", parsed.adId);
        assertEquals("native", parsed.slotKey);
        assertEquals("p-a1", parsed.placementId);
        assertEquals("5", parsed.adnIdText);
        assertEquals("a1", parsed.assetId);
        assertEquals(1.5, parsed.price, 0);
        // The second ad has no material and a non-JSON response, so its struct keeps the raw text
        // and has no title.
        assertEquals("a2", structs.get(1).assetId);
        assertNull(structs.get(1).title);
        assertEquals("not json", structs.get(1).responseContent);
        // An empty ad list calls back with null, not an empty list.
        assertNull(submit(engine, Collections.<AdData>emptyList()));
    }

    @Test
    public void daiParsingHandsTheComputersListOnOrNullWithoutComputer() throws Exception {
        setConfig("{daiOff:{native_parse_ad_struct_content_enable:0},daiForced:{native_parse_ad_struct_content_enable:1}}");
        final List<AdStruct> computed = new ArrayList<>();
        // Reports itself available and returns the prepared list, after checking that it got one
        // struct for the one ad.
        DaiManager.getInstance().setStructComputer(new StructComputer() {
            @Override
            public boolean isAvailable(SlotEngine engine) {
                return true;
            }

            @Override
            public void compute(StructRequest request, ComputeCallback callback) {
                assertEquals(1, request.structs.size());
                callback.onResult(computed);
            }
        });
        List<AdData> ads = Collections.singletonList(ad("daiOff", 5, "a1", "{}", "{d_Title:'t'}"));

        service.setForceDefault(false);
        // With native parsing off, the computer's list object is handed on unchanged.
        assertSame(computed, submit(new SlotEngine("daiOff", "app"), ads));
        service.setForceDefault(true);
        // forceDefault routes a slot with native parsing on to the computer too.
        assertSame(computed, submit(new SlotEngine("daiForced", "app"), ads));

        // With no computer and native parsing off the slot is not enabled and the callback gets
        // null.
        DaiManager.getInstance().setStructComputer(null);
        SlotEngine off = new SlotEngine("daiOff", "app");
        assertFalse(service.isParseEnabled(off));
        assertNull(submit(off, ads));
    }
}
