/*
 * Groups the rules configured under one policy id for a slot. An ad matches the policy as soon as
 * any one rule matches, so the rules are alternatives rather than conditions that must all hold.
 */
package com.elravo.sdk.business.struct;

import com.elravo.logger.util.RunLog;

import java.util.List;

public class Policy {

    private static final String TAG = "dai-struct-service";

    public List<StructRule> rules;
    public int policyId;
    public String slotKey;

    public Policy(String slotKey, int policyId, List<StructRule> rules) {
        this.slotKey = slotKey;
        this.policyId = policyId;
        this.rules = rules;
    }

    /**
     * 判断广告能否命中这些 rule，其中达到一条即算命中
     */
    public boolean matches(AdStruct adStruct) {

        // A null rule list gives false without logging; an empty list logs a miss and gives false.
        if (rules != null) {
            for (StructRule rule : rules) {
                if (rule.matches(adStruct)) {
                    // Only the first matching rule is logged and evaluated; later rules in the
                    // list are not checked.
                    RunLog.i(TAG, slotKey + " " + policyId + " policy match struct rule is: " + rule.getName() + " and struct is:" + adStruct.describe());
                    return true;
                }
            }
            RunLog.i(TAG, slotKey + " " + policyId + " policy not match struct and struct is:" + adStruct.describe());
        }

        return false;
    }

    public int getPolicyId() {
        return policyId;
    }

    public String getSlotKey() {
        return slotKey;
    }
}
