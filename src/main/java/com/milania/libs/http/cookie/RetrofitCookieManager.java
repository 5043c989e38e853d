/*
 * Serves as the OkHttp cookie jar. Cookies from each response are kept in memory by host and
 * copied into the WebView CookieManager, while no cookies are added to outgoing requests.
 */
package com.milania.libs.http.cookie;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import androidx.annotation.NonNull;


/**
 * 功能描述：Cookie管理
 */
public class RetrofitCookieManager implements CookieJar {
    /**
     * Keyed by host, so a later response from the same host replaces that host's whole list.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public void clearCookie() {
        cookieStore.clear();
    }

    @NonNull
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Returns a new empty list on each call, so this jar never supplies a Cookie header.
        return new ArrayList<>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, @NonNull List<Cookie> cookies) {
        cookieStore.put(url.host(), cookies);
        for (Cookie cookie : cookies) {
            CookieManager.getInstance().setCookie(url.toString(),cookie.toString());
        }
    }
}
