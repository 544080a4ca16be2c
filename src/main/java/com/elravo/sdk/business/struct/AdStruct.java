/*
 * Flat record of one ad's identifying and creative fields. It is both the payload sent for
 * structured parsing and the input that policy rules test. fromAd fills only the slot, placement,
 * adn text, asset id, price and response content from an AdData. fromJson fills the creative
 * fields from a parsed result and marks the record valid, and toJson writes those same creative
 * keys back out. StructRule subclasses read the public fields directly, and describe builds the
 * text logged on each policy check.
 */
package com.elravo.sdk.business.struct;

import com.elravo.baseutil.StringUtil;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.AdData;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStruct {

    private static final String TAG = "dai-struct-service";

    public String title;
    public String description;
    public String packageName;
    public String adId;
    public String advertiser;
    public String source;
    /**
     * fromJson leaves this 0 when the key is missing or not a number. hasValidAdId treats 0 as
     * unset, and a positive configured adn in AdIdRule never equals it.
     */
    public int adnId;
    public String slotKey;
    public String placementId;
    public String assetId;
    public String adnIdText;
    public String appName;
    public String imageId;
    public String industry;
    public String image;
    public String video;
    public String targetUrl;
    public String deeplink;
    /**
     * Boxed, but fromJson always stores an int here, 0 when missing; only a record built by fromAd
     * leaves it null.
     */
    public Integer ind1;
    public JSONObject extra;
    public String responseContent;
    public double price;

    /**
     * Set true only by fromJson, so records built by fromAd keep false; read here only by
     * describe.
     */
    private boolean valid;

    private static final String KEY_TITLE = "d_Title";
    private static final String KEY_DESCRIPTION = "d_Description";
    private static final String KEY_PACKAGE_NAME = "d_PackageName";
    private static final String KEY_AD_ID = "d_AdId";
    private static final String KEY_ADVERTISER = "d_Adverstiser";
    private static final String KEY_SOURCE = "d_Source";
    private static final String KEY_ADN_ID = "d_AdnId";
    private static final String KEY_APP_NAME = "d_AppName";
    private static final String KEY_IMAGE_ID = "d_ImageId";
    private static final String KEY_INDUSTRY = "d_Industry";
    private static final String KEY_IMAGE = "d_Image";
    private static final String KEY_VIDEO = "d_Video";
    private static final String KEY_TARGET_URL = "d_TargetUrl";
    private static final String KEY_DEEPLINK = "d_Deeplink";
    private static final String KEY_IND1 = "d_Ind1";

    public static AdStruct fromAd(AdData ad) {
        AdStruct adStruct = new AdStruct();
        adStruct.slotKey = ad.getAdnInfo().getSlotKey();
        adStruct.placementId = ad.getPlacementId();
        adStruct.adnIdText = ad.getAdnInfo().getAdnIdString();
        adStruct.assetId = ad.getAssetId();
        adStruct.price = ad.getPrice();

        String responseContent = ad.getResponseContent();
        // When the ad carries an object under key 1103, it is merged into the response JSON under
        // noah_adn_sdk_material. If there is no response text, the merge starts from an empty
        // object.
        JSONObject materialJson = ad.get(1103, null);
        if (materialJson != null) {
            try {
                JSONObject jsonObject;
                if (StringUtil.isNotEmpty(responseContent)) {
                    jsonObject = new JSONObject(responseContent);
                } else {
                    jsonObject = new JSONObject();
                }
                jsonObject.put("noah_adn_sdk_material", materialJson);
                responseContent = jsonObject.toString();
            } catch (JSONException e) {
                RunLog.i(TAG, e.getLocalizedMessage());
            }
        }
        adStruct.responseContent = responseContent;
        return adStruct;
    }

    /**
     * Missing string keys become empty strings rather than null, so rules see "" for absent
     * fields. slotKey, placementId, assetId, responseContent and price are not read and stay at
     * their defaults.
     */
    public static AdStruct fromJson(JSONObject json) {
        AdStruct adStruct = new AdStruct();
        adStruct.title = json.optString(KEY_TITLE);
        adStruct.description = json.optString(KEY_DESCRIPTION);
        adStruct.packageName = json.optString(KEY_PACKAGE_NAME);
        adStruct.adId = json.optString(KEY_AD_ID);
        adStruct.advertiser = json.optString(KEY_ADVERTISER);
        adStruct.source = json.optString(KEY_SOURCE);
        adStruct.adnId = json.optInt(KEY_ADN_ID);
        adStruct.appName = json.optString(KEY_APP_NAME);
        adStruct.industry = json.optString(KEY_INDUSTRY);
        adStruct.image = json.optString(KEY_IMAGE);
        adStruct.video = json.optString(KEY_VIDEO);
        adStruct.targetUrl = json.optString(KEY_TARGET_URL);
        adStruct.deeplink = json.optString(KEY_DEEPLINK);
        adStruct.imageId = json.optString(KEY_IMAGE_ID);
        adStruct.ind1 = json.optInt(KEY_IND1);
        adStruct.valid = true;
        return adStruct;
    }

    /**
     * Writes only the creative keys that fromJson reads; the identifiers and response content set
     * by fromAd are not included. Returns null if building the object throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TITLE, title);
            json.put(KEY_DESCRIPTION, description);
            json.put(KEY_PACKAGE_NAME, packageName);
            json.put(KEY_AD_ID, adId);
            json.put(KEY_ADVERTISER, advertiser);
            json.put(KEY_SOURCE, source);
            json.put(KEY_ADN_ID, adnId);
            json.put(KEY_APP_NAME, appName);
            json.put(KEY_IMAGE_ID, imageId);
            json.put(KEY_INDUSTRY, industry);
            json.put(KEY_IMAGE, image);
            json.put(KEY_VIDEO, video);
            json.put(KEY_TARGET_URL, targetUrl);
            json.put(KEY_DEEPLINK, deeplink);
            json.put(KEY_IND1, ind1);
            return json;
        } catch (JSONException e) {
            RunLog.i(TAG, "struct to json error" + e);
            return null;
        }
    }

    // assetId 或响应内容为空时返回 true
    public boolean isIncomplete() {
        return StringUtil.isEmpty(assetId) || StringUtil.isEmpty(responseContent);
    }

    /**
     * True only for a non-empty adId with a positive adnId. For example, adId "x" with adnId 0,
     * the fromJson default for a missing key, gives false.
     */
    public boolean hasValidAdId() {
        return StringUtil.isNotEmpty(adId) && adnId > 0;
    }

    /**
     * Space-joined dump used in Policy match logs; null fields print as the text null.
     */
    public String describe() {
        return slotKey + " " + placementId + " " + adnIdText + " " + title + " " + description + " " + packageName + " " + adId + " " + advertiser + " " + source + " " + adnId + " " + appName + " " + industry + " " + image + " " + video + " " + targetUrl + " " + deeplink + " " + ind1 + " " + valid;
    }
}
