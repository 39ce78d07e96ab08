package com.huawei.cloudlink.applicationdi;

import android.content.Context;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.huawei.hwmfoundation.depency.IFileProvider;

import java.io.File;

/**
 * Foundation's file provider: content URIs for the app's own files, to hand to other apps.
 */
public class SchedulerHandle implements IFileProvider {
    @Override
    public Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
