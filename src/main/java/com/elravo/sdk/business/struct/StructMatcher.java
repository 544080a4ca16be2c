/*
 * Builds a slot's filtering rules from the JSON array in its struct filter config and decides
 * which policy id an ad adapter matches. Each config object yields one Policy holding its keyword,
 * industry, account, package, fuzzy package, show-URL and target-URL rules. ad_ids go to a
 * separate AdIdRule list that is checked against the adapter's asset id before any struct is
 * needed. matchStructPolicy checks, in order, the skipped-adn list, the ad-id rules, a missing
 * struct, and the policies in config order.
 */
package com.elravo.sdk.business.struct;

import android.util.Log;

import com.elravo.baseutil.StringUtil;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.adn.adapter.AdnAdapter;
import com.elravo.sdk.business.struct.util.StructUtils;
import com.elravo.sdk.service.AdContextProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StructMatcher {

    private static final String TAG = "dai-struct-service";

    /**
     * Zero means no policy hit; callers compare against this constant.
     */
    public static final int DEFAULT_POLICY_ID = 0;

    /**
     * Ad-id rules need only the adapter's asset id and adn, so they are kept apart from policies
     * and can match even when the ad has no struct.
     */
    private final List<AdIdRule> adIdRules;
    private final List<Policy> policies;

    public StructMatcher(String slotKey) {
        adIdRules = new ArrayList<>();
        policies = new ArrayList<>();

        String filterRule = AdContextProvider.getAdContext().getSdkConfig().getStructFilterRule(slotKey);
        // No config leaves both lists empty. matchStructPolicy then returns DEFAULT_POLICY_ID for
        // any ad with a struct, and follows noah_walleinfo_null_approve for one without.
        if (StringUtil.isEmpty(filterRule)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(filterRule);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                // Non-object entries are skipped instead of aborting the whole config.
                if (json == null) {
                    continue;
                }
                int policyId = json.optInt("id");
                List<StructRule> rules = new ArrayList<>();
                JSONArray keywords = json.optJSONArray("key_words");
                if (isNonEmpty(keywords)) {
                    rules.add(new KeywordRule(keywords, policyId));
                }
                JSONArray ind_list = json.optJSONArray("ad_ind_list");
                if (isNonEmpty(ind_list)) {
                    rules.add(new IndustryRule(ind_list, policyId));
                }
                JSONArray accounts = json.optJSONArray("accounts");
                if (isNonEmpty(accounts)) {
                    rules.add(new AccountRule(accounts, policyId));
                }
                JSONArray pkg_names = json.optJSONArray("pkg_names");
                if (isNonEmpty(pkg_names)) {
                    rules.add(new PkgNameRule(pkg_names, policyId));
                }
                JSONArray fuzzy_pkg_names = json.optJSONArray("fuzzy_pkg_names");
                if (isNonEmpty(fuzzy_pkg_names)) {
                    rules.add(new FuzzyPkgNameRule(fuzzy_pkg_names, policyId));
                }
                JSONArray ad_ids = json.optJSONArray("ad_ids");
                if (isNonEmpty(ad_ids)) {
                    // adns, when present and non-empty, overrides the single adn; AdIdRule uses
                    // only its first element.
                    int adn = json.optInt("adn");
                    int[] adns = parseAdnIds(json);
                    adIdRules.add(new AdIdRule(ad_ids, adn, adns, policyId));
                }
                JSONArray show_url_words = json.optJSONArray("show_url_words");
                if (isNonEmpty(show_url_words)) {
                    rules.add(new ShowUrlRule(show_url_words, policyId));
                }
                JSONArray target_url_words = json.optJSONArray("target_url_words");
                if (isNonEmpty(target_url_words)) {
                    rules.add(new TargetUrlRule(target_url_words, policyId));
                }
                // A Policy is added even with no rules, for example an entry with only ad_ids;
                // such a policy never matches a struct.
                policies.add(new Policy(slotKey, policyId, rules));
                RunLog.i(TAG, "init matcher add policy id = " + json.optInt("id") + " rule size = " + rules.size());
            }
        } catch (Throwable e) {
            RunLog.i(TAG, e.getMessage());
        }
    }

    /**
     * Returns null when adns is missing, empty or holds any element that is not an int, so the
     * rule falls back to adn.
     */
    private int[] parseAdnIds(JSONObject obj) {
        try {
            JSONArray adnArray = obj.optJSONArray("adns");
            if (adnArray == null || adnArray.length() == 0) {
                return null;
            } else {
                final int[] adns = new int[adnArray.length()];
                for (int j = 0; j < adnArray.length(); j++) {
                    adns[j] = adnArray.getInt(j);
                }
                return adns;
            }
        } catch (Throwable t) {
            RunLog.i(TAG, "parseAdnIds error" + Log.getStackTraceString(t));
            return null;
        }
    }

    private boolean isNonEmpty(JSONArray jsonArray) {
        return jsonArray != null && jsonArray.length() > 0;
    }

    /**
     * 匹配广告所属的policyId，未命中则返回DEFAULT_POLICY_ID；缺少结构化数据且不放行时返回-1
     */
    public int matchStructPolicy(AdnAdapter adapter) {

        // 该 adn 在跳过列表中，不参与匹配
        if (StructUtils.getSkippedAdnIds(adapter.getSlotEngine()).contains(adapter.getAdnInfo().getAdnIdString())) {
            // Skipped adns bypass every rule, including the ad-id rules, and count as unmatched.
            return DEFAULT_POLICY_ID;
        }

        // 直接进行三方广告ID匹配
        for (AdIdRule rule : adIdRules) {
            // Rules run in config order, and the first asset-id hit returns its policy id without
            // looking at the struct.
            if (rule.matchesAdn(adapter.getAdnInfo().getAdnId(), adapter.getAdData().getAssetId())) {
                RunLog.i(TAG, adapter.getAdnInfo().getSlotKey() + " " + adapter.getAdnInfo().getPlacementId() + " " + rule.getPolicyId() + " policy match struct rule is: " + rule.getName() + " and adid is:" + adapter.getAdData().getAssetId());
                return rule.getPolicyId();
            }
        }

        AdStruct adStruct = adapter.getAdData().getStruct();
        if (adStruct == null) {
            RunLog.i(TAG, adapter.getAdnInfo().getSlotKey() + " " + adapter.getAdnInfo().getPlacementId() + " matcher match ad but struct is null");
            // The flag defaults to 1, so an ad without struct data passes as unmatched unless the
            // slot sets another value. In that case -1 is returned, which callers comparing
            // against DEFAULT_POLICY_ID treat as a hit.
            if (adapter.getSlotEngine().getAdContext().getSdkConfig().getIntConfig(adapter.getAdnInfo().getSlotKey(), "noah_walleinfo_null_approve", 1) == 1) {
                return DEFAULT_POLICY_ID;
            }
            return -1;
        }

        // The first policy in config order that matches wins, so entry order decides the returned
        // id when several would match.
        for (Policy policy : policies) {
            if (policy.matches(adStruct)) {
                return policy.getPolicyId();
            }
        }
        return DEFAULT_POLICY_ID;
    }

}
