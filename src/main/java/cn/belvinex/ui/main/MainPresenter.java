package cn.belvinex.ui.main;

import java.util.ArrayList;
import java.util.List;

import cn.belvinex.data.bean.VideoItem;
import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.rx.RxSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Loads the main screen's lists; the video list starts with the tips.
 */
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    @Override
    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * Raw Observable because the three branches emit lists of different element types.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getList(int page) {
        ParamMap paramMap = new ParamMap();
        // Any page other than 1 or 2 loads the video page. Tips and videos are zipped, so if
        // either request fails the whole page fails.
        Observable request = page == 1 ? getModel().tvList(paramMap)
                : page == 2 ? getModel().analysisList(paramMap)
                : Observable.zip(getModel().tips(paramMap), getModel().videoList(paramMap), MainPresenter::join);
        request.compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<?>>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<?>> result) {
                        // On the video page this is the joined list, tips first.
                        getView().showList(page, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                        getView().errorView(page);
                    }
                });
    }

    /**
     * Tips come first, then videos, and a null data list adds nothing; for example, 2 tips and 10
     * videos give 12 items. The code and message are taken only from the videos answer.
     */
    private static BaseHttpResult<List<Object>> join(BaseHttpResult<List<String>> tips, BaseHttpResult<List<VideoItem>> videos) {
        List<Object> items = new ArrayList<>();
        if (tips.getData() != null) {
            items.addAll(tips.getData());
        }
        if (videos.getData() != null) {
            items.addAll(videos.getData());
        }
        BaseHttpResult<List<Object>> result = new BaseHttpResult<>();
        result.setCode(videos.getCode());
        result.setMsg(videos.getMsg());
        result.setData(items);
        return result;
    }
}
