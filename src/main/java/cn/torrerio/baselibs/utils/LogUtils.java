package cn.torrerio.baselibs.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "belvinex";

    public static void d(String tag, String msg) {
        // String.valueOf logs a null msg as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
