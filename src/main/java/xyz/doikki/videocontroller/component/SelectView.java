/*
 * Builds a side panel for a video player controller where the user picks an episode, a playback
 * speed or a screen scale. One MultiTypeAdapter feeds three RecyclerViews. onSelectViewShow hides
 * every list, shows the one for the requested type and replaces the adapter's items with that
 * type's data. Episodes are grouped by source: the three-argument constructor adds one tab per
 * source, and picking a tab swaps the episode list and the grid's column count. The panel starts
 * GONE, slides in from the right when shown, and slides out when the surrounding frame is tapped
 * or dismiss() is called.
 */
package xyz.doikki.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.ViewAnimationUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.data.bean.play.ResNumberBean;

import com.angcyo.tablayout.DslTabLayout;

import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.bean.ScreenScaleBean;
import xyz.doikki.videocontroller.component.viewbinder.NumberViewBinder;
import xyz.doikki.videocontroller.component.viewbinder.ScaleViewBinder;
import xyz.doikki.videocontroller.component.viewbinder.SpeedViewBinder;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The controller drives this component through attach and the state callbacks; only attach,
 * onPlayerStateChanged and onSelectViewShow do any work.
 */
public class SelectView extends FrameLayout implements IControlComponent, View.OnClickListener {


    /**
     * Set by attach; onPlayerStateChanged and onSelectViewShow dereference it, so attach must run
     * before either is called.
     */
    private ControlWrapper mControlWrapper;

    private FrameLayout frameLayout;
    private RecyclerView rvVideoSpeed;
    private LinearLayout llVideoNumber;
    private LinearLayout llNoBox;
    private DslTabLayout mTabLayoutZy3;

    private RecyclerView rvVideoScreenScale;
    private RecyclerView rvVideoNumber;


    private LinearLayout mSelectContainer;

    /**
     * Shared by the speed, episode and scale lists, so each setItems call changes what all three
     * would render; only the list made visible beside it shows the right data.
     */
    MultiTypeAdapter commonAdapter;

    /**
     * Offered when playCore is "exo"; Float items are drawn by SpeedViewBinder.
     */
    private List<Float> speedList = new LinkedList<Float>() {{
        add(3f);
        add(2f);
        add(1.75f);
        add(1.5f);
        add(1.25f);
        add(1f);
        add(0.75f);
        add(0.5f);
    }};

    /**
     * Same rates as speedList without 3x, used for "ijk" and every other playCore value.
     */
    private List<Float> speed2List = new LinkedList<Float>() {{
        add(2f);
        add(1.75f);
        add(1.5f);
        add(1.25f);
        add(1f);
        add(0.75f);
        add(0.5f);
    }};

    /**
     * Each entry pairs a label with the VideoView scale constant it selects and is drawn by
     * ScaleViewBinder.
     */
    private List<ScreenScaleBean> screenScaleBeanList = new LinkedList<ScreenScaleBean>() {{
        add(new ScreenScaleBean("原尺寸", VideoView.SCREEN_SCALE_DEFAULT));
        add(new ScreenScaleBean("16:9", VideoView.SCREEN_SCALE_16_9));
        add(new ScreenScaleBean("填充", VideoView.SCREEN_SCALE_CENTER_CROP));
        add(new ScreenScaleBean("拉伸", VideoView.SCREEN_SCALE_MATCH_PARENT));
    }};


    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No field has been assigned yet, so numbers is null, the column check below throws and the
     * episode grid always starts with 4 columns, and no source tabs are added.
     */
    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout's children to this view; every findViewById below depends on it.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_select_view, this, true);

        frameLayout = findViewById(R.id.select_frame);
        frameLayout.setOnClickListener(this);

        mSelectContainer = findViewById(R.id.select_container);
        rvVideoSpeed = findViewById(R.id.rv_video_speed);
        rvVideoSpeed.setLayoutManager(new LinearLayoutManager(getContext()));

