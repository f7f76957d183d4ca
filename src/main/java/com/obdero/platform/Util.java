/*
 * Performs a blocking HTTP GET and returns the response body as a string, or null on failure. It
 * blocks the calling thread, which is why LoginCheckTask calls it from its background step.
 */
package com.obdero.platform;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {
    /**
     * Returns null for any status other than 200 and for any exception, including the 15-second
     * connect or read timeouts; the finally block still disconnects, but its text value is not
     * returned in those cases.
     */
    public static String get(String url) {
        StringBuilder buff = new StringBuilder();
        HttpURLConnection urlcon = null;
        String text;
        try {
            URL myURL = new URL(url);
            urlcon = (HttpURLConnection) myURL.openConnection();
            urlcon.setDoOutput(false);
            urlcon.setRequestMethod("GET");
            urlcon.setRequestProperty("Content-Type",
                    "application/octet-stream");
            urlcon.setRequestProperty("Charset", "utf-8");
            urlcon.setConnectTimeout(15000);
            urlcon.setReadTimeout(15000);
            urlcon.connect();
            if (urlcon.getResponseCode() == 200) {
                BufferedReader lecture = new BufferedReader(
                        new InputStreamReader(urlcon.getInputStream()));
                String data;

                // Lines are joined without separators, so a multi-line body comes back as one
                // line; bytes are decoded with the platform default charset.
                while ((data = lecture.readLine()) != null) {
                    buff.append(data);
                }
                lecture.close();


            } else
                return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            text = buff.toString();
            if (urlcon != null)
                urlcon.disconnect();
        }
        return text;
    }
}
