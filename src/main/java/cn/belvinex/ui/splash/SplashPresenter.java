/*
 * Splash-screen presenter that fetches the user and the app config through the model and stores
 * what comes back in SpUtils. Each request is composed with RxSchedulers.applySchedulers, using
 * the view's lifecycle provider. checkUser only saves the returned user. getConfig saves the
 * config pieces under separate keys and then passes the config to the view. When the config
 * request fails, it moves the stored "baseUrl" to the next fallback, rebuilds the HTTP service and
 * calls itself again.
 */
package cn.belvinex.ui.splash;

import cn.torrerio.baselibs.app.AppConfig;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.rx.RxSchedulers;
import cn.torrerio.baselibs.utils.TORRERIOEncryptUtil;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.util.DataDecryptUtils;

import com.alibaba.fastjson.JSON;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    @Override
    protected SplashContract.Model createModel() {
        return new SplashModel();
    }

    public void checkUser() {
        ParamMap paramMap = new ParamMap();
        // The request sends an empty ParamMap, and onFailure is empty, so a failed check leaves
        // any stored "user" value as it was.
        getModel().checkUser(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<User>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<User> baseHttpResult) {
                        if (baseHttpResult != null) {
                            SpUtils.getInstance().encodeParcelable("user", baseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean net) {
                    }
                });
    }

    public void getConfig() {
        ParamMap paramMap = new ParamMap();
        getModel().config(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ConfigBean>(getView()) {
                    @Override
                    public void onFailure(String msg, boolean net) {
                        // Fall back from the stored base URL to BASE_URL2, then BASE_URL3, before giving up
                        String netBaseUrl = SpUtils.getInstance().decodeString("baseUrl");
                        // Which branch runs depends only on the stored "baseUrl". Any other value,
                        // or none, moves to BASE_URL2. A failure there moves to BASE_URL3, and a
                        // failure on BASE_URL3 shows the error. Starting from an unrelated URL,
                        // that makes at most three attempts. The equals checks can only match if
                        // encrypt returns the same output for the same input.
                        if (!StringUtils.isEmpty(netBaseUrl) && netBaseUrl.equals(TORRERIOEncryptUtil.encrypt(AppConfig.BASE_URL2))) {
                            SpUtils.getInstance().encode("baseUrl", TORRERIOEncryptUtil.encrypt(AppConfig.BASE_URL3));
                            // The new URL is saved before initHttpService and the recursive
                            // getConfig. Without that save, the retry would see the same stored
                            // value, take the same branch and retry without end.
                            RetrofitUtils.initHttpService();
                            getConfig();
                        } else if (!StringUtils.isEmpty(netBaseUrl) && netBaseUrl.equals(TORRERIOEncryptUtil.encrypt(AppConfig.BASE_URL3))) {
                            getView().showError(msg);
                        } else {
                            SpUtils.getInstance().encode("baseUrl", TORRERIOEncryptUtil.encrypt(AppConfig.BASE_URL2));
                            RetrofitUtils.initHttpService();
                            getConfig();
                        }
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<ConfigBean> baseHttpResult) {
                        if (baseHttpResult != null && baseHttpResult.getData() != null) {
                            SpUtils.getInstance().encode("tabs", TORRERIOEncryptUtil.encrypt(JSON.toJSONString(baseHttpResult.getData().getTabs())));
                            SpUtils.getInstance().encode("searchTabs", TORRERIOEncryptUtil.encrypt(JSON.toJSONString(baseHttpResult.getData().getSearchTabs())));
                            ConfigBean configBean = baseHttpResult.getData();
                            // Tabs are cleared so they are left out of the "config" JSON, since
                            // they are already stored under "tabs". Search tabs are not cleared,
                            // so they appear under both keys.
                            configBean.setTabs(null);
                            SpUtils.getInstance().encode("config", TORRERIOEncryptUtil.encrypt(JSON.toJSONString(configBean)));
                            // The sign is stored as given, without encrypt, and only when it is
                            // non-empty. An empty sign keeps whatever value was saved before.
                            if (!StringUtils.isEmpty(configBean.getPlayUrlSign())) {
                                SpUtils.getInstance().encode("playUrlSign", configBean.getPlayUrlSign());
                            }
                            try {
                                // The old media id is removed first, so a config without one does
                                // not leave a stale value. If getAdConfig() returns null, the
                                // NullPointerException is swallowed and the key stays removed.
                                SpUtils.getInstance().removeKey("mediaId");
                                if (configBean != null && !StringUtils.isEmpty(configBean.getAdConfig().getAdMediaId())) {
                                    SpUtils.getInstance().encode("mediaId", TORRERIOEncryptUtil.encrypt(configBean.getAdConfig().getAdMediaId()));
                                }
                            } catch (Exception e) {
                            }
                            // A non-empty baseUrl from the server replaces the stored one and
                            // rebuilds the service. An empty one keeps the current URL.
                            if (!StringUtils.isEmpty(configBean.getBaseUrl())) {
                                SpUtils.getInstance().encode("baseUrl", TORRERIOEncryptUtil.encrypt(configBean.getBaseUrl()));
                                RetrofitUtils.initHttpService();
                            }
                            // The view is notified only after every key above has been written.
                            getView().initConfig(configBean);
                        } else {
                            // A null result or payload falls back to the config from
                            // DataDecryptUtils. If that is also null, the load-failure message is
                            // shown.
                            ConfigBean configBean = DataDecryptUtils.getConfig();
                            if (configBean != null) {
                                getView().initConfig(configBean);
                            } else {
                                getView().showError("配置加载失败");
                            }
                        }
                    }
                });
    }
}
