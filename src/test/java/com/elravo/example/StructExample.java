package com.elravo.example;

import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.adn.AdnInfo;
import com.elravo.sdk.business.adn.adapter.AdnAdapter;
import com.elravo.sdk.business.dai.DaiManager;
import com.elravo.sdk.business.dai.DaiStructComputer;
import com.elravo.sdk.business.engine.SlotEngine;
import com.elravo.sdk.business.struct.AdStruct;
import com.elravo.sdk.business.struct.DaiStructService;
import com.elravo.sdk.business.struct.ParseStructService;
import com.elravo.sdk.config.SdkConfig;
import com.elravo.sdk.service.AdContext;
import com.elravo.sdk.service.AdContextProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the calling app: parses four ads of one slot, filters them against the slot's policies
 * and prints what each ad became. Run: mvn -q test -Dtest=StructExample
 */
@RunWith(RobolectricTestRunner.class)
public class StructExample {

    /**
     * Every ad is in slot "feed" with price 1.0; the placement is "placement-" plus the adn id.
     */
    private static AdData ad(int adnId, String assetId, String response, String material) throws Exception {
        AdData ad = new AdData(new AdnInfo("feed", adnId, "placement-" + adnId), assetId, response, 1.0);
        if (material != null) {
            // Material goes under key 1103; AdStruct.fromAd merges it into the response under
            // noah_adn_sdk_material.
            ad.put(1103, new JSONObject(material));
        }
        return ad;
    }

    /**
     * The config uses unquoted keys and single quotes, which the org.json parser accepts.
     */
    @Test
    public void run() throws Exception {
        // 1. The app's per-slot config: a keyword, a package and an ad-id policy.
        AdContextProvider.setAdContext(new AdContext(new SdkConfig(new JSONObject("{feed:{"
                + "noah_walleinfo_enable_v2:1,native_parse_ad_struct_content_enable:1,noah_walleinfo_filter_rule:["
                + "{id:101,key_words:['loan']},{id:102,pkg_names:['com.casino.app']},{id:103,ad_ids:['bad-ad'],adn:7}]}}"))));
        // 2. The DAI side hands its computer in.
        DaiManager.getInstance().setStructComputer(new DaiStructComputer());

        // 3. Four ads; the last one's response is not JSON and it has no material.
        final SlotEngine engine = new SlotEngine("feed", "demo-app");
        // Expected: ad-1 hits keyword policy 101, ad-2 package policy 102, bad-ad ad-id policy 103
        // for adn 7, ad-3 stays.
        final List<AdData> ads = Arrays.asList(
                ad(5, "ad-1", "{}", "{d_Title:'Fast loan today',d_PackageName:'com.lend.app'}"),
                ad(5, "ad-2", "", "{d_Title:'Spin and win',d_PackageName:'com.casino.app'}"),
                ad(6, "ad-3", "{\"cid\":3}", "{d_Title:'Weather now',d_PackageName:'com.weather.app'}"),
                ad(7, "bad-ad", "<html>banner</html>", null));
        // Step 4 needs the structs set, so this relies on the callback running before submitAds
        // returns.
        ParseStructService.getInstance().submitAds(engine, ads, structList -> {
            for (int i = 0; i < ads.size(); i++) {
                // Pairs struct i with ad i, relying on one struct per ad in ad order.
                ads.get(i).setStruct(structList.get(i));
            }
        });

        // 4. Prepare the slot and filter its adapters.
        DaiStructService.getInstance().prepare(engine);
        List<AdnAdapter> adapters = new ArrayList<>();
        for (AdData ad : ads) {
            adapters.add(new AdnAdapter(engine, ad));
        }
        // A copy, since filterMatched removes matched adapters from the list it is given.
        List<AdnAdapter> all = new ArrayList<>(adapters);
        // Null when the slot is disabled; noah_walleinfo_enable_v2 is 1 here.
        Map<AdnAdapter, Integer> removed = DaiStructService.getInstance().filterMatched(engine, adapters);
        for (AdnAdapter adapter : all) {
            // A removed adapter maps to its policy id; -1 marks a missing struct that null approve
            // denies.
            Integer policyId = removed.get(adapter);
            System.out.println(adapter.getAdData().getAssetId() + (policyId != null ? " removed by policy " + policyId : " stays"));
        }

        // 5. The same ads through the DAI computer.
        ParseStructService.getInstance().setForceDefault(true);
        // forceDefault stays set on the singleton for later callers in the same process.
        ParseStructService.getInstance().submitAds(engine, ads, structList -> {
            List<String> titles = new ArrayList<>();
            for (AdStruct struct : structList) {
                titles.add(struct.title);
            }
            System.out.println("DAI path titles: " + titles);
        });
    }
}
