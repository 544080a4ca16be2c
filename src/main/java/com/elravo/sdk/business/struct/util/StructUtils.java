/*
 * Splits a slot's comma-separated noah_walleinfo_skip_adns setting into trimmed, non-empty adn id
 * strings; the slot's config is reached through AdContextProvider, which must hold a context.
 */
package com.elravo.sdk.business.struct.util;

import com.elravo.baseutil.StringUtil;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 结构化匹配配置工具
 */
public final class StructUtils {

    private StructUtils() {
    }

    /**
     * The adn ids, as text, listed comma-separated in the slot's noah_walleinfo_skip_adns.
     */
    public static List<String> getSkippedAdnIds(SlotEngine slotEngine) {
        List<String> adnIds = new ArrayList<>();
        String config = slotEngine.getAdContext().getSdkConfig().getStringConfig(slotEngine.getSlotKey(), "noah_walleinfo_skip_adns", "");
        // For example "8, 5" gives ["8", "5"], while "" or ",," give an empty list.
        for (String adnId : config.split(",")) {
            if (StringUtil.isNotEmpty(adnId.trim())) {
                adnIds.add(adnId.trim());
            }
        }
        return adnIds;
    }
}
