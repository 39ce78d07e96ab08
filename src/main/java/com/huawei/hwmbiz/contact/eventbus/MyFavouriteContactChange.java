package com.huawei.hwmbiz.contact.eventbus;

/**
 * Posted whenever the favourite (external) contact list was reloaded, also after a failed reload.
 */
public class MyFavouriteContactChange {
}
