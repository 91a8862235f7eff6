package cn.torrerio.baselibs.mvp;

/**
 * A screen a presenter talks to.
 */
public interface IView {

    /**
     * msg may be null when the server's envelope had none. BaseMvpActivity shows it as a short
     * toast.
     */
    void showError(String msg);
}