        llVideoNumber = findViewById(R.id.ll_video_number);
        llNoBox = findViewById(R.id.number_no_box);

        // Makes the box clickable, so taps on it are consumed here rather than falling through to
        // views behind it.
        llNoBox.setOnClickListener(v -> {
        });

        mTabLayoutZy3 = findViewById(R.id.tl_zy3);
        mTabLayoutZy3.configTabLayoutConfig(config -> {
            config.setOnSelectItemView((itemView, index, select, fromUser) -> {
                return false;
            });
            config.setOnSelectViewChange((fromView, selectViewList, reselect, fromUser) -> {
                return null;
            });
            // Only the first selected index is used: it sets the columns, is recorded, and then
            // selects whose episodes replace numbers and the adapter's items.
            config.setOnSelectIndexChange((fromIndex, selectIndexList, reselect, fromUser) -> {
                try {
                    if ((numbers.get(0).getPlayKey().length()) > 10) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        rvVideoNumber.setLayoutManager(gridLayoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                        rvVideoNumber.setLayoutManager(gridLayoutManager);
                    }
                } catch (Exception e) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    rvVideoNumber.setLayoutManager(gridLayoutManager);
                }
                // The index is stored as a decimal string, e.g. the third tab stores "2".
                CacheManager.putString("fullTabZyIndex", selectIndexList.get(0) + "");
                Items items = new Items();
                List<ResNumberBean> list = playResBeanList.get(selectIndexList.get(0)).getNumbers();
                numbers = list;
                items.addAll(list);
                commonAdapter.setItems(items);
                commonAdapter.notifyDataSetChanged();
                return null;
            });
            return null;
        });

        // Assigned after the tab listeners are registered; they only run on a later selection,
        // when the field is set.
        rvVideoNumber = findViewById(R.id.rv_video_number);
        //集数名称较长时每行展示3个，否则4个
        try {
            // The threshold is strictly greater than 10: a play key of 11 characters gives 3
            // columns, one of exactly 10 gives 4.
            if ((numbers.get(0).getPlayKey().length()) > 10) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                rvVideoNumber.setLayoutManager(gridLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                rvVideoNumber.setLayoutManager(gridLayoutManager);
            }
        } catch (Exception e) {
            //避免空指针异常
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvVideoNumber.setLayoutManager(gridLayoutManager);
        }


        rvVideoScreenScale = findViewById(R.id.rv_video_screen_scale);
        rvVideoScreenScale.setLayoutManager(new LinearLayoutManager(getContext()));

        // Items are routed to binders by class: Float to speed rows, ScreenScaleBean to scale
        // rows, ResNumberBean to episode cells, whose binder receives this panel.
        commonAdapter = new MultiTypeAdapter();
        commonAdapter.register(Float.class, new SpeedViewBinder());
        commonAdapter.register(ScreenScaleBean.class, new ScaleViewBinder());
        commonAdapter.register(ResNumberBean.class, new NumberViewBinder(this));
        rvVideoSpeed.setAdapter(commonAdapter);
        rvVideoNumber.setAdapter(commonAdapter);
        rvVideoScreenScale.setAdapter(commonAdapter);


        // Hidden until onSelectViewShow reveals it.
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN && mControlWrapper.isShowing()) {
            mControlWrapper.isLocked();
        }

        // Without a hosting Activity or a display cutout the container's padding is left
        // unchanged.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || !mControlWrapper.hasCutout()) return;

        int orientation = activity.getRequestedOrientation();
        int cutoutHeight = mControlWrapper.getCutoutHeight();
        // Landscape pads the left edge by the cutout height and reverse landscape pads the right.
        // Portrait clears the padding. Any other requested orientation keeps the previous padding.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mSelectContainer.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mSelectContainer.setPadding(cutoutHeight, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            mSelectContainer.setPadding(0, 0, cutoutHeight, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onSelectViewShow(int type) {
        // Hides the controller and every section first, so only the one chosen below is shown.
        // Type 0 is episodes, 1 is speed and 2 is scale. Any other value leaves all sections
        // hidden and the panel is not animated in.
        mControlWrapper.hide();
        llNoBox.setVisibility(GONE);
        llVideoNumber.setVisibility(GONE);
        rvVideoSpeed.setVisibility(GONE);
        rvVideoScreenScale.setVisibility(GONE);
        if (type == 0) {
            // With no episodes the panel is not shown at all; the user only gets a toast.
            if (numbers == null || numbers.size() <= 0) {
                ToastUtils.showShort("没有集数可选");
                return;
            }
            llVideoNumber.setVisibility(VISIBLE);
            Items items = new Items();
            items.addAll(numbers);
            commonAdapter.setItems(items);
            // Raises the panel above its siblings in the parent before it slides in, so it is not
            // drawn under other controller views.
            this.bringToFront();
            // Restores the cached tab only when a value exists; Integer.valueOf throws on a
            // non-numeric string.
            if (!StringUtils.isEmpty(CacheManager.getString("tabZyIndex"))) {
                mTabLayoutZy3.setCurrentItem(Integer.valueOf(CacheManager.getString("tabZyIndex")), true, false);
            }
            ViewAnimationUtils.visibleViewByRight(this, false);
        }

        if (type == 1) {
            rvVideoSpeed.setVisibility(VISIBLE);
            Items items = new Items();
            // Exactly "exo" gets the list with 3x; "ijk" and any other string get speed2List.
            switch (SpUtils.getInstance().decodeString("playCore")) {
                case "exo":
                    items.addAll(speedList);
                    break;
                case "ijk":
                    items.addAll(speed2List);
                    break;
                default:
                    items.addAll(speed2List);
                    break;
            }
            commonAdapter.setItems(items);
            this.bringToFront();
            ViewAnimationUtils.visibleViewByRight(this, false);
        }

        if (type == 2) {
            rvVideoScreenScale.setVisibility(VISIBLE);
            Items items = new Items();
            items.addAll(screenScaleBeanList);
            commonAdapter.setItems(items);
            this.bringToFront();
            ViewAnimationUtils.visibleViewByRight(this, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_frame) {
            // Tapping the surrounding frame closes the panel and shows the no-box layer again;
            // dismiss() does the same for callers.
            llNoBox.setVisibility(VISIBLE);
            // Slides the panel out to the right instead of hiding it at once.
            ViewAnimationUtils.goneViewByRight(this, false);
        }
    }

    /**
     * Public counterpart of tapping the frame. It restores llNoBox, which onSelectViewShow hides,
     * and slides the panel out.
     */
    public void dismiss() {
        llNoBox.setVisibility(VISIBLE);
        ViewAnimationUtils.goneViewByRight(this, false);
    }

    /**
     * One entry per source tab, in tab order, so a tab index is also an index into this list; only
     * the three-argument constructor sets it.
     */
    private List<PlayResBean> playResBeanList;

    /**
     * Episodes of the current source. Tab selection and setNumbers replace them, and
     * onSelectViewShow(0) reads them.
     */
    private List<ResNumberBean> numbers;

    /**
     * Only the field changes. The adapter keeps its current items until the next
     * onSelectViewShow(0) or tab change, so the notify below redraws the old items.
     */
    public void setNumbers(List<ResNumberBean> numbers) {
        // 更新数据源
        this.numbers = numbers;
        if (commonAdapter != null) {
            // 重新适配
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Repeats the setup of the other constructors, then stores the sources and episodes and builds
     * the source tabs.
     */
    public SelectView(Context context, List<PlayResBean> playResBeanList, List<ResNumberBean> numbers) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_select_view, this, true);

        frameLayout = findViewById(R.id.select_frame);
        frameLayout.setOnClickListener(this);

        mSelectContainer = findViewById(R.id.select_container);
        rvVideoSpeed = findViewById(R.id.rv_video_speed);
        rvVideoSpeed.setLayoutManager(new LinearLayoutManager(getContext()));
        llVideoNumber = findViewById(R.id.ll_video_number);
        llNoBox = findViewById(R.id.number_no_box);

        llNoBox.setOnClickListener(v -> {
        });

        mTabLayoutZy3 = findViewById(R.id.tl_zy3);
        mTabLayoutZy3.configTabLayoutConfig(config -> {
            config.setOnSelectItemView((itemView, index, select, fromUser) -> {
                return false;
            });
            config.setOnSelectViewChange((fromView, selectViewList, reselect, fromUser) -> {
                return null;
            });
            // Reads from this.playResBeanList, which is assigned before any user selection can
            // fire this.
            config.setOnSelectIndexChange((fromIndex, selectIndexList, reselect, fromUser) -> {
                // The columns follow the newly selected source's episodes; a null, empty or
                // null-key list falls through to the catch and keeps 4 columns.
                try {
                    if ((this.playResBeanList.get(selectIndexList.get(0)).getNumbers().get(0).getPlayKey().length()) > 10) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                        rvVideoNumber.setLayoutManager(gridLayoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                        rvVideoNumber.setLayoutManager(gridLayoutManager);
                    }
                } catch (Exception e) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    rvVideoNumber.setLayoutManager(gridLayoutManager);
                }
                // Same index record as in the other constructor, e.g. the first tab stores "0".
                CacheManager.putString("fullTabZyIndex", selectIndexList.get(0) + "");
                Items items = new Items();
                List<ResNumberBean> list = this.playResBeanList.get(selectIndexList.get(0)).getNumbers();
                this.numbers = list;
                items.addAll(list);
                commonAdapter.setItems(items);
                commonAdapter.notifyDataSetChanged();
                return null;
            });
            return null;
        });

        // Assigned after the listeners are registered but before any selection can trigger them.
        rvVideoNumber = findViewById(R.id.rv_video_number);
        //集数名称较长时每行展示3个，否则4个
        try {
            // The fields are assigned at the end, so the episodes passed in decide the columns;
            // a null or empty list falls back to 4.
            if ((numbers.get(0).getPlayKey().length()) > 10) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                rvVideoNumber.setLayoutManager(gridLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                rvVideoNumber.setLayoutManager(gridLayoutManager);
            }
        } catch (Exception e) {
            //避免空指针异常
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvVideoNumber.setLayoutManager(gridLayoutManager);
        }

        rvVideoScreenScale = findViewById(R.id.rv_video_screen_scale);
        rvVideoScreenScale.setLayoutManager(new LinearLayoutManager(getContext()));

        commonAdapter = new MultiTypeAdapter();
        commonAdapter.register(Float.class, new SpeedViewBinder());
        commonAdapter.register(ScreenScaleBean.class, new ScaleViewBinder());
        commonAdapter.register(ResNumberBean.class, new NumberViewBinder(this));
        rvVideoSpeed.setAdapter(commonAdapter);
        rvVideoNumber.setAdapter(commonAdapter);
        rvVideoScreenScale.setAdapter(commonAdapter);
        // Hidden before the data fields are set; onSelectViewShow later reveals it.
        setVisibility(GONE);
        // Set after the adapter exists. A null playResBeanList makes the loop below throw a
        // NullPointerException, while a null numbers only means "no episodes" when the panel is
        // shown.
        this.playResBeanList = playResBeanList;
        this.numbers = numbers;
        // One tab per source, labelled with its resource name, added in list order so tab
        // positions match list indexes.
        for (PlayResBean bean : this.playResBeanList) {
            // Inflated without attaching so it gets layout params from the tab layout; addView
            // then inserts it explicitly.
            TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_textview, mTabLayoutZy3, false);
            tabView.setText(bean.getResName());
            mTabLayoutZy3.addView(tabView);
        }
    }
}
