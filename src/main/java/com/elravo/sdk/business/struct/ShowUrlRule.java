/*
 * Matches an ad when any configured word appears as a substring of its video URL or, failing that,
 * its image URL.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class ShowUrlRule extends StructRule {

    public ShowUrlRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return containsInText(adStruct.video) || containsInText(adStruct.image);
    }

    @Override
    public String getName() {
        return "rule-showUrl";
    }

}
