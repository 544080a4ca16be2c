/*
 * Stand-in for the DAI engine's StructComputer. That engine lives outside this SDK and is not
 * rebuilt here: this class only lets the DAI parsing path run, by handing each request to the
 * SDK's own SdkNativeAdStructParser.
 */
package com.elravo.sdk.business.dai;

import com.elravo.sdk.business.engine.SlotEngine;
import com.elravo.sdk.business.struct.AdStruct;
import com.elravo.sdk.business.struct.SdkNativeAdStructParser;
import com.elravo.sdk.business.struct.StructComputer;
import com.elravo.sdk.business.struct.StructParser;
import com.elravo.sdk.business.struct.StructRequest;

import java.util.List;

public class DaiStructComputer implements StructComputer {

    @Override
    public boolean isAvailable(SlotEngine engine) {
        return true;
    }

    @Override
    public void compute(StructRequest request, final ComputeCallback callback) {
        new SdkNativeAdStructParser().parse(new SlotEngine(request.slotKey, request.appKey), request, new StructParser.ParseCallback() {
            @Override
            public void onParsed(List<AdStruct> structList) {
                callback.onResult(structList);
            }
        });
    }
}
