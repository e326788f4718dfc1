/*
 * Wraps another Call.Factory and rewrites each request's URL before delegating: a BaseUrlName
 * header lets the subclass's resolveBaseUrl supply a new URL, and when the safe-mode preference is
 * on, two host prefixes are swapped for a backup host.
 */
package app.network;

import util.SharedPrefs;

import android.text.TextUtils;

import com.dravator.basic.common.base.BaseApplication;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 根绝Request里面的参数动态改变baseUrl
 */
public abstract class BaseUrlCallFactory implements Call.Factory {
    public final Call.Factory delegate;

    public BaseUrlCallFactory(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        String baseUrlName = request.header("BaseUrlName");
        if (baseUrlName != null) {
            // The returned HttpUrl replaces the whole URL, path and query included; null leaves
            // the URL as it was, and the header stays on the request.
            HttpUrl newBaseUrl = resolveBaseUrl(baseUrlName, request);
            if (newBaseUrl != null) {
                request = request.newBuilder().url(newBaseUrl).build();
            }
        }
        // 安全模式下把请求地址换成备用域名
        boolean isOpenSafeMode = SharedPrefs.getBoolean(BaseApplication.instance(), "KEY_IS_OPEN_SAFE_MODE", false);
        if (isOpenSafeMode) {
            String url = request.url().toString();
            // The site config request is exempt. String.replace swaps each occurrence of the first
            // prefix, while a URL starting with the second prefix is rebuilt from the unmodified
            // URL string instead.
            if (!url.contains("json/config/site.sitejson")) {
                String newUrl = url.replace("https://config.news-portal.example/", "https://backup.mirror-host.example/");
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("https://legacy.content-host.example/")) {
                        newUrl = url.replace("https://legacy.content-host.example/", "https://backup.mirror-host.example/");
                    }
                    request = request.newBuilder().url(newUrl).build();
                }
            }
        }
        return delegate.newCall(request);
    }

    public abstract HttpUrl resolveBaseUrl(String name, Request request);
}
