package cn.torrerio.baselibs.mvp;

import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the model and the attached view; requests are bound to the view's lifecycle.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {

    private M mModel;
    private V mView;
    private LifecycleProvider<?> mLifecycleProvider;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    protected abstract M createModel();

    /**
     * The view need not be this presenter's V: a screen may share another screen's presenter.
     */
    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        // The cast is unchecked. A view of another type only fails where getView() is used as V.
        mView = (V) view;
        if (view instanceof LifecycleProvider) {
            // Only views that are lifecycle providers, such as RxAppCompatActivity, get one.
            // Otherwise this stays null and RxSchedulers binds nothing.
            mLifecycleProvider = (LifecycleProvider<?>) view;
        }
        // A new model is made on every attach.
        mModel = createModel();
    }

    public void detachView() {
        // clear, not dispose, so the same CompositeDisposable still accepts requests after the
        // view is attached again.
        mDisposable.clear();
        mView = null;
    }

    public M getModel() {
        return mModel;
    }

    public V getView() {
        // This is null after detachView, so callbacks that arrive late must check it.
        return mView;
    }

    public LifecycleProvider<?> getLifecycleProvider() {
        return mLifecycleProvider;
    }

    public void addDispose(Disposable disposable) {
        mDisposable.add(disposable);
    }
}
