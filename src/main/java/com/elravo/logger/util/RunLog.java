/*
 * Info-level logging through android.util.Log; a null message is written as the text "null".
 */
package com.elravo.logger.util;

import android.util.Log;

/**
 * 运行日志，写入 android.util.Log
 */
public final class RunLog {

    private RunLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
