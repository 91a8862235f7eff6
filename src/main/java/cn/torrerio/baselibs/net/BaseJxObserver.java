package cn.torrerio.baselibs.net;

import cn.torrerio.baselibs.mvp.IView;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * BaseObserver for the third-party parse servers: code 200 goes to onSuccess.
 */
public abstract class BaseJxObserver<T> implements Observer<JxBaseHttpResult<T>> {

    protected final IView view;
    protected final boolean showLoading;

    public BaseJxObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(JxBaseHttpResult<T> result);

    public abstract void onFailure(String msg, boolean isNetError);

    /**
     * The Disposable is not kept; ending the stream is left to RxSchedulers' lifecycle binding.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull JxBaseHttpResult<T> result) {
        // This is the same 200 as BaseHttpResult. The whole envelope goes to onSuccess so the
        // caller can take the media URL from url or from data.
        if (result.getCode() == BaseHttpResult.SUCCESS) {
            onSuccess(result);
        } else {
            onFailure(result.getMsg(), false);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // A throwable with no message is reported with a fixed text.
        onFailure(e.getMessage() == null ? "网络异常" : e.getMessage(), true);
    }

    @Override
    public void onComplete() {
    }
}
