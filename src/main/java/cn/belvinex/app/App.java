package cn.belvinex.app;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.utils.ToastUtils;

/**
 * The application.
 */
public class App extends BaseApplication {

    /**
     * Static shortcut, so callers need no Context to show a short toast.
     */
    public static void toast(String msg) {
        ToastUtils.showShort(msg);
    }
}
