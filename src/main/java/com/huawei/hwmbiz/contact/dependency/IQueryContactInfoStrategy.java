package com.huawei.hwmbiz.contact.dependency;

import android.graphics.Bitmap;

/**
 * Supplies a contact's avatar; null when there is none to show.
 */
public interface IQueryContactInfoStrategy {
    Bitmap queryContactAvatar(String number, String uuid, String avatarUri);
}
