/*
 * Matches an ad whose package name begins with any configured prefix; a null or empty package name
 * never matches.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class FuzzyPkgNameRule extends StructRule {

    public FuzzyPkgNameRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return startsWithAny(adStruct.packageName);
    }

    @Override
    public String getName() {
        return "rule-fz-pkg";
    }

}
