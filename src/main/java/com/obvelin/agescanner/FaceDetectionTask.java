/*
 * Posts the raw bytes of a saved image file to an analysis endpoint with browser-style headers,
 * and turns the answer into FaceResult objects for a FaceCallback. The URL and every header value
 * sit in mutable static fields. ServerParamsLoader can replace them through loadServerParams, and
 * detectFaces reads them only when it runs. On the AsyncTask worker thread, detectFaces reads the
 * file, calls postBytes, unwraps the quoted JSON answer and calls parseFaces. Each failure it
 * catches goes to onFailure, and a parsed answer goes to onSuccess, but only when a callback was
 * given.
 */
package com.obvelin.agescanner;

import android.graphics.Rect;
import android.os.AsyncTask;

import com.obvelin.touchstormlibrary.paging.TablePager;
import com.obvelin.touchstormlibrary.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetectionTask extends AsyncTask<String, Void, Void> {
    final static String logTag = FaceDetectionTask.class.getSimpleName();

    /**
     * Not final: ServerParamsLoader.onLoaded overwrites this and the header fields below, so tasks
     * that run afterwards send the new values.
     */
    static String requestUrl = "http://how-old.net/Home/Analyze?isTest=False";

    static String acceptHeader = "*/*";
    static String acceptEncoding = "gzip, deflate";
    static String acceptLanguage = "en-US,en;q=0.8,vi;q=0.6";
    static String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36";
    static String requestedWith = "XMLHttpRequest";
    static String contentType = "application/octet-stream";
    static String origin = "http://how-old.net";
    static String referer = "http://how-old.net/";
    static String cookie = "ai_session=<AI_SESSION>; ai_user=<AI_USER>; ASP.NET_SessionId=<SESSION_ID>";

    /**
     * May be null; every call on it is guarded, so a task can run without reporting.
     */
    private FaceCallback callback;

    public FaceDetectionTask(FaceCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the whole stream as text with the platform default charset. A newline is appended
     * after every line, so CRLF endings become LF and a final line always ends in a newline. The
     * caller closes the stream.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuffer stringBuffer = new StringBuffer();
        String line = "";
        while ((line = bufferedReader.readLine()) != null) {
            stringBuffer.append(line + "\n");
        }
        return stringBuffer.toString();
    }

    /**
     * Builds one FaceResult per element of the Faces array. A missing key or wrong type ends the
     * loop, and the faces parsed so far are returned, so a broken answer gives a short or empty
     * list and never an exception.
     */
    private static final List<FaceResult> parseFaces(JSONObject json) {
        List<FaceResult> faceResults = new ArrayList<>();
        try {
            JSONArray faces = json.getJSONArray("Faces");
            for (int i = 0; i < faces.length(); i++) {
                JSONObject faceObject = faces.getJSONObject(i);

                JSONObject rectObject = faceObject.getJSONObject("faceRectangle");
                int rl = rectObject.getInt("left");
                int rt = rectObject.getInt("top");
                int rw = rectObject.getInt("width");
                int rh = rectObject.getInt("height");
                // The answer gives left, top, width and height, while Rect wants right and bottom;
                // e.g. left 10 and width 50 give right 60.
                Rect faceArea = new Rect(rl, rt, rl + rw, rt + rh);

                JSONObject attrObject = faceObject.getJSONObject("attributes");
                boolean isMale = attrObject.getString("gender").equalsIgnoreCase("male");
                float age = (float)attrObject.getDouble("age");

                FaceResult fr = new FaceResult(faceArea, isMale, age);
                faceResults.add(fr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return faceResults;
    }

    /**
     * Starts loading the ServerParams table through TablePager, with a ServerParamsLoader as
     * listener that copies the first row into the static request fields.
     */
    public static final void loadServerParams() {
        TablePager serverParamsPager = new TablePager("ServerParams", new ServerParamsLoader());
        serverParamsPager.setPrimaryFilter("priority");
        serverParamsPager.load();
    }

    /**
     * Returns the raw response body for any status below 400. A status of 400 or more throws
     * HttpException, whose message carries the code and the error body text. Once the try is
     * entered, the connection is disconnected on every path.
     */
    public static byte[] postBytes(String target, byte[] bytes, Map<String, String> headers)
            throws IOException, HttpException{
        StringBuilder responseBuilder = new StringBuilder();
        URL url = new URL(target);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        // Headers are added in the map's iteration order, which is insertion order for the
        // LinkedHashMap that detectFaces passes; headers must not be null.
        for (String key : headers.keySet()) {
            conn.addRequestProperty(key, headers.get(key));
        }
        try {
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setDefaultUseCaches(false);
            conn.setRequestMethod("POST");

            OutputStream os = conn.getOutputStream();
            os.write(bytes);
            os.flush();
            os.close();

            int responseCode = conn.getResponseCode();

            if (responseCode >= 400) {
                InputStream is = conn.getErrorStream();
                // An error answer with no body has no error stream; the message then has no text.
                if (is == null) is = new ByteArrayInputStream(new byte[0]);
                try {
                    String errStr = readStream(is);
                    throw new HttpException(String.format("ErrorCode: %d - %s", responseCode, errStr));
                } finally {
                    is.close();
                }
            } else {
                InputStream is = conn.getInputStream();
                // Accept-Encoding is set by hand, which turns off transparent decompression, so an
                // answer in one of the invited encodings is decompressed here.
                if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) is = new GZIPInputStream(is);
                else if ("deflate".equalsIgnoreCase(conn.getContentEncoding())) is = new InflaterInputStream(is);

                ByteArrayOutputStream boas = new ByteArrayOutputStream();
                int bytesRead = 0;
                byte[] buffer = new byte[8192];
                // Copies until read returns -1, building the whole body in memory.
                while ((bytesRead = is.read(buffer)) >= 0) {
                    boas.write(buffer, 0, bytesRead);
                }

                boas.flush();
                is.close();
                boas.close();

                return boas.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads the file named by params[0] fully, posts it and reports through the callback; the
     * result travels only through the callback, never the return value.
     */
    protected Void detectFaces(String... params) {
        // The file's size isn't needed up front: bytes are collected one by one and copied into an
        // array below.
        List<Byte> imageBytesList = new ArrayList<>();
        try {
            String imagePath = params[0];
            File imageFile = new File(imagePath);
            FileInputStream fis = new FileInputStream(imageFile);

            int bytesRead = 0;
            byte[] buffer = new byte[8192];

            while ((bytesRead = fis.read(buffer)) != -1) {
                for (int i = 0; i < bytesRead; i++) {
                    imageBytesList.add(buffer[i]);
                }
            }

            fis.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onFailure(ex);
            }
            return null;
        }

        byte[] imageBytes = new byte[imageBytesList.size()];
        for (int i = 0; i < imageBytesList.size(); i++) {
            imageBytes[i] = imageBytesList.get(i);
        }

        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", acceptHeader);
        headers.put("Accept-Encoding", acceptEncoding);
        headers.put("Accept-Language", acceptLanguage);
        headers.put("User-Agent", userAgent);
        headers.put("X-Requested-With", requestedWith);
        headers.put("Content-Type", contentType);
        headers.put("Origin", origin);
        headers.put("Referer", referer);
        headers.put("Cookie", cookie);

        try {
            byte[] response = postBytes(requestUrl, imageBytes, headers);
            String responseStr = new String(response, "UTF-8");
            // The body is taken to be one quoted JSON string, so dropping its first and last
            // characters removes the quotes but leaves the backslash escapes; an answer shorter
            // than two characters makes substring throw.
            String faceResultJson = responseStr.substring(1, responseStr.length() - 1);

            // Let Properties unescape the quoted response string
            Properties properties = new Properties();
            // The key= prefix makes the whole text one property value. Loading it undoes one level
            // of backslash escapes, e.g. {\"Faces\":\"[...]\"} becomes {"Faces":"[...]"}.
            properties.load(new StringReader("key=" + faceResultJson));

            String rawJson = properties.getProperty("key");
            // The Faces array arrives as a string inside the JSON, so its own escapes are still
            // there as literal two-character sequences. Over the whole text, backslash-r and
            // backslash-n are dropped, backslash-quote becomes a quote, and quotes next to
            // brackets go. E.g. {"Faces":"[{\"age\":30}]"} ends as {"Faces":[{"age":30}]}.
            rawJson = rawJson.replace("\\r", "");
            rawJson = rawJson.replace("\\n", "");
            rawJson = rawJson.replace("\\\"", "\"");
            rawJson = rawJson.replace("\"[", "[");
            rawJson = rawJson.replace("]\"", "]");

            // parseFaces never throws, so only the JSONObject constructor reaches the catch below.
            List<FaceResult> faceResults = new ArrayList<>();
            JSONObject body = null;
            try {
                body = new JSONObject(rawJson);
                faceResults = parseFaces(body);
                for (FaceResult fr : faceResults) {
                    LogUtil.logDebug("jdoe", fr.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(e);
                }
                return null;
            }

            LogUtil.logDebug("jdoe", faceResultJson);
            LogUtil.logDebug("jdoe", "JSON: " + body);

            // An empty list is still reported as success, e.g. for a photo with no faces.
            if (callback != null) {
                callback.onSuccess(faceResults);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            if (callback != null) {
                callback.onFailure(ex);
            }
        } catch (HttpException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }

        return null;
    }

    /**
     * Runs on the worker thread, so callbacks fire off the UI thread; a callback must move UI work
     * over itself, as ResultHandler.onFailure does.
     */
    @Override
    protected Void doInBackground(String... params) {
        return detectFaces(params);
    }
}
