/*
 * Implements the play screen's model by forwarding each request to an HTTP service. RetrofitUtils
 * handles the main server calls and JxRetrofitUtils the two localhost analysis calls. Every method
 * returns the service's Observable as is, with no subscription, threading or error handling,
 * leaving those to the caller.
 */
package cn.belvinex.ui.play;

import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.mvp.BaseModel;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.JxBaseHttpResult;
import cn.belvinex.data.bean.analysis.YueLiangAnalysis;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.data.repository.JxRetrofitUtils;
import cn.belvinex.data.repository.RetrofitUtils;

import io.reactivex.rxjava3.core.Observable;

public class PlayModel extends BaseModel implements PlayContract.Model {
    /*
     * 请求视频信息
     */
    @Override
    public Observable<BaseHttpResult<PlayBean>> videoInfo(ParamMap params) {
        return RetrofitUtils.getHttpService().videoInfo(params);
    }


    @Override
    public Observable<BaseHttpResult<PlayBean>> otherVideoInfo(ParamMap params) {
        return RetrofitUtils.getHttpService().otherVideoInfo(params);
    }


    //播放页主页解析
    @Override
    public Observable<BaseHttpResult<String>> urlAnalysis(ParamMap params) {
        return RetrofitUtils.getHttpService().urlAnalysis(params);
    }

    //收藏
    @Override
    public Observable<BaseHttpResult<Boolean>> collection(ParamMap params) {
        return RetrofitUtils.getHttpService().collection(params);
    }

    //评论
    @Override
    public Observable<BaseHttpResult<String>> sendComment(ParamMap params) {
        return RetrofitUtils.getHttpService().sendComment(params);
    }

    //删除评论
    @Override
    public Observable<BaseHttpResult<String>> delComment(ParamMap params) {
        return RetrofitUtils.getHttpService().delComment(params);
    }

    //url
    //远程解析
    @Override
    public Observable<JxBaseHttpResult<YueLiangAnalysis>> localhostAnalysis(String url) {
        // Goes to the JxRetrofitUtils service, whose result type is JxBaseHttpResult.
        return JxRetrofitUtils.getHttpService().localhostAnalysis(url);
    }

    //获取投屏解析地址
    @Override
    public Observable<BaseHttpResult<String>> tvUrlAnalysis(ParamMap params) {
        // Calls the same urlAnalysis service method as urlAnalysis above, so TV and normal
        // analysis differ only in the params passed.
        return RetrofitUtils.getHttpService().urlAnalysis(params);
    }


    //url
    //获取投屏推送地址  远程解析
    @Override
    public Observable<JxBaseHttpResult<YueLiangAnalysis>> tvLocalhostAnalysis(String url) {
        // Likewise calls the same localhostAnalysis method as localhostAnalysis, with the URL
        // passed straight through.
        return JxRetrofitUtils.getHttpService().localhostAnalysis(url);
    }

}
