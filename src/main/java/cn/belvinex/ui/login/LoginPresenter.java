package cn.belvinex.ui.login;

import cn.belvinex.data.bean.User;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.rx.RxSchedulers;
import cn.torrerio.baselibs.utils.SpUtils;

/**
 * Signs in and stores the user's "token" and "user".
 */
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }

    public void login(String userName, String password) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("userName", userName);
        paramMap.put("password", password);
        getModel().login(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<User>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<User> httpResult) {
                        // The token is stored first. RetrofitUtils reads it on each request, so
                        // every later call sends it without rebuilding the client.
                        SpUtils.getInstance().encode("token", httpResult.getData().getToken());
                        // The whole User is kept as a Parcelable under "user".
                        SpUtils.getInstance().encodeParcelable("user", httpResult.getData());
                        // The view is told last, after both values are stored.
                        getView().loginResult(httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is ignored, so network and server failures show the same
                        // message.
                        getView().showError(msg);
                    }
                });
    }
}
