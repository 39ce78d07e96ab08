/*
 * AspectJ around-closure whose run passes its stored input stream, output directory and join point
 * to ZipUtil.unZipFileBody and returns null. The state order must match the array that
 * ZipUtil.unZipFile builds.
 */
package com.huawei.hwmfoundation.utils;

import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnZipFileClosure extends AroundClosure {
    public UnZipFileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ZipUtil.unZipFileBody((InputStream) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
