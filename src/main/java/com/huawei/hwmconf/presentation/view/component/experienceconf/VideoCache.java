/*
 * Caches remote videos as files under a VideoCache directory in app file storage, named by the
 * SHA-256 of their URL, and remembers a playback position per URL. getVideoUri returns the local
 * file when it is readable; otherwise it starts a background download and returns the remote URI
 * for this play. Downloads write to a .tmp file, are moved to the final name on success, and post
 * a FileDownLoadState on success or failure. A synchronized set keeps at most one download running
 * per target.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.net.Uri;
import android.util.Log;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmconf.presentation.eventbus.FileDownLoadState;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class VideoCache {
    public static final String TAG = VideoCache.class.getSimpleName();

    /**
     * Plain HashMap read and written through getPosition and setPosition; positions live only in
     * memory.
     */
    public Map<String, Integer> positionMap = new HashMap<>();
    /**
     * Holds the .tmp paths of downloads in flight, and add returning false is what stops a second
     * download of the same file.
     */
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    public String path = FileUtil.getFileDirPath(Utils.getApp()) + "/VideoCache";

    private VideoCache() {}

    public static class Holder {
        public static final VideoCache INSTANCE = new VideoCache();
    }

    public static VideoCache getInstance() {
        return VideoCache.Holder.INSTANCE;
    }

    public Uri getVideoUri(String url) {
        // Hashes the UTF-8 URL bytes, so the same URL always maps to the same file name.
        String fileName = FileUtil.encryptSHA256(url.getBytes(StandardCharsets.UTF_8));
        File file = new File(path, fileName);
        if (file.exists() && file.canRead()) {
            return Uri.fromFile(file);
        } else {
            download(url, path, fileName);
            // The caller gets the network URI this time; a later call after the success event
            // finds the cached file instead.
            return Uri.parse(url);
        }
    }

    public final void download(String url, String destPath, String fileName) {
        String fileTempName = fileName + ".tmp";
        File fileTmp = new File(destPath, fileTempName);
        // A download already running for the same target is left to finish.
        if (!downloading.add(fileTmp.getPath())) {
            return;
        }
        // A leftover partial file from an earlier interrupted download is removed before writing
        // anew.
        if (fileTmp.exists()) {
            fileTmp.delete();
        }

        HWMHttp.get(url)
            .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
            .asDownload(fileTmp.getPath(), (progress -> {
                int process = progress.getProgress();
                Log.i(TAG, "download file " + url + " process: " + process);
            })).subscribe((result) -> {
                // Moves the downloaded .tmp file to its final name, then deletes the temp path.
                FileUtil.fileRename(new File(result), destPath + File.separator + fileName);
                FileUtil.deleteFile(result);
                // Both callbacks clear the in-flight mark, so a failed download can start again on
                // the next getVideoUri.
                downloading.remove(fileTmp.getPath());
                FileDownLoadState downLoadState = new FileDownLoadState(url, true);
                EventBus.getDefault().post(downLoadState);
            }, (e) -> {
                HCLog.e(TAG, "download file " + url + " failed " + e.getMessage());
                downloading.remove(fileTmp.getPath());
                FileDownLoadState downLoadState = new FileDownLoadState(url, false);
                EventBus.getDefault().post(downLoadState);
            });
    }

    public int getPosition(String url) {
        if (positionMap.containsKey(url)) {
            return positionMap.get(url);
        }
        // URLs never stored start from position 0.
        return 0;
    }

    public void setPosition(String url, int position) {
        // A null url is never stored, so getPosition(null) yields 0.
        if (url != null) {
            positionMap.put(url, position);
        }
    }

}
