/*
 * Matches an ad when any configured keyword occurs as a substring of its title, description,
 * source or app name. Fields are checked in that order, stopping at the first hit, and null or
 * empty fields are skipped.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class KeywordRule extends StructRule {

    public KeywordRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        if (containsInText(adStruct.title)) {
            return true;
        }
        if (containsInText(adStruct.description)) {
            return true;
        }
        if (containsInText(adStruct.source)) {
            return true;
        }
        return containsInText(adStruct.appName);
    }

    @Override
    public String getName() {
        return "rule-keyword";
    }

}
