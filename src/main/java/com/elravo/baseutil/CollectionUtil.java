package com.elravo.baseutil;

import java.util.Collection;

/**
 * 集合工具
 */
public final class CollectionUtil {

    /**
     * Static helpers only; the private constructor blocks instances.
     */
    private CollectionUtil() {
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
