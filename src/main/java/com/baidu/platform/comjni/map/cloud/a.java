/*
 * Sends search, detail-search and reverse-geocoding requests as asynchronous HTTP GETs and reports
 * each outcome to one shared CloudListener. A public entry records the request type in b and the
 * token choice in d. e(...) then decorates the URL and d(...) starts the request with a b_2
 * callback that carries that type. b_2 and c_2 call back through the static accessors to parse a
 * response with f(...) or report an error with a(int,int). Every listener call runs while holding
 * lock a.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

    /**
     * Guards the listener c; each callback into c holds it, so replacing the listener waits for a
     * callback already in progress.
     */
    public final Lock a = new ReentrantLock();
    public CloudListener c;
    /**
     * Type of the latest request: 10001 search, 10002 detail, 10003 reverse geocoding. It is
     * copied into each b_2 when the request starts, so a later call does not retarget earlier
     * callbacks.
     */
    public int b;
    /**
     * When true, e(...) adds the auth token; a(String) and b(String) clear it and c(String) sets
     * it.
     */
    public boolean d = true;
    /**
     * When true, e(...) appends a sign parameter; it starts true.
     */
    public boolean e = true;
    /**
     * Raw body of the last successful response, stored by b_2 before parsing.
     */
    public String h;

    public AsyncHttpClient f = new AsyncHttpClient();
    /**
     * Bound to the main looper so that parsing and listener calls can be moved onto the UI thread.
     */
    public Handler g = new Handler(Looper.getMainLooper());

    @Override
    public void a(CloudListener listener) {
        a.lock();
        this.c = listener;
        a.unlock();
    }

    @Override
    public boolean a(String url) {
        b = 10001;
        d = false;
        return d(e(url));
    }

    @Override
    public boolean b(String url) {
        b = 10002;
        d = false;
        return d(e(url));
    }

    @Override
    public boolean c(String url) {
        b = 10003;
        d = true;
        return d(e(url));
    }

    /**
     * 接口失败时，将错误码通过对应的回调传递出去
     *
     * @param type    请求类型
     * @param errCode 错误码
     */
    private void a(int type, int errCode) {
        // Failure reaches the listener as an empty result of the matching class plus errCode; an
        // unknown type calls nothing.
        switch (type) {
            case 10001:
                CloudSearchResult csResult = new CloudSearchResult();
                a.lock();
                try {
                    c.onGetSearchResult(csResult, errCode);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult dsResult = new DetailSearchResult();
                a.lock();
                try {
                    c.onGetDetailSearchResult(dsResult, errCode);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                a.lock();
                try {
                    c.onGetCloudRgcResult(rgcResult, errCode);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }
    }

    private String e(String url) {

        // Null or empty input returns null without any callback, so the caller only sees false.
        if (url == null || url.equals("")) {
            return null;
        }

        String token = HttpClient.getAuthToken();

        // Without a token the listener is told -4 synchronously on the calling thread, and no
        // request is sent.
        if(token == null){
            a(b, -4);
            return null;
        }
        
        StringBuilder sb = new StringBuilder(url);
        if(d){
            sb.append("&token=" + AppMD5.encodeUrlParamsValue(token));
        }

        sb.append(HttpClient.getPhoneInfo());

        // The sign is hashed over the encoded query of everything appended so far, token and phone
        // info included. It is added last so that it is not part of its own input.
        if (e) {
            Uri uri = Uri.parse(sb.toString());
            String Md5ParamsString = uri.buildUpon().build().getEncodedQuery();
            String sign = AppMD5.getSignMD5String(Md5ParamsString);
            sb.append("&sign=" + sign);
        }
        return sb.toString();
    }

    private boolean d(String url) {
        if (url == null) {
            return false;
        }
        // Hands the current b to the callback so that the result is routed by the type this
        // request started with.
        f.get(url, new b_2(this, b));
        return true;
    }

    /**
     * 解析返回数据
     *
     * @param type 请求类型
     * @param json 返回的JSON字符串
     */
    private void f(int type, String json) {
        JSONObject rootObject = null;
        try {
            rootObject = new JSONObject(json);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // Unparsable JSON ends here, and the listener gets no call at all.
            return;
        }
        switch (type) {
            case 10001:
                CloudSearchResult csResult = new CloudSearchResult();
                // A failed parse still reaches the listener, with whatever status the result
                // object holds.
                try {
                    csResult.parseFromJSON(rootObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetSearchResult(csResult, csResult.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10002:
                DetailSearchResult dsResult = new DetailSearchResult();
                try {
                    dsResult.parseFromJSON(rootObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetDetailSearchResult(dsResult, dsResult.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult rgcResult = new CloudRgcResult();
                try {
                    rgcResult.parseFromJSON(rootObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.lock();
                try {
                    c.onGetCloudRgcResult(rgcResult, rgcResult.status);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True on the main thread; b_2 uses it to choose between parsing inline and posting to g.
     */
    private boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Static bridges through which b_2 and c_2 reach this client's private members.
     */
    public static String a(a client, String response) {
        client.h = response;
        return response;
    }

    public static void a(a client, int type, int errCode) {
        client.a(type, errCode);
    }

    public static boolean a(a client) {
        return client.a();
    }

    public static Handler b(a client) {
        return client.g;
    }

    public static void b(a client, int type, String json) {
        client.f(type, json);
    }
}
