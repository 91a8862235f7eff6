package cn.belvinex.ui.splash;

import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Forwards the splash screen's requests to the API.
 */
public class SplashModel extends BaseModel implements SplashContract.Model {

    /**
     * Both methods only pass params on to the HTTP service. Nothing is cached or changed here.
     */
    @Override
    public Observable<BaseHttpResult<User>> checkUser(ParamMap params) {
        return RetrofitUtils.getHttpService().checkUser(params);
    }

    @Override
    public Observable<BaseHttpResult<ConfigBean>> config(ParamMap params) {
        return RetrofitUtils.getHttpService().config(params);
    }
}
