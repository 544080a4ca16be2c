/*
 * Parses each struct of a request from the material object nested under noah_adn_sdk_material in
 * its response text. The callback gets one result per input struct, in the same order, before
 * parse returns. A struct whose response is empty, not JSON, or lacks that object comes back
 * unchanged, so the list can mix parsed and original structs.
 */
package com.elravo.sdk.business.struct;

import com.elravo.baseutil.StringUtil;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.engine.SlotEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 端上原生解析：从响应中合并的 adn 物料读取结构化字段
 */
public class SdkNativeAdStructParser implements StructParser {

    private static final String TAG = "SdkNativeAdStructParser";

    private static final String KEY_MATERIAL = "noah_adn_sdk_material";

    @Override
    public void parse(SlotEngine slotEngine, StructRequest request, ParseCallback callback) {
        List<AdStruct> structList = new ArrayList<>();
        // request.structs must not be null; an empty list gives an empty list, not null.
        for (AdStruct struct : request.structs) {
            structList.add(parseStruct(struct));
        }
        callback.onParsed(structList);
    }

    /**
     * Content fields come from the material, identity fields from the request struct; a struct
     * without material is returned as it came.
     */
    private static AdStruct parseStruct(AdStruct struct) {
        if (StringUtil.isEmpty(struct.responseContent)) {
            return struct;
        }
        JSONObject material;
        try {
            material = new JSONObject(struct.responseContent).optJSONObject(KEY_MATERIAL);
        } catch (JSONException e) {
            RunLog.i(TAG, struct.assetId + " response is not json");
            return struct;
        }
        if (material == null) {
            return struct;
        }
        // Identity fields, price and raw response are taken from the request struct and overwrite
        // whatever fromJson read from the material.
        AdStruct parsed = AdStruct.fromJson(material);
        parsed.slotKey = struct.slotKey;
        parsed.placementId = struct.placementId;
        parsed.adnIdText = struct.adnIdText;
        parsed.assetId = struct.assetId;
        parsed.price = struct.price;
        parsed.responseContent = struct.responseContent;
        return parsed;
    }
}
