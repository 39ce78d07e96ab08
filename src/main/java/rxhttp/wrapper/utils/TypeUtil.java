/*
 * Reads the actual type argument declared on a class's generic superclass, which is how a generic
 * type is captured through a subclass, and returns it in Gson's canonical form.
 */
package rxhttp.wrapper.utils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {
    /**
     * 获取类的父类上指定位置的实际泛型类型
     *
     * @param clazz 持有泛型父类的类
     * @param index 泛型参数的位置
     * @return 返回实际的类型
     */
    public static Type getActualTypeParameter(Class clazz, int index) {
        Type type = clazz.getGenericSuperclass();

        if (!(type instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter");
        }
        ParameterizedType mType = (ParameterizedType) type;

        if (index >= mType.getActualTypeArguments().length || index < 0) {
            throw new IndexOutOfBoundsException("index error");
        }
        // For class A extends B<String, Integer>, index 1 gives Integer.
        Type result = mType.getActualTypeArguments()[index];
        return $Gson$Types.canonicalize(result);
    }
}
