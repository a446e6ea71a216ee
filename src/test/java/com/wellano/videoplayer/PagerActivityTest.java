/*
 * Robolectric tests for the pager and the full-screen player, driven by the same settings file
 * that the splash tests serve. Each test starts from a freshly parsed AppConfig.current and runs
 * the activity through its full lifecycle. It then inspects the view placed in the content frame.
 * Ads are counted through the log lines that the stub interstitial writes on each show.
 */
package com.wellano.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {
    PagerActivity activity;

    @Before
    public void setUp() throws Exception {
        AppConfig.current = new Gson().fromJson(SplashActivityTest.settingsJson(), AppConfig.class);
        // Duplicates the first page, so the file's two pages become three and the tests can move
        // to index 2.
        AppConfig.current.pages.add(AppConfig.current.pages.get(0));
    }

    /**
     * Returns the view passed to setContentView, which is the first child of the content frame,
     * cast unchecked to whatever type the caller expects.
     */
    static <T> T content(Activity activity) {
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    ViewPager launchPager() {
        activity = Robolectric.buildActivity(PagerActivity.class).setup().get();
        return content(activity);
    }

    static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /**
     * Reaching index 1 must show one ad and leave a fresh one loaded. Moving on to index 2 must
     * show nothing, so the count stays at 1.
     */
    @Test
    public void pageTwoShowsAnAdAndLoadsAnotherPageThreeShowsNone() {
        ViewPager pager = launchPager();
        pager.setCurrentItem(1);
        assertEquals(1, adsShown());
        assertTrue(activity.interstitialAd.isLoaded());
        pager.setCurrentItem(2);
        assertEquals(1, adsShown());
    }

    @Test
    public void withAdsOffPageTwoShowsNone() {
        AppConfig.current.showAds = false;
        launchPager().setCurrentItem(1);
        assertEquals(0, adsShown());
    }

    /**
     * The second row of page 0 must show its item's title. Tapping it must start
     * FullscreenActivity with that item's url and the same config instance.
     */
    @Test
    public void tappingAVideoPlaysItFullScreen() {
        View row = ((RecyclerView) launchPager().getChildAt(0)).getChildAt(1);
        VideoItem video = AppConfig.current.pages.get(0).get(1);
        assertEquals(video.title, ((TextView) row.findViewById(R.id.Title)).getText().toString());
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.url, intent.getStringExtra("vidurl"));
        assertSame(AppConfig.current, intent.getSerializableExtra("config"));
    }

    @Test
    public void fullscreenPlaysTheVidurl() {
        Intent intent = new Intent().putExtra("vidurl", "http://127.0.0.1/2.mp4");
        VideoView video = content(Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get());
        assertEquals("http://127.0.0.1/2.mp4", shadowOf(video).getVideoURIString());
    }
}
