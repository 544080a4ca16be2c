package com.elravo.sdk.service;

/**
 * Holds the AdContext that the app sets at start; every part of the SDK reads it from here.
 */
public final class AdContextProvider {

    /**
     * Volatile so a context set on one thread is seen by readers on others; null until set.
     */
    private static volatile AdContext adContext;

    private AdContextProvider() {
    }

    public static AdContext getAdContext() {
        return adContext;
    }

    public static void setAdContext(AdContext context) {
        adContext = context;
    }
}
