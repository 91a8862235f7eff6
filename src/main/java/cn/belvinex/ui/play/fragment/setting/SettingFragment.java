package cn.belvinex.ui.play.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.torrerio.baselibs.utils.SpUtils;
import cn.belvinex.R;

/**
 * 设置: switches for the preferences the play screens read (autoPlay, playCore, playerPip,
 * simpleProjection, downloadPlayCore).
 */
public class SettingFragment extends Fragment {

    /**
     * The arguments are not read; every call returns a new fragment with no arguments set.
     */
    public static SettingFragment getInstance(String title, String videoId, String tabId) {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Each switch pairs a stored key with its on and off strings: playCore holds "exo" when on
        // and "ijk" when off.
        bind(view, R.id.sw_auto_play, "autoPlay", "true", "false");
        bind(view, R.id.sw_play_core, "playCore", "exo", "ijk");
        bind(view, R.id.sw_player_pip, "playerPip", "true", "false");
        bind(view, R.id.sw_simple_projection, "simpleProjection", "true", "false");
        bind(view, R.id.sw_download_play_core, "downloadPlayCore", "exo", "ijk");
        return view;
    }

    /** The switch shows whether key holds on, and stores on or off when flipped. */
    private void bind(View view, int id, String key, String on, String off) {
        Switch sw = view.findViewById(id);
        // A key never written, or holding any other string, shows the switch off.
        sw.setChecked(on.equals(SpUtils.getInstance().decodeString(key)));
        // The listener is set after setChecked, so showing the stored state does not write it
        // back.
        sw.setOnCheckedChangeListener((button, checked) -> SpUtils.getInstance().encode(key, checked ? on : off));
    }
}
