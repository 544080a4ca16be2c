/*
 * Pluggable engine that performs DAI structured parsing. DaiStructParser fetches it from
 * DaiManager, and ParseStructService asks isAvailable before counting DAI as enabled.
 */
package com.elravo.sdk.business.struct;

import com.elravo.sdk.business.engine.SlotEngine;

import java.util.List;

/**
 * 结构化解析计算器接口
 */
public interface StructComputer {

    /**
     * 判断是否可用
     */
    boolean isAvailable(SlotEngine engine);

    /**
     * 触发计算
     */
    void compute(StructRequest request, ComputeCallback callback);

    interface ComputeCallback {
        void onResult(List<AdStruct> structList);
    }
}
