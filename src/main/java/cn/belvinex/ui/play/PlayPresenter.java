package cn.belvinex.ui.play;

import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseJxObserver;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import cn.torrerio.baselibs.rx.RxSchedulers;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.util.RSAUtil;

import io.reactivex.rxjava3.core.Observable;

/**
 * Runs the play screen's requests (video info, parsing, collect, comments) and hands each answer
 * to the view.
 */
public class PlayPresenter extends BasePresenter<PlayContract.Model, PlayContract.View> {
    @Override
    protected PlayContract.Model createModel() {
        return new PlayModel();
    }

    /**
     * Looks up by id alone; getOtherVideoInfo adds tabId. Both answer through videoInfo.
     */
    public void getVideoInfo() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", getView().getVideoId());
        videoInfo(getModel().videoInfo(paramMap));
    }

    public void getOtherVideoInfo() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", getView().getVideoId());
        paramMap.put("tabId", getView().getTabId());
        videoInfo(getModel().otherVideoInfo(paramMap));
    }

    /**
     * Shared by both lookups: success passes the data as is, and failure shows the message before
     * errorView.
     */
    private void videoInfo(Observable<BaseHttpResult<PlayBean>> request) {
        request.compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayBean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<PlayBean> result) {
                        getView().videoInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                        getView().errorView();
                    }
                });
    }

    /** Server parse of a source's page url; the answer carries url back so the view can drop a stale one. */
    public void urlAnalysis(String url, String key) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("url", url);
        paramMap.put("key", key);
        // Failure shows no message here; the view gets null, false and the same url and decides
        // what to try next.
        getModel().urlAnalysis(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        getView().analysisResult(result.getData(), true, url);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().analysisResult(null, false, url);
                    }
                });
    }

    /** Parse through a third-party parse server (parse url + page url); url is the page url. */
    public void localhostAnalysis(String analysisUrl, String type, String url) {
        getModel().localhostAnalysis(analysisUrl).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseJxObserver<YueLiangAnalysis>(getView(), true) {
                    @Override
                    public void onSuccess(JxBaseHttpResult<YueLiangAnalysis> result) {
                        // A success with an empty or missing address is reported as a failed
                        // parse.
                        String parsed = parsedUrl(result, type);
                        getView().localAnalysisResult(parsed, !StringUtils.isEmpty(parsed), url);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().localAnalysisResult(null, false, url);
                    }
                });
    }

    /**
     * Like urlAnalysis for a TV source, but the results carry no page url back.
     */
    public void tvUrlAnalysis(String url, String key) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("url", url);
        paramMap.put("key", key);
        getModel().tvUrlAnalysis(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        getView().tvAnalysisResult(result.getData(), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().tvAnalysisResult(null, false);
                    }
                });
    }

    /**
     * TV counterpart of localhostAnalysis; an empty parsed address also counts as failure.
     */
    public void tvLocalhostAnalysis(String analysisUrl, String type) {
        getModel().tvLocalhostAnalysis(analysisUrl).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseJxObserver<YueLiangAnalysis>(getView(), true) {
                    @Override
                    public void onSuccess(JxBaseHttpResult<YueLiangAnalysis> result) {
                        String parsed = parsedUrl(result, type);
                        getView().tvLocalAnalysisResult(parsed, !StringUtils.isEmpty(parsed));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().tvLocalAnalysisResult(null, false);
                    }
                });
    }

    /** "ylys" answers hold the address RSA-wrapped inside data; other parse servers give it plain in url. */
    private static String parsedUrl(JxBaseHttpResult<YueLiangAnalysis> result, String type) {
        // type must be non-null, since equals is called on it. For "ylys", data must be present.
        if (type.equals("ylys")) {
            String url = result.getData().getUrl();
            // An empty wrapped url yields null, which the callers report as failure.
            return StringUtils.isEmpty(url) ? null : RSAUtil.decryptVideoUrl(url);
        }
        // Other types read the top-level url, which may be empty.
        return result.getUrl();
    }

    /**
     * The new collected state is data == true, and null data counts as not collected. The server's
     * message goes to the view on success too.
     */
    public void collection(String vodId) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", vodId);
        getModel().collection(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<Boolean>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        getView().collectResult(true, result.getMsg(), Boolean.TRUE.equals(result.getData()));
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().collectResult(false, msg, false);
                    }
                });
    }

    /**
     * On failure only the message is shown; commentResult is not called.
     */
    public void sendComment(String content, Long vodId, String tabId) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("content", content);
        paramMap.put("vodId", vodId);
        paramMap.put("tabId", tabId);
        getModel().sendComment(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        getView().commentResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                    }
                });
    }

    /**
     * On failure only the message is shown; delCommentResult is not called.
     */
    public void delComment(String id) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("id", id);
        getModel().delComment(paramMap).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        getView().delCommentResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg);
                    }
                });
    }
}
