package com.elravo.sdk.business.engine;

import com.elravo.sdk.service.AdContext;
import com.elravo.sdk.service.AdContextProvider;

/**
 * 槽位 Engine，标识一次请求所属的槽位与应用
 */
public class SlotEngine {

    private final String slotKey;
    private final String appKey;

    public SlotEngine(String slotKey, String appKey) {
        this.slotKey = slotKey;
        this.appKey = appKey;
    }

    public String getSlotKey() {
        return slotKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The same context that AdContextProvider hands out, so both routes read one config.
     */
    public AdContext getAdContext() {
        // Read on every call, not cached, so a context set after this engine was built is seen;
        // null before the app sets one.
        return AdContextProvider.getAdContext();
    }
}
