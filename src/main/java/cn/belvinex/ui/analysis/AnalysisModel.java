package cn.belvinex.ui.analysis;

import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.belvinex.data.repository.JxRetrofitUtils;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Forwards the parse requests: webAnalysis to the API, localhostAnalysis to the parse server by full URL.
 */
public class AnalysisModel extends BaseModel implements AnalysisContract.Model {

    @Override
    public Observable<BaseHttpResult<String>> webAnalysis(ParamMap params) {
        // This goes through the API client, which sends the stored token to the API base URL.
        return RetrofitUtils.getHttpService().webAnalysis(params);
    }

    @Override
    public Observable<JxBaseHttpResult<YueLiangAnalysis>> localhostAnalysis(String url) {
        // This goes through the header client instead. url must be absolute because @Url overrides
        // the base URL, and no token is sent.
        return JxRetrofitUtils.getHttpService().localhostAnalysis(url);
    }
}
