/*
 * Matches an ad when any configured word appears as a substring of its target URL or its deeplink;
 * null or empty fields never match.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class TargetUrlRule extends StructRule {

    public TargetUrlRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return containsInText(adStruct.targetUrl) || containsInText(adStruct.deeplink);
    }

    @Override
    public String getName() {
        return "rule-targetUrl";
    }

}
