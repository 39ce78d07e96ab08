package com.huawei.hwm.logger.json;

/**
 * Read side of the JSON codec: creates the objects that values are decoded into.
 */
public class JsonInStream {
    /**
     * Returns t when given; otherwise a new instance of clz, zero or false for the boxed number,
     * character and boolean types, which have no no-argument constructor.
     */
    public static <T> T create(T t, Class<? extends T> clz) throws JsonCodecException {
        if (t != null || clz == null) {
            return t;
        }
        if (clz == Long.class) return clz.cast(0L);
        if (clz == Integer.class) return clz.cast(0);
        if (clz == Short.class) return clz.cast((short) 0);
        if (clz == Byte.class) return clz.cast((byte) 0);
        if (clz == Character.class) return clz.cast(' ');
        if (clz == Boolean.class) return clz.cast(Boolean.FALSE);
        if (clz == byte[].class) return clz.cast(new byte[0]);
        try {
            return clz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JsonCodecException("creating unsupported type = " + clz.getName() + ": " + e);
        }
    }
}
