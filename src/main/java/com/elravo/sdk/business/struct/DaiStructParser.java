/*
 * Runs structured parsing through the StructComputer registered with DaiManager and relays the
 * computer's list to the ParseCallback.
 */
package com.elravo.sdk.business.struct;

import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.dai.DaiManager;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.List;

/**
 * 封装 dai 方解析逻辑，交由 dai 计算器完成解析
 */
public class DaiStructParser implements StructParser {

    private static final String TAG = "SdkDaiAdStructParser";

    @Override
    public void parse(SlotEngine slotEngine, StructRequest request, final ParseCallback callback) {

        // 获取dai解析计算器
        StructComputer computer = DaiManager.getInstance().getStructComputer();

        // With no computer available the callback still fires, with null, so the caller still gets
        // an answer instead of waiting.
        if (computer == null) {
            RunLog.i(TAG, "dynamic submit ads but computer is null");
            callback.onParsed(null);
            return;
        }

        // The computer's list is forwarded as-is, with no filtering or copying here.
        computer.compute(request, new StructComputer.ComputeCallback() {
            @Override
            public void onResult(List<AdStruct> structList) {
                callback.onParsed(structList);
            }
        });
    }
}
