package com.huawei.mediaaux.data;

/**
 * Native-side callback object of a conference handle (confMultiNew, confSetMultiCallback). The
 * callers pass none: notifications then reach Conference.multicallback, which dispatches them to
 * the IConfCallback registered for the handle.
 */
public class MultiCallback extends Callback {
}
