package com.elravo.sdk.stats.wa;

import com.elravo.sdk.business.engine.SlotEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计参数工具
 */
public final class WaStatsHelper {

    private WaStatsHelper() {
    }

    /**
     * The slot key and app key that a computation reports under.
     */
    public static Map<String, String> getStatsInfo(SlotEngine slotEngine) {
        // A new map per call, so a caller may add entries without touching another caller's map.
        Map<String, String> statsInfo = new HashMap<>();
        // A null slot or app key is stored as null, which HashMap allows.
        statsInfo.put("slot_key", slotEngine.getSlotKey());
        statsInfo.put("app_key", slotEngine.getAppKey());
        return statsInfo;
    }
}
