/*
 * Matches an ad when its advertiser string equals one of the configured values exactly. It serves
 * as the accounts rule of a policy.
 */
package com.elravo.sdk.business.struct;

import org.json.JSONArray;

public class AccountRule extends StructRule {

    public AccountRule(JSONArray jsonArray, int policyId) {
        super(jsonArray, policyId);
    }

    @Override
    public boolean matches(AdStruct adStruct) {
        return containsExact(adStruct.advertiser);
    }

    @Override
    public String getName() {
        return "rule-adver";
    }

}
