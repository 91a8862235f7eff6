package cn.belvinex.ui.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.belvinex.R;
import cn.belvinex.TestServer;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.data.repository.RetrofitUtils;
import cn.torrerio.baselibs.app.ParamMap;
import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class AnalysisWebViewActivityTest {

    @Test
    public void loadsTheSiteAndOneClickParseOpensThePlayerWithTheParsedUrl() throws Exception {
        String server = TestServer.start();
        AnalysisBean site = RetrofitUtils.getHttpService().analysisList(new ParamMap()).blockingFirst()
                .getData().get(0).getAnalysisData().get(0);
        Intent intent = new Intent().putExtra("analysisBean", site).putExtra("url", site.getUrl());
        AnalysisWebViewActivity activity = Robolectric.buildActivity(AnalysisWebViewActivity.class, intent).setup().get();
        WebView webView = activity.mAgentWeb.getWebCreator().getWebView();
        assertEquals(server + "page/site.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.title_play_right_btn).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalysisPlayWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        assertEquals(server + "media/v1-1.mp4", started.getStringExtra("url"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.buildActivity(AnalysisPlayWebViewActivity.class, started).setup();
        assertEquals(server + "media/v1-1.mp4", VideoViewManager.instance().get("pip").getPlayingUrl());
    }
}
