package cn.belvinex.ui.play.fragment.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.app.ParamMap;
import cn.torrerio.baselibs.net.BaseHttpResult;
import cn.torrerio.baselibs.net.BaseObserver;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.rx.RxSchedulers;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.CommentBean;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.belvinex.event.DelCommentEvent;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论: the video's comments from the server; the user's own ones carry a delete button that posts
 * DelCommentEvent.
 */
public class CommentFragment extends Fragment {
    String videoId;
    String tabId;
    CommonAdapter commonAdapter = new CommonAdapter();
    TextView tvEmpty;

    public static CommentFragment getInstance(String title, String videoId, String tabId) {
        CommentFragment fragment = new CommentFragment();
        fragment.videoId = videoId;
        fragment.tabId = tabId;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView rvComment = view.findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter.register(CommentBean.class, new CommentViewBinder());
        rvComment.setAdapter(commonAdapter);
        // Loads each time the view is created.
        refreshData();
        return view;
    }

    /** Reloads the comments; comments on an official video are under tabId "0". */
    public void refreshData() {
        ParamMap paramMap = new ParamMap();
        paramMap.put("vodId", videoId);
        paramMap.put("tabId", StringUtils.isEmpty(tabId) ? "0" : tabId);
        // Gets a null lifecycle provider and a null view, since this fragment is not an IView.
        RetrofitUtils.getHttpService().commentList(paramMap).compose(RxSchedulers.applySchedulers(null))
                .subscribe(new BaseObserver<List<CommentBean>>(null) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CommentBean>> result) {
                        // setItems replaces the whole list with the server's.
                        commonAdapter.setItems(result.getData());
                        commonAdapter.notifyDataSetChanged();
                        // data must be non-null, since isEmpty is called on it; an empty list
                        // shows tv_empty.
                        tvEmpty.setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /** One comment: writer and text, and 删除 on the signed-in user's own comment. */
    class CommentViewBinder extends ItemViewBinder<CommentBean, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_comment, parent, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull CommentBean bean) {
            ((TextView) holder.itemView.findViewById(R.id.tv_user_name)).setText(bean.getUserName());
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(bean.getContent());
            // The user is read on every bind, so signing in or out shows on the next bind.
            User user = SpUtils.getInstance().decodeParcelable("user", User.class);
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            // Shown only when signed in and the ids match; the comment's user id must be non-null,
            // since equals is called on it.
            delete.setVisibility(user != null && bean.getUserId().equals(user.getUserId()) ? View.VISIBLE : View.GONE);
            // Only posts the comment id; whoever listens for DelCommentEvent does the deleting.
            delete.setOnClickListener(v -> RxBus.getDefault().post(new DelCommentEvent(bean.getId())));
        }
    }
}
