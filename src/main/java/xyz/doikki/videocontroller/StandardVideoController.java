package xyz.doikki.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.torrerio.baselibs.rx.RxBus;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.SelectView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.PlayNextEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player's standard controller: lock button, loading indicator, the title bar and the
 * standard components, plus the fork's buttons (cast, picture-in-picture, next episode, and the
 * SelectView panel for episodes, speed and scale).
 */
public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    protected ImageView mLockButton;
    protected ProgressBar mLoadingProgress;
    private View mButtons;
    private TitleView mTitleView;
    private SelectView mSelectView;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mLockButton = findViewById(R.id.lock);
        mLockButton.setOnClickListener(this);
        mLoadingProgress = findViewById(R.id.loading);
        mButtons = findViewById(R.id.controller_buttons);
        // Every id here must exist in the layout, or findViewById gives null and this loop throws.
        // All six buttons and the lock share onClick.
        int[] ids = {R.id.controller_cast, R.id.controller_pip, R.id.controller_next,
                R.id.controller_episode, R.id.controller_speed, R.id.controller_scale};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Adds the title bar alone, so back and title work before the video's data arrives. */
    public void addTitleControlComponent(String title, boolean isLive) {
        mTitleView = new TitleView(getContext());
        mTitleView.setTitle(title);
        addControlComponent(mTitleView);
        setCanChangePosition(!isLive);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive, new ArrayList<>(), null);
    }

    /**
     * The standard components, the title bar (kept if already added) and the SelectView with the
     * sources and episodes; called again, it replaces the components it added before.
     */
    public void addDefaultControlComponent(String title, boolean isLive, List<PlayResBean> sources, List<ResNumberBean> numbers) {
        // A second call finds mSelectView set. It drops every component, then re-adds the existing
        // title bar, so the title survives the rebuild.
        if (mSelectView != null) {
            removeAllControlComponent();
            addControlComponent(mTitleView);
        }
        // Only when addTitleControlComponent never ran.
        if (mTitleView == null) {
            mTitleView = new TitleView(getContext());
            addControlComponent(mTitleView);
        }
        mTitleView.setTitle(title);
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepareView);
        addControlComponent(isLive ? new LiveControlView(getContext()) : new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
        // The two-argument overload passes an empty source list and null numbers.
        mSelectView = new SelectView(getContext(), sources, numbers);
        addControlComponent(mSelectView);
        setCanChangePosition(!isLive);
    }

    /**
     * Both views must exist: call addDefaultControlComponent first, or this throws.
     */
    public void setTitleAndNumbers(String title, List<ResNumberBean> numbers) {
        mTitleView.setTitle(title);
        mSelectView.setNumbers(numbers);
    }

    /** Tells every component to show the select panel: 0 episodes, 1 speed, 2 scale. */
    public void showSelectView(int type) {
        // Every component gets the call, and each decides whether that type concerns it.
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onSelectViewShow(type);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.controller_cast) {
            RxBus.getDefault().post(new TvPlayEvent());
        } else if (id == R.id.controller_pip) {
            RxBus.getDefault().post(new PiPEvent());
        } else if (id == R.id.controller_next) {
            RxBus.getDefault().post(new PlayNextEvent());
        } else if (id == R.id.controller_episode) {
            showSelectView(0);
        } else if (id == R.id.controller_speed) {
            showSelectView(1);
        } else if (id == R.id.controller_scale) {
            showSelectView(2);
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        mLockButton.setSelected(isLocked);
        Toast.makeText(getContext(), isLocked ? R.string.dkplayer_locked : R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock button is only toggled in full screen. Elsewhere it keeps the GONE set by
        // onPlayerStateChanged.
        if (mControlWrapper.isFullScreen()) {
            mLockButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
        // While locked, the button row stays hidden even when the controller shows.
        mButtons.setVisibility(isVisible && !isLocked() ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // Visible only in full screen and while the controller is showing.
        mLockButton.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN && isShowing() ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        boolean loading = playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING;
        mLoadingProgress.setVisibility(loading ? VISIBLE : GONE);
        // Only the button's selected look is reset here; toggleLockState is not called.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mLockButton.setSelected(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed while locked: the controller shows with a hint, so locked full screen
        // cannot be left with back.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Back first leaves full screen; stopFullScreen's result says whether the press was used.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
