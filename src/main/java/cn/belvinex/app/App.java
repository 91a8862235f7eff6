package cn.belvinex.app;

import cn.torrerio.baselibs.app.BaseApplication;

/**
 * The application.
 */
public class App extends BaseApplication {
}
