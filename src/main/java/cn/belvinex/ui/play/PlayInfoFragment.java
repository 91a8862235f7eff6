/*
 * Shows a video's description list in a RecyclerView backed by an adapter handed in through
 * newInstance. The view is bound with ButterKnife in onViewCreated and unbound in onDestroyView.
 * If the adapter is missing, it is read from the PlayPiPActivity host, and a one-item skeleton
 * layout is bound to the list.
 */
package cn.belvinex.ui.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.ui.play.decoration.ItemDecoration;

/**
 * 视频简介
 */
public class PlayInfoFragment extends Fragment {
    @BindView(R.id.rv_video_content)
    RecyclerView mRvVideoContent;


    /**
     * Supplied by newInstance and not saved with the fragment's state; after the fragment is
     * recreated by the system it is taken from the host activity.
     */
    CommonAdapter commonAdapter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_info, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // requireActivity() is cast to PlayPiPActivity, so this fallback only works inside that
        // activity.
        if (commonAdapter == null) {
            commonAdapter = ((PlayPiPActivity) requireActivity()).commonAdapter;
        }
        mRvVideoContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new decoration is added on each view creation; the old view and its decorations go
        // away in onDestroyView.
        mRvVideoContent.addItemDecoration(new ItemDecoration());
        mRvVideoContent.setAdapter(commonAdapter);
        commonAdapter.bindSkeletonScreen(mRvVideoContent, R.layout.skeleton_default_player, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound field is cleared here, so mRvVideoContent is null until the view is created
        // again.
        unbinder.unbind();
    }

    public static PlayInfoFragment newInstance(CommonAdapter commonAdapter) {
        PlayInfoFragment fragment = new PlayInfoFragment();
        fragment.commonAdapter = commonAdapter;
        return fragment;
    }
}
