/*
 * Persists site info in the shared preferences file as two strings: the JSON exactly as fetched,
 * and the parsed result written back out by Gson. getSiteInfo rebuilds the parsed form from the
 * second string only and never reads the raw JSON.
 */
package cache;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import json.JsonUtils;

import util.SharedPrefs;

/**
 * Keeps the last site JSON, raw and parsed, in the app's preferences.
 */
public class SiteInfoCache {
    public static final String KEY_SITE_JSON = "site_json";
    public static final String KEY_SITE_INFO = "site_info";

    private final Context context;

    public SiteInfoCache(Context context) {
        this.context = context;
    }

    /**
     * The raw text is stored untouched, separately from the parsed copy, and is read back under
     * KEY_SITE_JSON.
     */
    public void saveSiteJson(String json) {
        SharedPrefs.putString(context, KEY_SITE_JSON, json);
    }

    public void saveSiteInfo(RequestSiteInfoResult siteInfo) {
        // The result is stored as Gson JSON so that getSiteInfo can rebuild it with the same Gson.
        SharedPrefs.putString(context, KEY_SITE_INFO, JsonUtils.toJson(siteInfo));
    }

    /**
     * Null when no parsed info was kept.
     */
    public RequestSiteInfoResult getSiteInfo() {
        String json = SharedPrefs.getString(context, KEY_SITE_INFO);
        // An absent key reads as "" from SharedPrefs.getString, which TextUtils.isEmpty treats as
        // nothing kept.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, RequestSiteInfoResult.class);
    }
}
