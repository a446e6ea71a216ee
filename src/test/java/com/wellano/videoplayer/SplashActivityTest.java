/*
 * Robolectric tests for the splash against a local BackendServer that serves the settings file.
 * They cover settings fetched and cached in encrypted form, cached settings used when the server
 * is gone, and the error dialog when neither exists. They also cover the hand-over to the pager
 * with and without an interstitial. AppConfig.current is static and outlives a test, so setUp
 * clears it, and launch treats its becoming non-null as the sign that settings were applied.
 */
package com.wellano.videoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import retrofit.RequestInterceptor.RequestFacade;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Resolved against the working directory and named after the package, because the server
     * answers <pkg>.json.
     */
    static final File SETTINGS = new File("stubs/backend/settings/com.wellano.videoplayer.json");

    BackendServer backend;

    static String settingsJson() throws Exception {
        return new String(Files.readAllBytes(SETTINGS.toPath()));
    }

    @Before
    public void setUp() throws Exception {
        AppConfig.current = null;
        startBackend(SETTINGS.getParentFile());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    void startBackend(File settingsDir) throws Exception {
        backend = new BackendServer(settingsDir);
        // Each server binds its own port, so the URL is published again whenever a server starts.
        System.setProperty("api.endpoint", backend.endpoint());
    }

    // Starts the splash and waits, bounded, for Retrofit's callback to apply settings or show the error.
    static SplashActivity launch() throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 s of sleep. Each round lets the HTTP reply
        // arrive, then idles the looper so Retrofit's callback, posted to the main looper, runs.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200 && AppConfig.current == null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    static void assertOpensPager(Activity activity) {
        // Advances the paused looper's clock by 2 s, past the 1500 ms delay of the show task, so
        // the hand-over to the pager runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The cache must round-trip the served JSON exactly. The raw preferences must hold one entry
     * whose key is not config and whose text lacks showAds, so neither key nor value is kept in
     * plain form.
     */
    @Test
    public void fetchedSettingsAreAppliedAndStoredEncrypted() throws Exception {
        SplashActivity activity = launch();
        assertEquals(2, AppConfig.current.pages.size());
        assertEquals(settingsJson(), activity.getCachedConfig());
        Map<String, ?> raw = activity.getSharedPreferences("settings", 0).getAll();
        assertEquals(1, raw.size());
        assertFalse(raw.containsKey("config"));
        assertFalse(raw.toString().contains("showAds"));
    }

    /**
     * The first launch fills the cache. The second launch, with the server stopped and the config
     * cleared, must fall back to that cached JSON.
     */
    @Test
    public void unreachableBackendAppliesCachedSettings() throws Exception {
        launch();
        backend.stop();
        AppConfig.current = null;
        launch();
        assertEquals(2, AppConfig.current.pages.size());
    }

    @Test
    public void unreachableWithNothingCachedShowsErrorThatFinishes() throws Exception {
        backend.stop();
        SplashActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands the OK click to its listener through a posted message, so the looper is
        // idled before the finishing check.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnceThenPagerOpens() throws Exception {
        assertOpensPager(launch());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void withAdsOffNoInterstitialAndPagerOpens() throws Exception {
        // Relies on the file spelling showAds with exactly this spacing; otherwise replace changes
        // nothing.
        String json = settingsJson().replace("\"showAds\": true", "\"showAds\": false");
        File dir = Files.createTempDirectory("settings").toFile();
        Files.write(new File(dir, SETTINGS.getName()).toPath(), json.getBytes());
        backend.stop();
        startBackend(dir);
        assertOpensPager(launch());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    /**
     * Checks the helpers directly: storage round-trips values and clears on null, and
     * getJsonString gives null for a missing key or text that is not JSON. An empty cookie must
     * add no header, while session=1 adds one Cookie header.
     */
    @Test
    public void settingsRules() {
        SecureStorage storage = new SecureStorage(RuntimeEnvironment.getApplication(), "test", "secret", true);
        storage.put("key", "value");
        assertEquals("value", storage.get("key"));
        storage.put("key", null);
        assertNull(storage.get("key"));

        ApiClient client = new ApiClient();
        assertEquals("v", client.getJsonString("{\"k\":\"v\"}", "k"));
        assertNull(client.getJsonString("{\"k\":\"v\"}", "missing"));
        assertNull(client.getJsonString("not json", "k"));

        List<String> headers = new ArrayList<>();
        // The proxy records every call as "first: second" argument; the lambda returns null either
        // way.
        RequestFacade request = (RequestFacade) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RequestFacade.class}, (proxy, method, args) -> headers.add(args[0] + ": " + args[1]) ? null : null);
        ApiClient.cookie = "";
        new CookieInterceptor().intercept(request);
        assertTrue(headers.isEmpty());
        ApiClient.cookie = "session=1";
        new CookieInterceptor().intercept(request);
        // Cleared before the assertion, so a failure cannot leave the static cookie set for other
        // tests.
        ApiClient.cookie = null;
        assertEquals(List.of("Cookie: session=1"), headers);
    }
}
