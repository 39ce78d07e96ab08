/*
 * Lets Gson read and write enums as integers. ENUM_FACTORY supplies an EnumTypeAdapter for each
 * enum type, and its constructor builds two lookup maps keyed by each constant's int "value"
 * field, or by its ordinal when that field is absent or not an int. read and write then translate
 * through those maps.
 */
package com.huawei.hwmfoundation.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.hwmlogger.HCLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * gson enum 适配器
 */
public class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {

    public static final String TAG = EnumTypeAdapter.class.getSimpleName();

    public final Map<Integer, T> nameToConstant = new HashMap<>();
    public final Map<T, Integer> constantToName = new HashMap<>();

    public static final TypeAdapterFactory ENUM_FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Returning null makes Gson try its other factories, both for non-enum types and for
            // the raw Enum class itself.
            if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                return null;
            }
            // Constants declared with a body are anonymous subclasses whose class is not itself an
            // enum, so the declaring enum is taken from the superclass.
            if (!rawType.isEnum()) {
                rawType = rawType.getSuperclass();
            }
            return new EnumTypeAdapter(rawType);
        }
    };

    public EnumTypeAdapter(Class<T> classOfT) {
        if (classOfT == null) {
            HCLog.e(TAG, " EnumTypeAdapter classOfT is null ");
            return;
        }

        Field field = null;
        try {
            field = classOfT.getDeclaredField("value");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            HCLog.e(TAG, " EnumTypeAdapter NoSuchFieldException " + e.toString());
        }

        if (classOfT.getEnumConstants() == null || classOfT.getEnumConstants().length == 0) {
            return;
        }

        // 以定义value的值作为比较标准
        for (T constant : classOfT.getEnumConstants()) {
            // A primitive int field is boxed by Field.get, so it passes the Integer check below;
            // if two constants share a value, the later one wins in nameToConstant.
            Integer name = constant.ordinal();
            if (field != null) {
                try {
                    Object fieldValue = field.get(constant);
                    if (fieldValue instanceof Integer) {
                        name = (Integer) fieldValue;
                    }
                } catch (IllegalAccessException e) {
                    HCLog.e(TAG, " EnumTypeAdapter IllegalAccessException " + e.toString());
                }
            }

            nameToConstant.put(name, constant);
            constantToName.put(constant, name);
        }
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // An integer with no matching constant reads as null; a non-numeric token makes nextInt
        // throw.
        return nameToConstant.get(reader.nextInt());
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (writer == null) {
            return;
        }
        // A constant missing from the map is written as JSON null.
        writer.value(value == null ? null : constantToName.get(value));
    }
}
