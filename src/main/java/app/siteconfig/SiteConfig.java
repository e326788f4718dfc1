/*
 * Answers build-variant questions by comparing the private constant uuid_S with fixed identifiers,
 * composing some answers from others and delegating some to FeatureFlags, and also loads the
 * remote site configuration. fetchSiteInfo downloads the site JSON, stores both the raw text and
 * the parsed result in SiteInfoCache, and emits the cached parsed copy when the chain errors;
 * loadSiteInfo runs that off the main thread and hands the result to a callback on the Android
 * main thread. getVodDetailActivityPath uses four of the variant checks to choose one of three
 * routes.
 */
package app.siteconfig;

import android.content.Context;
import android.text.TextUtils;

import api.SiteApi;

import cache.SiteInfoCache;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Only static members and no mutable fields, so every uuid-based answer is fixed for the life of
 * the process.
 */
public class SiteConfig {

    /**
     * Each check below that compares against a literal uses TextUtils.equals on content; with this
     * value only isVariantS matches, so every other literal check, and every answer built only
     * from them, is false.
     */
    private static final String uuid_S = "228a40c1a0124d199bcc29a74b5765eb";

    /**
     * Compares uuid_S with the same text it is initialized to, so it is true until that constant
     * changes.
     */
    public static boolean isVariantS() {
        return TextUtils.equals(uuid_S, "228a40c1a0124d199bcc29a74b5765eb");
    }

    public static boolean isVariantT() {
        return TextUtils.equals(uuid_S, "4262364c63594b75a9db345be7f9bf61");
    }

    /**
     * Feeds isVariantE0 and the type-1 branch of getVodDetailActivityPath.
     */
    public static boolean isVariantT0() {
        return TextUtils.equals(uuid_S, "b32c133d41ba441da71758dcaa4f1a0f");
    }

    public static boolean isVariantT1() {
        return TextUtils.equals(uuid_S, "76f434e3927440b9bcd3387bfbf47756");
    }

    public static boolean isVariantU() {
        return TextUtils.equals(uuid_S, "3f8941346e09487e978433a9639da672");
    }

    public static boolean isVariantU0() {
        return TextUtils.equals(uuid_S, "a42bf9ee9c224a44a393aafc33990c78");
    }

    public static boolean isVariantU1() {
        return TextUtils.equals(uuid_S, "0d1a3a8160394a45b447830acbac19a3");
    }

    /**
     * One of the three checks that send type 2 to the second route in getVodDetailActivityPath.
     */
    public static boolean isVariantV() {
        return TextUtils.equals(uuid_S, "c508cfbe9292471d91ddcadb72e58faa");
    }

    /**
     * Holds when uuid_S equals either of two identifiers; isVariantV1, isVariantG1, isVariantL0,
     * isVariantN0 and isVariantO0 use the same two-way form.
     */
    public static boolean isVariantV0() {
        return TextUtils.equals(uuid_S, "e180ae32e3e04641a9c76823d9e4a73b") ||
                TextUtils.equals(uuid_S, "3f59377a30414bbb98c9db5e5d9bf103");
    }

    public static boolean isVariantV1() {
        return TextUtils.equals(uuid_S, "26478ff03ef4404e8fb637216376079d") ||
                TextUtils.equals(uuid_S, "16478ff03ef4404e8fb637216376079d");
    }

    /**
     * Compares against the same literal as isVariantJ0, so the two always agree.
     */
    public static boolean isVariantW() {
        return TextUtils.equals(uuid_S, "b29bf746c81f47b29a6729bed08c2814");
    }

    public static boolean isVariantW0() {
        return TextUtils.equals(uuid_S, "1780723226f142ce83a46f32498f48cc");
    }

    /**
     * Also sends type 2 to the second route in getVodDetailActivityPath.
     */
    public static boolean isVariantW1() {
        return TextUtils.equals(uuid_S, "b5b45f34cedf466cae923971c5843b9f");
    }

    public static boolean isVariantX() {
        return TextUtils.equals(uuid_S, "5fda20a79ba046ae8487bf1c7856ba6a");
    }

    public static boolean isVariantX0() {
        return TextUtils.equals(uuid_S, "cb6599948d264871a6509442d45fc11b");
    }

    /**
     * True when isVariantZ or isVariantA0 holds; both compare against literals, so it follows
     * uuid_S alone.
     */
    public static boolean isVariantY() {
        return isVariantZ() || isVariantA0();
    }

    public static boolean isVariantY0() {
        return FeatureFlags.isVariantY0();
    }

    public static boolean isVariantY1() {
        return TextUtils.equals(uuid_S, "3355241c1a554a7abd60c885710f6cd9");
    }

    public static boolean isVariantZ() {
        return TextUtils.equals(uuid_S, "6edfb16544f3410195919ec712d1d6fa");
    }

