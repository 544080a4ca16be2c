/*
 * Turns a slot's ads into AdStruct records and hands them to a parser that fills in structured
 * content, reporting the result through AdService.StructCallback. submitAds first checks
 * isParseEnabled, then converts each AdData with AdStruct.fromAd into a StructRequest. getParser
 * then chooses the native parser or the DAI parser. The singleton holds both parsers, each created
 * on first use, plus the forceDefault switch that overrides the native choice for every slot.
 */
package com.elravo.sdk.business.struct;

import com.elravo.baseutil.CollectionUtil;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.dai.DaiManager;
import com.elravo.sdk.business.engine.SlotEngine;
import com.elravo.sdk.service.AdContextProvider;
import com.elravo.sdk.service.AdService;
import com.elravo.sdk.stats.wa.WaStatsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 结构化解析服务，统一封装 submit ads 逻辑
 */
public class ParseStructService {

    private static final String TAG = "parse-struct-service";

    private static class SingletonHolder {
        private static final ParseStructService INSTANCE = new ParseStructService();
    }

    public static ParseStructService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Created lazily by getParser and then reused for all later requests.
     */
    private DaiStructParser defaultParser;
    private SdkNativeAdStructParser nativeParser;
    /**
     * Process-wide rather than per slot; when true, getParser returns the DAI parser even for
     * slots with native parsing on.
     */
    private boolean forceDefault = false;

    private ParseStructService() {
    }

    public void submitAds(SlotEngine slotEngine, List<AdData> ads, final AdService.StructCallback callback) {

        // Even when parsing is off or there are no ads, the callback is invoked with null so
        // callers always get an answer.
        if (!isParseEnabled(slotEngine)) {
            RunLog.i(TAG, "submit ads, but isParseAdStructContentEnable is false, do nothing");
            callback.onStructResult(null);
            return;
        }
        if (CollectionUtil.isEmpty(ads)) {
            RunLog.i(TAG, "dynamic submit ads, but ads is empty");
            callback.onStructResult(null);
            return;
        }
        RunLog.i(TAG, "dynamic submit ads size: " + ads.size());

        // The chosen parser's list is passed to the caller unchanged.
        getParser(slotEngine).parse(slotEngine, buildRequest(slotEngine, ads), new StructParser.ParseCallback() {
            @Override
            public void onParsed(List<AdStruct> structList) {
                callback.onStructResult(structList);
            }
        });
    }

    /**
     * Each AdData becomes one AdStruct in the same order, so results can line up with the
     * submitted ads.
     */
    private static StructRequest buildRequest(SlotEngine slotEngine, List<AdData> ads) {
        StructRequest request = new StructRequest();
        request.slotKey = slotEngine.getSlotKey();
        request.appKey = slotEngine.getAppKey();
        request.statsInfo = WaStatsHelper.getStatsInfo(slotEngine);
        request.structs = toStructs(ads);
        return request;
    }

    private static List<AdStruct> toStructs(List<AdData> ads) {
        List<AdStruct> structs = new ArrayList<>();
        for (AdData ad : ads) {
            structs.add(AdStruct.fromAd(ad));
        }
        return structs;
    }

    /**
     * With the native flag at 1 and forceDefault false, the native parser is used. With
     * forceDefault true, or the flag at 0, the DAI parser is used. If no DAI computer is
     * registered, that parser reports null.
     */
    private StructParser getParser(SlotEngine slotEngine) {
        // 如果原生解析开启，则默认优先使用原生解析，除非强制声明使用 dai 解析
        if (isNativeParseEnabled(slotEngine) && !forceDefault) {
            if (nativeParser == null) {
                nativeParser = new SdkNativeAdStructParser();
            }
            return nativeParser;
        } else {
            if (defaultParser == null) {
                defaultParser = new DaiStructParser();
            }
            return defaultParser;
        }
    }

    // 强制声明使用 dai 解析
    public void setForceDefault(boolean forceDefault) {
        this.forceDefault = forceDefault;
    }

    private boolean isNativeParseEnabled(SlotEngine slotEngine) {
        // Reads config through the global AdContextProvider rather than the slot engine's own
        // context; absent config means off.
        return AdContextProvider.getAdContext().getSdkConfig().getIntConfig(slotEngine.getSlotKey(), "native_parse_ad_struct_content_enable", 0) == 1;
    }

    private boolean isDaiEnabled(SlotEngine slotEngine) {
        // False when no computer has been registered with DaiManager.
        StructComputer computer = DaiManager.getInstance().getStructComputer();
        if (computer == null) {
            return false;
        }
        // 由 dai 计算器判断是否支持解析
        return computer.isAvailable(slotEngine);
    }

    // 两种解析任一可用就能获取到对应的 Parser 去执行，故而解析 service 可用
    public boolean isParseEnabled(SlotEngine slotEngine) {
        // Either path being available is enough. getParser may still pick DAI because of
        // forceDefault, in which case a missing computer yields a null result.
        return isNativeParseEnabled(slotEngine) || isDaiEnabled(slotEngine);
    }
}
