/*
 * Robolectric tests of SiteConfig. Fetching through a given Retrofit caches both the raw JSON and
 * the parsed result. Server or parse failures fall back to an empty result or to the cached one,
 * and otherwise raise an error. loadSiteInfo delivers the cached result on the main looper. The
 * site checks follow manifest meta-data read at call time.
 */
package app.siteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cache.SiteInfoCache;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SiteConfigTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The Robolectric application; its preferences start empty for each test.
     */
    private Application app;
    private SiteInfoCache cache;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        cache = new SiteInfoCache(app);
        // The site URL is fixed in SiteConfig; this client alone moves it onto the local server.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Only the encoded path is kept, so any query string is dropped on the way to the
            // local server.
            return chain.proceed(request.newBuilder().url(server.url(request.url().encodedPath())).build());
        }).build();
        // The RxJava2 adapter matches the app's, so SiteConfig's Observables work with this
        // Retrofit.
        retrofit = new Retrofit.Builder().baseUrl(server.url("/")).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchSiteInfoKeepsSiteJsonInCache() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"siteId\":\"7\"}"));

        // blockingFirst waits on this thread for the first emission.
        RequestSiteInfoResult result = SiteConfig.fetchSiteInfo(app, retrofit).blockingFirst();

        assertNotNull(result);
        // Proves which path SiteConfig requests once the host has been moved.
        assertEquals("/json/config/site.sitejson", server.takeRequest().getPath());
        assertEquals("{\"siteId\":\"7\"}", SharedPrefs.getString(app, SiteInfoCache.KEY_SITE_JSON));
        assertNotNull(cache.getSiteInfo());
    }

    @Test
    public void fetchSiteInfoFailuresAnswerEmptyOrCached() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        // A 500 still emits a non-null result, but neither the JSON nor the parsed info is cached.
        assertNotNull(SiteConfig.fetchSiteInfo(app, retrofit).blockingFirst());
        assertNull(cache.getSiteInfo());
        // An absent key reads as "" through SharedPrefs.
        assertEquals("", SharedPrefs.getString(app, SiteInfoCache.KEY_SITE_JSON));

        server.enqueue(new MockResponse().setBody("[not an object"));
        // With nothing cached, an unparseable body ends in a CompositeException, RxJava's wrapper
        // for more than one combined error.
        assertThrows(CompositeException.class, () -> SiteConfig.fetchSiteInfo(app, retrofit).blockingFirst());

        cache.saveSiteInfo(new RequestSiteInfoResult());
        server.enqueue(new MockResponse().setBody("[not an object"));
        // Once parsed info is cached, the same bad body yields a result instead of an error.
        assertNotNull(SiteConfig.fetchSiteInfo(app, retrofit).blockingFirst());
    }

    @Test
    public void loadSiteInfoOfflineDeliversCacheOnMainThread() throws Exception {
        // loadSiteInfo doesn't take the test Retrofit; with an empty cache its callback receives
        // null.
        assertNull(load());
        cache.saveSiteInfo(new RequestSiteInfoResult());
        assertNotNull(load());
    }

    private RequestSiteInfoResult load() throws InterruptedException {
        AtomicReference<Object> delivered = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        SiteConfig.loadSiteInfo(app, result -> {
            // Records the looper the callback ran on, to prove delivery on the main thread.
            looper.set(Looper.myLooper());
            // The string "null" marks a delivered null, so the wait loop can tell delivery from a
            // callback not yet called.
            delivered.set(result == null ? "null" : result);
            return Unit.INSTANCE;
        });
        // Polls for up to ten seconds. Each round idles the paused main looper so posted callbacks
        // run, and the sleep lets background work move on.
        long end = System.currentTimeMillis() + 10_000;
        while (delivered.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper(), looper.get());
        // Turns the "null" marker back into a real null for the callers' assertions.
        return delivered.get() instanceof RequestSiteInfoResult ? (RequestSiteInfoResult) delivered.get() : null;
    }

    @Test
    public void siteChecksFollowUuidAndMetaData() {
        // With the default test meta-data, variant S is on, no other variant is, and every vod
        // type maps to the same detail path.
        assertTrue(SiteConfig.isVariantS());
        assertFalse(SiteConfig.isAnyVariant());
        assertEquals("/rft/RftVodDetailActivity", SiteConfig.getVodDetailActivityPath(1));
        assertEquals("/rft/RftVodDetailActivity", SiteConfig.getVodDetailActivityPath(2));
        assertEquals("/rft/RftVodDetailActivity", SiteConfig.getVodDetailActivityPath(3));

        AppThemeInstance theme = new AppThemeInstance();
        assertFalse(SiteConfig.isFirstLivePreviewSite());
        // Live preview style is 1 while the flag is off and 3 once it is on, so AppThemeInstance
        // reads the flag on each call rather than caching it.
        assertEquals(1, theme.getLivePreviewStyle());

        // Robolectric's mutable package info lets the test change manifest meta-data at run time;
        // MetaDataUtils reads it fresh on every call.
        android.os.Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        metaData.putString("isFirstLivePreviewSite", "true");
        metaData.putString("isVariantY0", "yes");
        assertTrue(SiteConfig.isFirstLivePreviewSite());
        assertEquals(3, theme.getLivePreviewStyle());
        // Only the exact text "true" counts, so "yes" leaves VariantY0 off.
        assertFalse(SiteConfig.isVariantY0());
    }
}
