package com.elravo.sdk.business.struct;

import com.elravo.sdk.business.engine.SlotEngine;

import java.util.List;

/**
 * 统一结构化解析器接口
 */
public interface StructParser {

    /**
     * 发起解析
     *
     * @param slotEngine 槽位 Engine
     * @param request    解析请求上下文参数
     * @param callback   解析结果回调
     */
    void parse(SlotEngine slotEngine, StructRequest request, ParseCallback callback);

    /**
     * 解析结果回调
     */
    interface ParseCallback {
        /**
         * Receives the parsed list; DaiStructParser passes null when no computer is available.
         */
        void onParsed(List<AdStruct> structList);
    }
}
