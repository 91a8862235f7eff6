package cn.torrerio.baselibs.net;

import cn.torrerio.baselibs.mvp.IView;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands a successful API result to onSuccess; a failed code, a broken connection or a bad
 * answer go to onFailure, the last two with isNetError set.
 */
public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    protected final IView view;
    protected final boolean showLoading;

    /**
     * showLoading defaults to true.
     */
    public BaseObserver(IView view) {
        this(view, true);
    }

    public BaseObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(BaseHttpResult<T> result);

    public abstract void onFailure(String msg, boolean isNetError);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull BaseHttpResult<T> result) {
        if (result.isSuccess()) {
            onSuccess(result);
        } else {
            // A failed code passes the server's msg, which may be null, with isNetError false.
            onFailure(result.getMsg(), false);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Stream errors include parse failures as well as broken connections, and both are
        // reported with isNetError true. A missing message is replaced by a fixed text.
        onFailure(e.getMessage() == null ? "网络异常" : e.getMessage(), true);
    }

    @Override
    public void onComplete() {
    }
}
