/*
 * Singleton, built by its holder class on the first getInstance call, keeping the StructComputer
 * the DAI side hands in; the volatile field makes a set visible to other threads, and it reads
 * null until set.
 */
package com.elravo.sdk.business.dai;

import com.elravo.sdk.business.struct.StructComputer;

/**
 * DAI 管理器，持有 DAI 侧交入的结构化计算器
 */
public class DaiManager {

    private static class SingletonHolder {
        private static final DaiManager INSTANCE = new DaiManager();
    }

    public static DaiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private volatile StructComputer structComputer;

    private DaiManager() {
    }

    public StructComputer getStructComputer() {
        return structComputer;
    }

    public void setStructComputer(StructComputer structComputer) {
        this.structComputer = structComputer;
    }
}
