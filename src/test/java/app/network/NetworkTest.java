/*
 * Robolectric tests of request signing, BaseUrlName routing and host switching. Each case sends a
 * real OkHttp request through RetrofitManager's call factory to a MockWebServer and checks what
 * the server received. As the tests show, signing removes apiSign and adds a signature: the MD5 of
 * the parameter values joined in the order sent, apiSign's value included. Requests with a
 * filterSignature header, PUT requests, non-form or invalid JSON bodies, and already signed forms
 * go out unchanged.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.xinhuasdk.http.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.SharedPrefs;
import util.SignUtils;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * A fresh server for each test instance, started and shut down around every test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Sends through RetrofitManager's own call factory and returns what the server received. */
    private RecordedRequest send(Request request) throws Exception {
        // One empty response is queued first so execute has something to return. takeRequest then
        // gives the request as the server saw it after every interceptor ran.
        server.enqueue(new MockResponse());
        // The Retrofit's call factory is used directly rather than a service, so
        // BaseUrlCallFactory and SignatureInterceptor both act on a plain Request.
        RetrofitManager.getInstance().getRetrofit().callFactory().newCall(request).execute().close();
        return server.takeRequest();
    }

    private Request.Builder at(String path) {
        return new Request.Builder().url(server.url(path));
    }

    private static void putPref(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored before the request reads it.
        context.getSharedPreferences(SharedPrefs.NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void getIsSignedThroughRetrofitManager() throws Exception {
        // Query signing removes apiSign, adds signature and keeps the other parameters. The
        // expected hash is fixed test data.
        HttpUrl url = send(at("/api/list?b=2&apiSign=k&a=1").build()).getRequestUrl();

        assertNull(url.queryParameter("apiSign"));
        assertEquals("264cfe8c5b8828c31eeec3bb2fdb85d0", url.queryParameter("signature"));
        assertEquals("1", url.queryParameter("a"));
    }

    @Test
    public void signingBranches() throws Exception {
        // With no parameters there is nothing to sign, so the path is unchanged.
        assertEquals("/api/list", send(at("/api/list").build()).getPath());
        // A filterSignature header skips signing entirely.
        assertEquals("/api/list?a=1", send(at("/api/list?a=1").header("filterSignature", "1").build()).getPath());
        // DELETE is signed like GET: a=1 signs the text "1".
        assertEquals("/api/item?a=1&signature=" + SignUtils.sign("1"),
                send(at("/api/item?a=1").delete().build()).getPath());
        // The valueless parameter flag stays in the query but adds nothing to the signed text, so
        // the signature is still the MD5 of "1".
        assertEquals("/api/list?a=1&flag&signature=" + SignUtils.sign("1"),
                send(at("/api/list?a=1&flag").build()).getPath());

        FormBody form = new FormBody.Builder().add("b", "2").add("apiSign", "k").build();
        // Form values are joined in the order sent, so b=2 then apiSign=k signs "2k". apiSign is
        // then dropped and signature appended.
        assertEquals("b=2&signature=" + SignUtils.sign("2k"),
                send(at("/f").post(form).build()).getBody().readUtf8());
        FormBody signed = new FormBody.Builder().add("b", "2").add("signature", "s").build();
        // A form that already carries a signature field is sent as it is.
        assertEquals("b=2&signature=s", send(at("/f").post(signed).build()).getBody().readUtf8());

        String json = "{\"b\":\"2\",\"apiSign\":\"k\",\"n\":{\"x\":1}}";
        // A JSON object follows the same rule, and a nested object adds its JSON text. Here the
        // signed text is "2", then "k", then {"x":1}.
        JSONObject sent = new JSONObject(send(at("/j").post(RequestBody.create(json, JSON)).build()).getBody().readUtf8());
        assertFalse(sent.has("apiSign"));
        assertEquals(SignUtils.sign("2k{\"x\":1}"), sent.getString("signature"));

        List<RequestBody> unchanged = new ArrayList<>();
        // Malformed JSON, plain text and multipart bodies must all arrive exactly as bodyToString
        // renders them before sending, so none of them is rewritten.
        unchanged.add(RequestBody.create("{bad", JSON));
        unchanged.add(RequestBody.create("plain b=2", MediaType.get("text/plain")));
        unchanged.add(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("apiSign", "k").build());
        for (RequestBody body : unchanged) {
            String text = RequestInterceptor.bodyToString(body);
            assertEquals(text, send(at("/u").post(body).build()).getBody().readUtf8());
        }
        // PUT leaves both its query and its JSON body unchanged.
        RecordedRequest put = send(at("/p?a=1").put(RequestBody.create(json, JSON)).build());
        assertEquals("/p?a=1", put.getPath());
        assertEquals(json, put.getBody().readUtf8());
    }

    @Test
    public void baseUrlNameRoutesToSavedBaseUrl() throws Exception {
        // The local server's root is saved under the name news, so a request for the config host
        // is routed there. filterSignature keeps the path free of a signature, so it can be
        // compared.
        putPref(RuntimeEnvironment.getApplication(), "news", server.url("/").toString());
        Request request = new Request.Builder().url("https://config.news-portal.example/api/a?x=1")
                .header("BaseUrlName", "news").header("filterSignature", "1").build();

        assertEquals("/api/a?x=1", send(request).getPath());
        // An unknown name resolves to null and the request keeps its original URL.
        assertEquals("/api/b", send(at("/api/b").header("BaseUrlName", "unknown").build()).getPath());
    }

    @Test
    public void safeModeMovesToBackupHostButNotSiteConfig() {
        // Sets the KEY_IS_OPEN_SAFE_MODE preference that BaseUrlCallFactory checks; base-URL
        // lookup still goes through RetrofitManager as in the app.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefs.NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_IS_OPEN_SAFE_MODE", true).commit();
        List<Request> sent = new ArrayList<>();
        // The inner factory only records each rewritten request and returns no Call, so nothing is
        // sent over the network.
        BaseUrlCallFactory factory = new BaseUrlCallFactory(request -> {
            sent.add(request);
            return null;
        }) {
            @Override
            public HttpUrl resolveBaseUrl(String name, Request request) {
                return RetrofitManager.getInstance().resolveBaseUrl(name, request);
            }
        };
        // The first two URLs must move to the backup host with their paths kept. The site JSON
        // path and an unrelated host must stay where they are.
        String[] urls = {"https://config.news-portal.example/api/a", "https://legacy.content-host.example/b",
                "https://config.news-portal.example/json/config/site.sitejson", "https://other.example/c"};
        for (String url : urls) {
            factory.newCall(new Request.Builder().url(url).build());
        }

        assertEquals("https://backup.mirror-host.example/api/a", sent.get(0).url().toString());
        assertEquals("https://backup.mirror-host.example/b", sent.get(1).url().toString());
        assertEquals(urls[2], sent.get(2).url().toString());
        assertEquals(urls[3], sent.get(3).url().toString());
    }
}
