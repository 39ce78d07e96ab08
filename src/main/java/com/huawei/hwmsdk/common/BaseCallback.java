package com.huawei.hwmsdk.common;

/**
 * Java side of a native callback. The native side creates its callback object for this Java
 * object (keeping a global reference to it) and calls the Java methods of the subclass by name
 * with the result or notification JSON. getcPointer() is what the jni set...Callback(long)
 * methods receive.
 */
public class BaseCallback {
    public final String name;

    public final long cPointer;

    public BaseCallback(String name) {
        this.name = name;
        this.cPointer = nativeCreate(name);
    }

    public String getName() {
        return name;
    }

    public long getcPointer() {
        return cPointer;
    }

    /**
     * Creates the native callback object for this Java object.
     *
     * @param name the callback interface name, e.g. IHwmLoginResultCallback
     * @return the address of the native object
     */
    private native long nativeCreate(String name);
}
