/*
 * Resolves one actual type argument from the generic superclass of a class, as with an anonymous
 * subclass such as new Foo<List<String>>(){}, where index 0 gives List<String>. Gson's
 * canonicalize then converts the result into Gson's own type representation.
 */
package com.huawei.cloudlink.http.wrapper.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TypeUtil
 */
public class TypeUtil {
    /**
     * getActualTypeParameter
     *
     * @param clazz clazz
     * @param index index
     * @return Type
     */
    public static Type getActualTypeParameter(Class clazz, int index) {
        Type superclass = clazz.getGenericSuperclass();
        // A class whose superclass is raw or non-generic gets a plain Class here, so it throws.
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Missing type parameter");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // With two type arguments, only indexes 0 and 1 are valid; anything else throws.
        if (index >= parameterized.getActualTypeArguments().length || index < 0) {
            throw new IndexOutOfBoundsException("index error");
        }
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[index]);
    }
}
