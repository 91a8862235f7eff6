package cn.belvinex.ui.tvplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class TvPlayPiPActivityTest {

    private static String text(TvPlayPiPActivity activity, int row, int id) {
        return ((TextView) activity.mUnderLineLinearLayout.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameSourcesAndScheduleAndPlaysTheFirstSource() throws Exception {
        String server = TestServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TvPlayPiPActivity activity = Robolectric.buildActivity(TvPlayPiPActivity.class,
                new Intent().putExtra("tvId", "1")).setup().get();
        TestServer.await(() -> activity.tvInfoBean != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("新闻频道", activity.tvName.getText().toString());
        assertEquals(2, activity.mRvTvNumber.getAdapter().getItemCount());
        assertEquals(3, activity.mUnderLineLinearLayout.getChildCount());
        assertEquals("早间新闻", text(activity, 0, R.id.tv_name));
        assertEquals("晚间新闻", text(activity, 2, R.id.tv_name));
        assertEquals(DateUtil.getTime(1700042400000L), text(activity, 2, R.id.tv_start_time));
        assertEquals(server + "media/tv1.m3u8", activity.mVideoView.getPlayingUrl());
        assertTrue(activity.mVideoView.isPlaying());
    }
}
