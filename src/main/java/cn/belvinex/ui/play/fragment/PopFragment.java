package cn.belvinex.ui.play.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.PopViewEvent;
import cn.belvinex.ui.common.viewbinder.NumberViewBinder;
import cn.belvinex.ui.play.LocalPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import me.drakeet.multitype.ItemViewBinder;

/**
 * The play screen's bottom pop: type 0 a source's episodes, 1 the synopsis, 2 the source's
 * episodes to download; the close button posts PopViewEvent("hide").
 */
public class PopFragment extends Fragment {
    String title;
    List<ResNumberBean> numbers;
    int playIndex;
    int type;
    PlayBean playBean;
    Map<String, String> headers;
    CommonAdapter commonAdapter = new CommonAdapter();
    /** Urls of the episodes being downloaded. */
    Set<String> downloading = new HashSet<>();

    /**
     * headers must be non-null for type 2, since download iterates it.
     */
    public static PopFragment getInstance(String title, List<ResNumberBean> numbers, int playIndex, int type,
                                          PlayBean playBean, int zyIndex, Map<String, String> headers) {
        PopFragment fragment = new PopFragment();
        fragment.title = title;
        fragment.numbers = numbers;
        fragment.playIndex = playIndex;
        fragment.type = type;
        fragment.playBean = playBean;
        fragment.headers = headers;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> RxBus.getDefault().post(new PopViewEvent("hide")));
        RecyclerView rvPop = view.findViewById(R.id.rv_pop);
        // The synopsis returns before the adapter is set up; playBean must be non-null here.
        if (type == 1) {
            rvPop.setVisibility(View.GONE);
            view.findViewById(R.id.sv_content).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_content)).setText(playBean.getVodName() + "\n" + playBean.getVodRemarks()
                    + "\n地区：" + playBean.getVodArea() + "\n年份：" + playBean.getVodYear() + "\n主演：" + playBean.getVodActor());
            return view;
        }
        // Type 0 uses NumberViewBinder in 4 columns; any other type lists downloads in 2 columns.
        commonAdapter.register(ResNumberBean.class, type == 0 ? new NumberViewBinder(getActivity()) : new DownloadViewBinder());
        rvPop.setLayoutManager(new GridLayoutManager(getContext(), type == 0 ? 4 : 2));
        rvPop.setAdapter(commonAdapter);
        commonAdapter.setItems(numbers);
        // playIndex is a position in numbers, the episode that is playing.
        rvPop.scrollToPosition(playIndex);
        return view;
    }

    /** Where an episode's file goes in the app's storage. */
    private File file(ResNumberBean bean) {
        // The name is the url's hash in hex, "_", then the last path segment, so urls ending in
        // the same file name get different files. For example, hash 439041101 and ".../ep1.mp4"
        // give "1a2b3c4d_ep1.mp4". A negative hash gives eight hex digits, and a url with no path
        // gives a name ending in "_null".
        String url = bean.getPlayValue();
        return new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
    }

    /** Fetches the episode with the source's headers into a .part file, renamed once complete. */
    private void download(ResNumberBean bean, File file) {
        Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(bean.getPlayValue()).openConnection();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Written to .part first, so file.exists(), which marks an episode as downloaded, is
            // true only after a full copy.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The result is renameTo's answer; a failed rename reports failure and leaves the
            // .part file.
            return part.renameTo(file);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false)
                .subscribe(done -> {
                    // Removed whatever the outcome, so a failed episode can be tapped again.
                    downloading.remove(bean.getPlayValue());
                    ToastUtils.showShort(done ? "下载完成" : "下载失败");
                    // Rebinds every row so the labels pick up 已下载 or drop 下载中.
                    commonAdapter.notifyDataSetChanged();
                });
    }

    /** An episode to download: tapped it downloads; once downloaded ("已下载") it opens in LocalPlayActivity. */
    class DownloadViewBinder extends ItemViewBinder<ResNumberBean, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_number, parent, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull ResNumberBean bean) {
            TextView number = (TextView) holder.itemView;
            // Computed at bind time; the click checks exists() again when tapped.
            File file = file(bean);
            // 已下载 wins over 下载中 when the file exists.
            number.setText(bean.getPlayKey() + (file.exists() ? " 已下载" : downloading.contains(bean.getPlayValue()) ? " 下载中" : ""));
            number.setSelected(file.exists());
            number.setOnClickListener(v -> {
                if (file.exists()) {
                    Intent intent = new Intent(getContext(), LocalPlayActivity.class);
                    intent.putExtra("videoName", playBean.getVodName() + " " + bean.getPlayKey());
                    intent.putExtra("videoUrl", file.getAbsolutePath());
                    startActivity(intent);
                } else if (downloading.add(bean.getPlayValue())) {
                    number.setText(bean.getPlayKey() + " 下载中");
                    download(bean, file);
                }
            });
        }
    }
}