    public static boolean isVariantZ0() {
        return TextUtils.equals(uuid_S, "4621212cc8da4537bff0e333b86ebdb6");
    }

    public static boolean isVariantA() {
        return TextUtils.equals(uuid_S, "d10f290c82794cba8253a9854f9bfc85");
    }

    public static boolean isVariantA0() {
        return TextUtils.equals(uuid_S, "05d5b449bfc74c8ab631aa58bb5d6736");
    }

    public static boolean isVariantB() {
        return TextUtils.equals(uuid_S, "70eb35ec9e3745908db27dcd88536011");
    }

    public static boolean isVariantB0() {
        return TextUtils.equals(uuid_S, "93ed9803e42d43f3be794d00065293a8");
    }

    public static boolean isVariantB1() {
        return TextUtils.equals(uuid_S, "0ee084a659134c77bb2d201241d72e4a");
    }

    public static boolean isVariantC() {
        return TextUtils.equals(uuid_S, "8a592b59fae04b5180d9324670ebc21c");
    }

    public static boolean isVariantC0() {
        return TextUtils.equals(uuid_S, "bfeb4822c0824bc9ac48a588dda9ee12");
    }

    public static boolean isVariantC1() {
        return TextUtils.equals(uuid_S, "f29ec9cbf26d4b8f9b77a9ddfbc525f0");
    }

    public static boolean isVariantD() {
        return TextUtils.equals(uuid_S, "6632816368144a348ee87f2804a06298");
    }

    /**
     * Used by isVariantE0, isVariantF0, isVariantO and the type-2 branch of
     * getVodDetailActivityPath, so changing its literal changes all four.
     */
    public static boolean isVariantD0() {
        return TextUtils.equals(uuid_S, "b496650d5db94435a690db7326131dc9");
    }

    public static boolean isVariantD1() {
        return TextUtils.equals(uuid_S, "a151dfc1190c4499b2ceee72c5f1fa41");
    }

    public static boolean isVariantE() {
        return TextUtils.equals(uuid_S, "9c84cb151fff4db0895042d4ed6b3c97");
    }

    /**
     * Shares isVariantD0 with isVariantF0, so the two differ only through isVariantT0 and
     * isVariantJ1.
     */
    public static boolean isVariantE0() {
        return isVariantD0() || isVariantT0();
    }

    public static boolean isVariantE1() {
        return TextUtils.equals(uuid_S, "4399a78804af48b285f25614750a77fe");
    }

    public static boolean isVariantF() {
        return TextUtils.equals(uuid_S, "13790e805d76441c8b7392cebb12ba18");
    }

    public static boolean isVariantF0() {
        return isVariantD0() || isVariantJ1();
    }

    public static boolean isVariantF1() {
        return TextUtils.equals(uuid_S, "220bf2d2bbae4b0ba29f123b6d11d172");
    }

    public static boolean isVariantG() {
        return TextUtils.equals(uuid_S, "5c859ea5c1474691b2e40684f381a4ea");
    }

    public static boolean isVariantG0() {
        return TextUtils.equals(uuid_S, "ea1cf11ceacd4d6b914fa9d78e550b91");
    }

    public static boolean isVariantG1() {
        return TextUtils.equals(uuid_S, "02fbb9e384034241a4a521e00e1c0737") ||
                TextUtils.equals(uuid_S, "47aac983f442473a8b177440168bc5ba");
    }

    public static boolean isVariantH() {
        return TextUtils.equals(uuid_S, "f561118ef0604d5c8b340f7ee90ac90f");
    }

    public static boolean isVariantH0() {
        return TextUtils.equals(uuid_S, "1941f544b4df4b17826797632d21cbb2");
    }

    public static boolean isVariantH1() {
        return TextUtils.equals(uuid_S, "4c5cd7e99fff44a7a54a70bd161e18ac");
    }

    /**
     * Depends only on isVariantK and isVariantJ, so it is false for the uuid_S shown.
     */
    public static boolean isVariantI() {
        return isVariantK() || isVariantJ();
    }

    public static boolean isVariantI0() {
        return TextUtils.equals(uuid_S, "fa3da18567ff4eebbb2f3b50603f3125");
    }

    public static boolean isVariantI1() {
        return TextUtils.equals(uuid_S, "08eb4d10c03c4a2390de6ba552d25369");
    }

    public static boolean isVariantJ() {
        return TextUtils.equals(uuid_S, "9eaf8b1d81354ad5928961f7dac85829");
    }

    public static boolean isVariantJ0() {
        return TextUtils.equals(uuid_S, "b29bf746c81f47b29a6729bed08c2814");
    }

