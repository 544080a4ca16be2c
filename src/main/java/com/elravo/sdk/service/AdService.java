package com.elravo.sdk.service;

import com.elravo.sdk.business.struct.AdStruct;

import java.util.List;

/**
 * 广告服务回调定义
 */
public interface AdService {

    /**
     * Receives one struct per submitted ad, or null when nothing was parsed.
     */
    interface StructCallback {
        /**
         * Callers that index the list by ad position must check for null first.
         */
        void onStructResult(List<AdStruct> structList);
    }
}
