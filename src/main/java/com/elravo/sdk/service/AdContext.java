/*
 * Immutable holder of the SdkConfig in force; changing the config means building a new AdContext.
 */
package com.elravo.sdk.service;

import com.elravo.sdk.config.SdkConfig;

/**
 * SDK 运行上下文，持有当前配置
 */
public class AdContext {

    private final SdkConfig sdkConfig;

    public AdContext(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
