package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class AdIdRule extends StructRule {

    private final int adnId;

    /**
     * 配置的 adns 列表
     */
    private final int[] adns;

    public AdIdRule(JSONArray jsonArray, int adnId, int[] adns, int policyId) {
        super(jsonArray, policyId);
        this.adnId = adnId;
        this.adns = adns;
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        // A positive adn id also requires the adn to match; zero or below compares only the ad id.
        int adnId = getAdnId();
        // 未配置 adn 时仅比对 adId
        if (adnId > 0) {
            // Compared with the parsed adn id that fromJson reads next to the ad id.
            return adnId == adStruct.adnId && containsExact(adStruct.adId);
        }
        return containsExact(adStruct.adId);
    }

    public boolean matchesAdn(final int adnInfoAdnId, String assetId) {
        int adnId = getAdnId();
        if (adnId > 0) {
            return adnId == adnInfoAdnId && containsExact(assetId);
        }
        return containsExact(assetId);
    }

    /**
     * 优先取 adns 的首项，否则使用 adn
     */
    private int getAdnId() {
        // Only the first entry of adns is used; later entries never take part in matching.
        if (this.adns != null && this.adns.length > 0) {
            return adns[0];
        }
        return adnId;
    }

    @Override
    public String getName() {
        return "rule-adId";
    }
}
