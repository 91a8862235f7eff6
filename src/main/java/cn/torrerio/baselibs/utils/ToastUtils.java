package cn.torrerio.baselibs.utils;

import android.widget.Toast;

import cn.torrerio.baselibs.app.BaseApplication;

public class ToastUtils {

    public static void showShort(CharSequence msg) {
        // Toast.makeText needs a thread with a Looper, usually the main thread.
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