    /**
     * Feeds isVariantF0.
     */
    public static boolean isVariantJ1() {
        return TextUtils.equals(uuid_S, "570a50fba2c146ca9efa552ed8300ec4");
    }

    public static boolean isVariantK() {
        return TextUtils.equals(uuid_S, "3b578cc971ac4a229a8b0e4935f6be4c");
    }

    public static boolean isVariantK0() {
        return TextUtils.equals(uuid_S, "3fe1fa8bb6044f109b81c1715420fb64");
    }

    public static boolean isVariantK1() {
        return TextUtils.equals(uuid_S, "2237f37acd3f4612afaca18e6809cbf2");
    }

    public static boolean isVariantL() {
        return TextUtils.equals(uuid_S, "a494bb8ce5734957a03479e4a804f48d");
    }

    public static boolean isVariantL0() {
        return TextUtils.equals(uuid_S, "c510269b15014be4aaf5aa6d2b92c629") || TextUtils.equals(uuid_S, "5647cd95dada4c05b43534b3ea3904ad");
    }

    public static boolean isVariantL1() {
        return TextUtils.equals(uuid_S, "af9511bf7f2845c09313e4e0d89a556c");
    }

    public static boolean isVariantM() {
        return TextUtils.equals(uuid_S, "cc3ff2e2961248cc956bb7bf173be4a0");
    }

    /**
     * Like isVariantY0, decided by FeatureFlags, so uuid_S has no effect on it.
     */
    public static boolean isVariantM0() {
        return FeatureFlags.isVariantM0();
    }

    public static boolean isVariantM1() {
        return false;
    }

    /**
     * Built from isVariantQ and isVariantP and reused by isVariantO and isAnyVariant, so those two
     * also hold for either identifier.
     */
    public static boolean isVariantN() {
        return isVariantQ() || isVariantP();
    }

    public static boolean isVariantN0() {
        return TextUtils.equals(uuid_S, "fc9e2e398aca4b7da83d7ffe9c5c954b") ||
                TextUtils.equals(uuid_S, "2b0cbbb1d563414393513f147f7e9799");
    }

    public static boolean isVariantN1() {
        return TextUtils.equals(uuid_S, "bcaa79a54ae443d1866513a3178e3f96");
    }

    /**
     * True when any of thirteen checks holds; isVariantN widens it to isVariantQ and isVariantP,
     * and isVariantV0 accepts two identifiers. With the uuid_S shown every one is false, so this
     * returns false.
     */
    public static boolean isAnyVariant() {
        return isVariantY1() || isVariantN() || isVariantU1() ||
                isVariantV0() || isVariantM() || isVariantL() || isVariantD1() || isVariantB() ||
                isVariantR1() || isVariantI1() || isVariantA() || isVariantZ0() || isVariantH1();
    }

    /**
     * Equivalent to isVariantQ, isVariantP or isVariantD0.
     */
    public static boolean isVariantO() {
        return isVariantN() || isVariantD0();
    }

    public static boolean isVariantO0() {
        return TextUtils.equals(uuid_S, "4655186097324fc6910a09ead339d89a") ||
                TextUtils.equals(uuid_S, "b19c48f2b94344bb9fe358af48bb7461");
    }

    public static boolean isVariantO1() {
        return TextUtils.equals(uuid_S, "82dcdad6b80b4f2d8a13067e5fce2e7a");
    }

    public static boolean isVariantP() {
        return TextUtils.equals(uuid_S, "8512408cff50417498970739537d1a32");
    }

    public static boolean isVariantP0() {
        return TextUtils.equals(uuid_S, "9ebaa93f73a34624b30b548271ec559f");
    }

    public static boolean isVariantP1() {
        return TextUtils.equals(uuid_S, "b8a735229e5a406aaca58cc748bef9f0");
    }

    /**
     * Feeds isVariantN and, through it, isVariantO and isAnyVariant.
     */
    public static boolean isVariantQ() {
        return TextUtils.equals(uuid_S, "a61ea98e0d9e4b18bba8c2bb0dfed49d");
    }

    public static boolean isVariantQ0() {
        return TextUtils.equals(uuid_S, "c62581eb17ed4b029ccc2ab57eaf991d");
    }

    public static boolean isVariantQ1() {
        return TextUtils.equals(uuid_S, "6683259530d14fc28cc6a4a98759ea62");
    }

    public static boolean isVariantR() {
        return TextUtils.equals(uuid_S, "b006cdc006294833891c11ebd09d30c9");
    }

    public static boolean isVariantR0() {
        return TextUtils.equals(uuid_S, "899911efddc94d60bef5d19124362220");
    }

    public static boolean isVariantR1() {
        return TextUtils.equals(uuid_S, "1b256b0f17094c9692adee55ae3000fe");
    }

    public static boolean isVariantS0() {
        return TextUtils.equals(uuid_S, "3c39c57ffedf4eb5868bca9bf1dd21ea");
    }

