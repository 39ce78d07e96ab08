package com.huawei.hwmfoundation.depency;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Gives a content URI that other apps may open for a file of this app.
 */
public interface IFileProvider {
    Uri getUriForFile(Context context, String authority, File file);
}
