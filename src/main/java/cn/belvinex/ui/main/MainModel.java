package cn.belvinex.ui.main;

import java.util.List;

import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import io.reactivex.rxjava3.core.Observable;

/**
 * Forwards the main screen's requests to the API.
 */
public class MainModel extends BaseModel implements MainContract.Model {

    /**
     * The Observables are returned as the service gives them; MainPresenter adds the schedulers
     * and the lifecycle binding.
     */
    @Override
    public Observable<BaseHttpResult<List<String>>> tips(ParamMap params) {
        // Each call asks RetrofitUtils for the service and passes params through unchanged.
        return RetrofitUtils.getHttpService().tips(params);
    }

    @Override
    public Observable<BaseHttpResult<List<VideoItem>>> videoList(ParamMap params) {
        return RetrofitUtils.getHttpService().videoList(params);
    }

    @Override
    public Observable<BaseHttpResult<List<TvItem>>> tvList(ParamMap params) {
        return RetrofitUtils.getHttpService().tvList(params);
    }

    @Override
    public Observable<BaseHttpResult<List<AnalysisItem>>> analysisList(ParamMap params) {
        return RetrofitUtils.getHttpService().analysisList(params);
    }
}
