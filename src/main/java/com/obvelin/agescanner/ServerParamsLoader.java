/*
 * Listener for the ServerParams table load that FaceDetectionTask.loadServerParams starts. On a
 * non-empty result it copies the first row's columns into FaceDetectionTask's static URL and
 * header fields, which later detectFaces runs send. On an empty or null result, or an error, it
 * only logs, and the current values stay.
 */
package com.obvelin.agescanner;

import com.parse.ParseObject;
import com.obvelin.touchstormlibrary.paging.TablePagerListener;
import com.obvelin.touchstormlibrary.util.LogUtil;

import java.util.List;

final class ServerParamsLoader implements TablePagerListener {
    @Override
    public void onLoaded(List list) {
        if (list != null && list.size() > 0) {
            // Only the first row is used; any further rows are ignored.
            ParseObject params = (ParseObject) list.get(0);
            // Columns map to fields by name, e.g. the AcceptEncoding column feeds the
            // Accept-Encoding header through acceptEncoding.
            FaceDetectionTask.requestUrl = params.getString("url");
            FaceDetectionTask.acceptHeader = params.getString("Accept");
            FaceDetectionTask.acceptEncoding = params.getString("AcceptEncoding");
            FaceDetectionTask.acceptLanguage = params.getString("AcceptLanguage");
            FaceDetectionTask.userAgent = params.getString("UserAgent");
            FaceDetectionTask.requestedWith = params.getString("XReqWith");
            FaceDetectionTask.contentType = params.getString("ContentType");
            FaceDetectionTask.origin = params.getString("Origin");
            FaceDetectionTask.referer = params.getString("Referer");
            FaceDetectionTask.cookie = params.getString("Cookie");

            LogUtil.logInfo(FaceDetectionTask.logTag, String.format("Fetched %s table successfully", "ServerParams"));
        } else {
            LogUtil.logError(FaceDetectionTask.logTag, String.format("Fetched %s table successfully, but result is null", "ServerParams"));
        }
    }

    @Override
    public void onError(Exception e) {
        LogUtil.logError(FaceDetectionTask.logTag, String.format("Error while fetching %s table: %s", "ServerParams", e.getMessage()));
    }
}
