/*
 * Base class for every form POST in the app. sendPostRequest adds the logged-in account's
 * credentials to the parameters, sends them on a new thread through post, then switches back to
 * the main thread. There a subclass's disposeResponse gets the reply text, or disposeError runs
 * when no text came back. Subclasses call notifyDataChanged to pass a parsed result to the single
 * UIDataListener they hold. Each call starts its own thread, so requests sent together may finish
 * in any order.
 */
package com.fenvaza.mill.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvaza.mill.core.interfaces.UIDataListener;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POST 请求: 在后台线程发送, 在主线程处理回复
 */
public abstract class NetworkHelper<T> {
    protected Context context;
    private UIDataListener<T> uiDataListener;
    /**
     * Bound to the main looper when the object is built. Callbacks therefore run on the UI thread,
     * whatever thread sent the request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public void setUiDataListener(UIDataListener<T> uiDataListener) {
        this.uiDataListener = uiDataListener;
    }

    public UIDataListener<T> getUiDataListener() {
        return uiDataListener;
    }

    protected void notifyDataChanged(T data, String url) {
        if (uiDataListener != null) {
            uiDataListener.onDataChanged(data, url);
        }
    }

    /**
     * @param url    URLs 中的常量
     * @param params 表单参数, 已登录时加上 user_id 和 token
     */
    public void sendPostRequest(final String url, final Map<String, String> params) {
        // The account is read on the calling thread. Its user_id and token are written into the
        // caller's own map, so that map is changed after the call, and same-named keys it already
        // held are overwritten.
        Account account = Utility.getAccount(context);
        if (account != null) {
            params.put("user_id", account.getUserId());
            params.put("token", account.getToken());
        }
        final String address = URLs.HOST + url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // Any IOException leaves body as null. The main-thread step below treats that
                    // null as a network failure.
                    body = post(address, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String response = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            disposeError(url);
                        } else {
                            disposeResponse(url, response);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Builds an URL-encoded form from the map and returns the whole reply body as UTF-8 text. For
     * example, {"a": "x y", "b": null} becomes a=x+y&b=, because a null value is sent as an empty
     * string. Field order follows the map's iteration order.
     */
    private static String post(String address, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Connecting and reading may each take up to 10 seconds before the request fails with
            // an IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an error HTTP status, getInputStream throws an IOException. The caller then sees
            // null and reports a network error.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // The finally block always releases the connection, whether the body was read or an
            // exception was thrown.
            connection.disconnect();
        }
    }

    /**
     * 收到回复
     */
    protected abstract void disposeResponse(String url, String response);

    /**
     * 网络异常
     */
    protected abstract void disposeError(String url);
}
