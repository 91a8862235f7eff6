package cn.belvinex.ui.login;

import cn.belvinex.data.bean.User;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.IModel;
import cn.torrerio.baselibs.mvp.IView;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Contract of the sign-in screen.
 */
public interface LoginContract {

    interface Model extends IModel {
        /**
         * Takes userName and password. The User in the answer carries the new token.
         */
        Observable<BaseHttpResult<User>> login(ParamMap params);
    }

    interface View extends IView {
        /**
         * Called only on success. Failures go through showError instead.
         */
        void loginResult(User user);
    }
}
