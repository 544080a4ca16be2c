/*
 * Matches an ad when its package name equals one of the configured package names exactly, unlike
 * the prefix test of FuzzyPkgNameRule.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class PkgNameRule extends StructRule {

    public PkgNameRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return containsExact(adStruct.packageName);
    }

    @Override
    public String getName() {
        return "rule-ext-pkg";
    }
}
