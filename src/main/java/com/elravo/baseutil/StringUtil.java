/*
 * Null-safe emptiness checks for strings: null and "" both count as empty, and isNotEmpty is the
 * exact negation.
 */
package com.elravo.baseutil;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
