package cn.belvinex.ui.tvplay;

import cn.belvinex.data.bean.TvInfoBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Forwards the live TV screens' requests to the API.
 */
public class TvPlayModel extends BaseModel implements TvPlayContract.Model {

    /**
     * Both methods only pass params on to the HTTP service. Nothing is cached or changed here.
     */
    @Override
    public Observable<BaseHttpResult<TvInfoBean>> tvInfo(ParamMap params) {
        return RetrofitUtils.getHttpService().tvInfo(params);
    }

    @Override
    public Observable<BaseHttpResult<TvInfoBean>> submitContent(ParamMap params) {
        return RetrofitUtils.getHttpService().submitContent(params);
    }
}
