package cn.belvinex.ui.splash;

import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.User;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Contract of the splash screen: refresh the user, load the config.
 */
public interface SplashContract {

    /**
     * Each call returns the API's wrapped result; params carry the request fields.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<User>> checkUser(ParamMap params);

        Observable<BaseHttpResult<ConfigBean>> config(ParamMap params);
    }

    interface View extends IView {
        /**
         * Called with the loaded config; it is the step that leaves the splash screen.
         */
        void initConfig(ConfigBean configBean);
    }
}
