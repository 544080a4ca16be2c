/*
 * Keeps one StructMatcher per slot key and answers which filter policy, if any, an ad adapter
 * hits. prepare must run for a slot first, and it only creates a matcher when the slot's
 * noah_walleinfo_enable_v2 flag is 1. matchPolicy and isMatched then look the matcher up by the
 * adapter's slot key, and filterMatched pulls matching adapters out of a list.
 */
package com.elravo.sdk.business.struct;

import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.adn.adapter.AdnAdapter;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DAI 结构化解析服务，封装matcher的缓存和匹配逻辑
 */
public class DaiStructService {

    private static final String TAG = "dai-struct-service";

    static class SingletonHolder {
        static DaiStructService INSTANCE = new DaiStructService();
    }

    public static DaiStructService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reached from many callers through the singleton, hence a concurrent map. Entries are never
     * removed, so a slot's matcher, built from config at its first prepare, is reused afterwards.
     */
    private final Map<String, StructMatcher> matchers;

    private DaiStructService() {
        matchers = new ConcurrentHashMap<>();
    }

    public void prepare(SlotEngine slotEngine) {
        if (isDisabled(slotEngine)) {
            return;
        }
        String slotKey = slotEngine.getSlotKey();
        if (matchers.get(slotKey) == null) {
            matchers.put(slotKey, new StructMatcher(slotKey));
            RunLog.i(TAG, slotEngine.getSlotKey() + " prepare security service init matcher success");
        }
    }

    /**
     * 返回命中的policyId; 返回0表示不命中policy
     */
    public int matchPolicy(AdnAdapter adapter) {
        // Without a prepared matcher for the slot, every adapter counts as not matched.
        StructMatcher matcher = matchers.get(adapter.getAdnInfo().getSlotKey());
        if (matcher != null) {
            return matcher.matchStructPolicy(adapter);
        }
        return StructMatcher.DEFAULT_POLICY_ID;
    }

    public boolean isMatched(AdnAdapter adapter) {
        // Any non-zero result counts, including the -1 that StructMatcher returns for a missing
        // struct when null approval is off.
        return matchPolicy(adapter) != StructMatcher.DEFAULT_POLICY_ID;
    }

    /**
     * 命中 policy 的 adapter 会从原List中删除，并随其policyId一起返回
     */
    public Map<AdnAdapter, Integer> filterMatched(SlotEngine slotEngine, List<AdnAdapter> adapterList) {

        // Null means filtering is disabled, which is distinct from an empty map meaning nothing
        // matched.
        if (isDisabled(slotEngine)) {
            return null;
        }

        Iterator<AdnAdapter> iterator = adapterList.iterator();
        Map<AdnAdapter, Integer> matchAdapter = new HashMap<>();
        while (iterator.hasNext()) {
            AdnAdapter adapter = iterator.next();
            final int policyId = matchPolicy(adapter);
            if (policyId != StructMatcher.DEFAULT_POLICY_ID) {
                // Removal goes through the iterator, so the caller's list is edited in place
                // without a concurrent modification error.
                iterator.remove();
                matchAdapter.put(adapter, policyId);
            }
        }
        return matchAdapter;
    }

    private boolean isDisabled(SlotEngine slotEngine) {
        // An absent config value defaults to 0, so the feature stays off unless the slot
        // explicitly sets 1.
        return slotEngine.getAdContext().getSdkConfig().getIntConfig(slotEngine.getSlotKey(), "noah_walleinfo_enable_v2", 0) != 1;
    }
}
