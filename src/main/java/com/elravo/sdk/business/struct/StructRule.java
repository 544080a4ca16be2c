/*
 * Base for policy rules. It keeps the non-empty strings from one configured JSON array and offers
 * three ways to compare an ad field against them: exact membership, substring and prefix.
 * Subclasses choose the AdStruct fields and the comparison in matches, and getName gives the label
 * used in match logs.
 */
package com.elravo.sdk.business.struct;

import com.elravo.baseutil.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 结构化规则基类，封装多值匹配逻辑
 */
public abstract class StructRule {

    /**
     * Kept in config order with duplicates; empty entries are dropped when the rule is built.
     */
    protected List<String> values;
    protected int policyId;

    public StructRule(JSONArray jsonArray, int policyId) {
        this.values = new ArrayList<>();
        this.policyId = policyId;
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString converts non-string elements to text, so a configured number 12 is kept as
            // "12".
            String value = jsonArray.optString(i);
            if (StringUtil.isNotEmpty(value)) {
                values.add(value);
            }
        }
    }

    public abstract boolean matches(AdStruct adStruct);

    public abstract String getName();

    public int getPolicyId() {
        return policyId;
    }

    /**
     * 精确包含匹配
     */
    public boolean containsExact(String target) {
        // values holds no null or empty entries, so a null or empty target never matches. With
        // values ["com.a"], "com.a" matches but "com.ab" does not.
        return values.contains(target);
    }

    /**
     * 模糊子串匹配
     */
    public boolean containsInText(String target) {
        // With values ["sale"], the title "big sale now" matches because it contains the value.
        if (StringUtil.isEmpty(target)) {
            return false;
        }
        for (String value : values) {
            if (target.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 前缀匹配
     */
    public boolean startsWithAny(String target) {
        // With values ["com.game"], "com.game.puzzle" matches but "org.com.game" does not.
        if (StringUtil.isNotEmpty(target)) {
            for (String value : values) {
                if (target.startsWith(value)) {
                    return true;
                }
            }
        }
        return false;
    }

}
