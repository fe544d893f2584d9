/*
 * Keeps one static HttpURLConnection shared by all callers. sendGetRequest opens it,
 * readMultipleLinesRespone reads the whole body as UTF-8 lines, and disconnect drops it. Calls
 * must come in that order, one caller at a time.
 */
package com.welsatra.photoart.art.effects.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * A plain GET over one shared connection: send the request, read the response's lines, disconnect.
 */
public class HttpUtility {
    private static HttpURLConnection httpConn;

    public static void sendGetRequest(String requestURL) throws IOException {
        // openConnection sends nothing yet; the request goes out when the reader asks for the
        // input stream.
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
    }

    public static String[] readMultipleLinesRespone() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
        ArrayList<String> lines = new ArrayList<String>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        reader.close();
        return lines.toArray(new String[lines.size()]);
    }

    public static void disconnect() {
        if (httpConn != null) {
            httpConn.disconnect();
        }
    }
}
