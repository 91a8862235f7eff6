package cn.belvinex.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import butterknife.BindView;
import cn.belvinex.R;
import cn.belvinex.data.bean.AnalysisItem;
import cn.belvinex.data.bean.TvItem;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.ui.common.viewbinder.TipItemViewBinder;
import cn.belvinex.ui.common.viewbinder.TvClassViewBinder;
import cn.belvinex.ui.common.viewbinder.VideoClassViewBinder;
import cn.belvinex.ui.main.other.viewbinder.AnalysisViewBinder;
import cn.belvinex.widget.adapter.MyLoadFailedBinder;
import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.view.MySwipeRefreshLayout;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;

/**
 * The main screen: three lists (videos, TV channels, parse sites) from the server, each pulled
 * to refresh.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {

    /**
     * The page index is fixed by this order: 0 is videos, 1 is TV and 2 is parse sites. The pager,
     * both arrays, getList, showList and errorView all rely on it.
     */
    static final String[] TITLES = {"视频", "电视", "其他"};

    @BindView(R.id.tab_main)
    SlidingTabLayout tabMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;

    /**
     * Sized to match TITLES. Adding a page means growing these arrays and every loop bound of 3.
     */
    final MySwipeRefreshLayout[] refreshLayouts = new MySwipeRefreshLayout[3];
    final CommonAdapter[] adapters = new CommonAdapter[3];

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        // All three pages are built up front and kept. The pager only adds and removes these same
        // views.
        for (int page = 0; page < 3; page++) {
            CommonAdapter adapter = new CommonAdapter();
            adapter.setLoadFailedBinder(new MyLoadFailedBinder());
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (page == 0) {
                adapter.register(String.class, new TipItemViewBinder(this));
                adapter.register(VideoItem.class, new VideoClassViewBinder(this));
                // Page 0 uses the same decoration as the TV page.
                recyclerView.addItemDecoration(new cn.belvinex.ui.main.tv.decoration.ItemDecoration());
            } else if (page == 1) {
                adapter.register(TvItem.class, new TvClassViewBinder(this));
                recyclerView.addItemDecoration(new cn.belvinex.ui.main.tv.decoration.ItemDecoration());
            } else {
                adapter.register(AnalysisItem.class, new AnalysisViewBinder(this));
                recyclerView.addItemDecoration(new cn.belvinex.ui.main.other.decoration.ItemDecoration());
            }
            recyclerView.setAdapter(adapter);
            MySwipeRefreshLayout refreshLayout = new MySwipeRefreshLayout(this);
            refreshLayout.addView(recyclerView);
            // Pull to refresh only, with no load-more.
            refreshLayout.setEnableLoadMore(false);
            adapters[page] = adapter;
            refreshLayouts[page] = refreshLayout;
        }
        // With three pages, a limit of 2 keeps every page attached, so switching tabs never drops
        // a list or its scroll position.
        vpMain.setOffscreenPageLimit(2);
        vpMain.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view itself is the page's key object, matched by identity in
                // isViewFromObject.
                container.addView(refreshLayouts[position]);
                return refreshLayouts[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tabs are bound after the pager has its adapter. Their titles come from TITLES.
        tabMain.setViewPager(vpMain, TITLES);
    }

    @Override
    protected void initListener() {
        for (int page = 0; page < 3; page++) {
            // This copy is needed because a lambda may capture only effectively final locals, and
            // the loop index is not.
            int p = page;
            refreshLayouts[page].setOnRefreshListener(layout -> mPresenter.getList(p));
        }
    }

    @Override
    protected void initData() {
        for (int page = 0; page < 3; page++) {
            // All three lists load at start, not when a page is first shown.
            mPresenter.getList(page);
        }
    }

    @Override
    public void showList(int page, List<?> items) {
        // This stops the spinner even when the load came from initData rather than a pull.
        refreshLayouts[page].finishRefresh();
        // This replaces the whole list. The items must be of the types registered for that page,
        // or the adapter has no binder for them.
        adapters[page].setItems(items);
        adapters[page].notifyDataSetChanged();
    }

    @Override
    public void errorView(int page) {
        // false ends the pull as failed. The adapter then shows its load-failed row.
        refreshLayouts[page].finishRefresh(false);
        adapters[page].showLoadFailed();
    }
}
