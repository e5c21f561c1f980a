/*
 * Sends GET or form POST requests and returns the response body. Both go through one private
 * request method that sets the timeouts, writes any form body, checks the status and reads the
 * stream fully. A non-2xx status becomes an IOException whose message is the server's error body,
 * or "HTTP" plus the code when there is no body.
 */
package com.renralia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP通信のユーティリティクラスです。
 */
public final class VLHttpUtil {

    /**
     * コンストラクタ
     */
    private VLHttpUtil() {
    }

    /**
     * GETで取得します。
     *
     * @param url
     *            URL
     * @param timeout
     *            タイムアウト時間（ミリ秒）
     * @return 応答
     * @throws IOException
     *             通信エラー、または2xx以外の応答（メッセージはサーバの応答本文）
     */
    public static byte[] get(final String url, final int timeout) throws IOException {
        // A null form means no body is written, so the connection stays a GET.
        return request(url, null, timeout);
    }

    /**
     * フォームをPOSTします。
     *
     * @param url
     *            URL
     * @param params
     *            パラメータ
     * @param timeout
     *            タイムアウト時間（ミリ秒）
     * @return 応答本文
     * @throws IOException
     *             通信エラー、または2xx以外の応答（メッセージはサーバの応答本文）
     */
    public static String post(final String url, final Map<String, String> params, final int timeout)
            throws IOException {
        StringBuilder form = new StringBuilder();
        // Pairs follow the map's iteration order and are joined by &; for example {name: "a b"}
        // becomes name=a+b, since URLEncoder encodes spaces as +.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // String.valueOf turns a null value into the text "null" rather than throwing.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        // The body is decoded as UTF-8 regardless of any charset the server declares.
        return new String(request(url, form.toString(), timeout), StandardCharsets.UTF_8);
    }

    /**
     * リクエストを送信します。
     */
    private static byte[] request(final String url, final String form, final int timeout) throws IOException {
        VLLogUtil.logD("request : ", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (form != null) {
                // Enabling output makes HttpURLConnection send the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Integer division keeps only the class digit: 204 gives 2 and passes, 404 gives 4 and
            // fails, and a non-HTTP reply's -1 gives 0 and fails too.
            if (status / 100 != 2) {
                InputStream error = connection.getErrorStream();
                throw new IOException(error == null ? "HTTP " + status
                        : new String(read(error), StandardCharsets.UTF_8));
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * ストリームを最後まで読み込みます。
     */
    private static byte[] read(final InputStream in) throws IOException {
        // The stream is closed when reading ends, whether reading succeeds or throws.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int length; (length = input.read(buffer)) != -1;) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }

}
