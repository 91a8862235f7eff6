package cn.torrerio.baselibs.rx;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Requests run on the io scheduler, answers arrive on the main thread, and the stream ends with
 * the screen that asked.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers(LifecycleProvider<?> provider) {
        return upstream -> {
            // Work is subscribed on io and results are delivered on the main thread, ahead of the
            // lifecycle binding.
            upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // With no provider the stream runs to its end even after the screen is gone. With one,
            // it ends at the matching lifecycle event, such as onDestroy for onCreate.
            return provider == null ? upstream : upstream.compose(provider.<T>bindToLifecycle());
        };
    }
}
