/*
 * Matches an ad when its industry string equals one of the configured values exactly, for a
 * policy's ad_ind_list entry.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class IndustryRule extends StructRule {

    public IndustryRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return containsExact(adStruct.industry);
    }

    @Override
    public String getName() {
        return "rule-idst";
    }

}