    public static boolean isVariantS1() {
        return TextUtils.equals(uuid_S, "dff9cc384b75483882e30e40e6d74279");
    }

    /*
     * Like isVariantY0, the checks below are decided by FeatureFlags, not by uuid_S.
     */
    public static boolean isFirstLivePreviewSite() {
        return FeatureFlags.isFirstLivePreviewSite();
    }

    public static boolean isSecondLivePreviewSite() {
        return FeatureFlags.isSecondLivePreviewSite();
    }

    public static boolean isSecurityProtectionSite() {
        return FeatureFlags.isSecurityProtectionSite();
    }

    public static boolean isFirstChannelBarSite() {
        return FeatureFlags.isFirstChannelBarSite();
    }

    public static boolean isSecondChannelBarSite() {
        return FeatureFlags.isSecondChannelBarSite();
    }

    public static boolean isThirdChannelBarSite() {
        return FeatureFlags.isThirdChannelBarSite();
    }

    public static boolean isFourthChannelBarSite() {
        return FeatureFlags.isFourthChannelBarSite();
    }


    /**
     * The Retrofit instance comes from the caller, and the fixed URL contains the path that
     * BaseUrlCallFactory exempts from its safe-mode rewrite. Nothing runs until the returned
     * Observable is subscribed.
     */
    public static Observable<RequestSiteInfoResult> fetchSiteInfo(final Context context,
                                                                  Retrofit retrofit) {
        return retrofit.create(SiteApi.class)
                .getSiteJson("https://config.news-portal.example/json/config/site.sitejson")
                .map(new Function<Response<ResponseBody>, RequestSiteInfoResult>() {
                    @Override
                    public RequestSiteInfoResult apply(Response<ResponseBody> response
                    ) throws Exception {
                        // Starts as a freshly constructed result, so an unsuccessful status or
                        // missing body emits that default object rather than the cached info; only
                        // exceptions reach onErrorResumeNext.
                        RequestSiteInfoResult rootSiteInfo = new RequestSiteInfoResult();
                        if (response.isSuccessful() && response.body() != null) {
                            // The body is read once. Raw text is cached before parsing, so a Gson
                            // parse failure leaves the new text stored, skips saveSiteInfo and
                            // sends the chain to the error path, which emits whatever parsed info
                            // the cache already held.
                            String json = response.body().string();
                            SiteInfoCache cache = new SiteInfoCache(context);
                            cache.saveSiteJson(json);
                            rootSiteInfo = new Gson().fromJson(json,
                                    RequestSiteInfoResult.class);
                            cache.saveSiteInfo(rootSiteInfo);
                        }
                        return rootSiteInfo;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<? extends RequestSiteInfoResult>>() {
                    @Override public Observable<? extends RequestSiteInfoResult> apply(Throwable throwable
                    ) throws Exception {
                        // Network errors, read failures and parse exceptions all end here.
                        // Observable.just rejects null in RxJava 2, so if getSiteInfo returns null
                        // the subscriber receives an error instead.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        RequestSiteInfoResult siteInfo = cache.getSiteInfo();
                        return Observable.just(siteInfo);
                    }
                });
    }


    /**
     * subscribeOn moves the request, parsing and cache writes onto the io scheduler; observeOn
     * delivers the result to callback on the Android main thread. The Disposable is not kept, so
     * nothing here can cancel the load.
     */
    public static void loadSiteInfo(final Context context, final Function1<RequestSiteInfoResult, Unit> callback) {
        fetchSiteInfo(context, RetrofitManager.getInstance().getRetrofit()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestSiteInfoResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RequestSiteInfoResult rootSiteInfo) {
                        // Receives the fresh parse, the default object for a non-success response,
                        // or the cached fallback.
                        callback.invoke(rootSiteInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only when the fallback itself fails; the cache is read again, on
                        // the main thread, and whatever it returns is passed to callback.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        RequestSiteInfoResult siteInfo = cache.getSiteInfo();
                        callback.invoke(siteInfo);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Type 1 picks the first route only when isVariantT0 holds; type 2 picks the second route when
     * isVariantW1, isVariantD0 or isVariantV holds; every other case, such as type 1 on another
     * variant or type 3, falls to the default. With the uuid_S shown all four checks are false, so
     * type 1 and type 2 both return the default route.
     */
    public static String getVodDetailActivityPath(int type) {
        if (type == 1 && isVariantT0()) {
            return "/rft/RftVodDetailHaveCommentActivity";
        } else {
            if (type == 2 && (isVariantW1() || isVariantD0() || isVariantV())) {
                return "/rft/RftRadioVodDetailActivity";
            } else {
                return "/rft/RftVodDetailActivity";
            }
        }
    }
}
