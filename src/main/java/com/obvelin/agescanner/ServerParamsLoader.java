package com.obvelin.agescanner;

import com.parse.hn;
import com.obvelin.touchstormlibrary.paging.TablePagerListener;
import com.obvelin.touchstormlibrary.util.LogUtil;

import java.util.List;

final class ServerParamsLoader implements TablePagerListener {
    @Override
    public void onLoaded(List list) {
        if (list != null && list.size() > 0) {
            hn params = (hn) list.get(0);
            FaceDetectionTask.requestUrl = params.j("url");
            FaceDetectionTask.acceptHeader = params.j("Accept");
            FaceDetectionTask.acceptEncoding = params.j("AcceptEncoding");
            FaceDetectionTask.acceptLanguage = params.j("AcceptLanguage");
            FaceDetectionTask.userAgent = params.j("UserAgent");
            FaceDetectionTask.requestedWith = params.j("XReqWith");
            FaceDetectionTask.contentType = params.j("ContentType");
            FaceDetectionTask.origin = params.j("Origin");
            FaceDetectionTask.referer = params.j("Referer");
            FaceDetectionTask.cookie = params.j("Cookie");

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
