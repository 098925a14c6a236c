/*
 * Checks the video screens when they are reached through a function-type route. One route gives a
 * list whose tapped item plays, and one with only a category id plays that category's first video.
 * openRoute launches the guide screen and asks the app cache to follow the route from it. It then
 * launches the requested screen class with the next intent the guide started. Each test waits
 * before reading the views.
 */
package com.brivivio.mo2o.othermodel.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.GuideActivity;

import app.core.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest extends JobTest {

    /** Follows a link of the function type (an ad's, a message's) from the screen after the start. */
    private static Activity openRoute(Class<? extends Activity> screen, String funcType, String id)
            throws InterruptedException {
        Activity guide = launch(GuideActivity.class, startApp());
        // The guide activity is the context the route is followed from; its started intent is read
        // next.
        MainApplication.getAppCache().launch(guide, funcType, id, "", "");
        // The route's target is taken as the guide's next started intent, which is then launched
        // as the given screen class.
        return launch(screen, shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void aTappedVideoOfTheListPlays() throws Exception {
        // An FI route with an empty id opens the list.
        VideoListActivity list = (VideoListActivity) openRoute(VideoListActivity.class, FuncType.FI, "");
        idle(1000);
        // GetVideo_List holds three videos.
        assertEquals(3, list.listView.getAdapter().getCount());

        // Position 1 is the second of the three videos. Its path is the mo2o.server property's
        // base plus the file name.
        list.listView.performItemClick(null, 1, 1);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(System.getProperty("mo2o.server") + "video/lumen_run_2026.mp4", play.getStringExtra("video_path"));
        // The play intent is launched as a real screen, so the VideoView's URI is checked as well
        // as the intent extra.
        PlayVideoActivity player = (PlayVideoActivity) launch(PlayVideoActivity.class, play);
        assertEquals(System.getProperty("mo2o.server") + "video/lumen_run_2026.mp4",
                shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void aVideoRouteWithOnlyItsCategoryPlaysTheCategorysFirstVideo() throws Exception {
        // A VIDEO route whose id, 31, names a category rather than a video.
        PlayVideoActivity player = (PlayVideoActivity) openRoute(PlayVideoActivity.class, FuncType.VIDEO, "31");
        idle(1000);
        // The player must have asked the server for category 31's entity before it could pick a
        // video.
        assertTrue(server.requests.stream().anyMatch(path -> path.endsWith("/GetVideoEntity/31")));
        assertEquals(System.getProperty("mo2o.server") + "video/winter_down_2026.mp4",
                shadowOf(player.videoView).getVideoURIString());
    }
}
