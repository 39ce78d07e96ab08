package com.huawei.hwmfoundation.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.hwmlogger.HCLog;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses JSON into Java objects using {@link com.google.gson.Gson}
 */
public class GsonUtil {

    /**
     * There is not creating instance.
     */
    public GsonUtil() {
        // Throws so that the class is used only through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * GSON writes null fields, while GSON_NO_NULLS leaves them out.
     */
    public static final Gson GSON = createGson(true);

    public static final Gson GSON_NO_NULLS = createGson(false);

    /**
     * Gets mapping from JSON string to a type.
     *
     * @return mapping from JSON string to a type.
     */
    public static Gson getGson() {
        // Returns GSON_NO_NULLS. Here true selects the instance that omits nulls, the opposite
        // sense of toJson's serializeNulls.
        return getGson(true);
    }

    /**
     * Gets Gson instance.
     *
     * @param serializeNulls {@code true} returns the instance that does not serialize nulls.
     * @return Returns Gson instance.
     */
    public static Gson getGson(boolean serializeNulls) {
        // Passing true gives GSON_NO_NULLS, and false gives GSON.
        return serializeNulls ? GSON_NO_NULLS : GSON;
    }

    /**
     * This method serializes the specified object into its equivalent
     * Json representation.
     *
     * @param src the object for which Json representation is to be created.
     * @return Json representation of <code>src</code>.
     */
    public static String toJson(Object src) {
        // Writes null fields, unlike getGson().
        return toJson(src, true);
    }

    /**
     * This method serializes the specified object into its equivalent Json representation.
     *
     * <p>If the specified object is a generic type, it may be
     * serialized by calling {@link #toJson(Object, Type, boolean)}.</p>
     *
     * @param src the object for which Json representation is to be created.
     * @param serializeNulls Controls whether serialize Null( in json string ).
     * @return a string containing the Json representation of <code>src</code>.
     */
    public static String toJson(Object src, boolean serializeNulls) {
        // Passing true gives GSON, which writes nulls.
        return (serializeNulls ? GSON : GSON_NO_NULLS).toJson(src);
    }

    /**
     * This method serializes the specified object, including
     * those of generic types, into its equivalent Json representation.
     *
     * @param src the object for which Json representation is to be created.
     * @param typeOfSrc  The specific genericized type of src.
     * @return a string containing the Json representation of <code>src</code>.
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return toJson(src, typeOfSrc, true);
    }

    /**
     * This method serializes the specified object, including
     * those of generic types, into its equivalent Json representation.
     *
     * @param src the object for which Json representation is to be created.
     * @param typeOfSrc The specific genericized type of src.
     * @param serializeNulls Controls whether serialize Null( in json string ).
     * @return a string containing the Json representation of <code>src</code>.
     */
    public static String toJson(Object src, Type typeOfSrc, boolean serializeNulls) {
        return (serializeNulls ? GSON : GSON_NO_NULLS).toJson(src, typeOfSrc);
    }

    /**
     * <p>This method deserializes the specified Json into an object of the
     * specified class. It is not suitable to use if the specified class
     * is a generic type since it will not have the generic type information
     * because of the Type Erasure feature of Java.</p>
     *
     * @param json the string containing the JSON document.
     * @param clazz the class of T.
     * @param <T> the type of the desired object.
     * @return an object of type T from the string, or {@code null} on a syntax error.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
           // Reading is unaffected by the null setting, so GSON serves every fromJson. A syntax
           // error is logged and returns null, so callers must handle a null result.
           return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            HCLog.e(TAG, " fromJson jsonSyntaxException: " + e.toString());
            return null;
        }
    }

    /**
     * <p>This method deserializes the specified Json into an object of the
     * specified type. It can be used for generic types.</p>
     *
     * @param json the string containing the JSON document.
     * @param typeOfT The specific genericized type of src. You can obtain
     * this type by using the {@link com.google.gson.reflect.TypeToken} class. For example,
     * to get the type for {@code Collection&lt;Foo&gt;}, you should use:
     * <pre>
     * Type typeOfT = new TypeToken&lt;Collection&lt;Foo&gt;&gt;(){}.getType();
     * </pre>
     * @param <T> the type of the desired object.
     * @return an object of type T from the Json, or {@code null} on a syntax error.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            HCLog.e(TAG, " fromJson jsonSyntaxException: " + e.toString());
            return null;
        }
    }

    /**
     * Reads the next JSON value from {@code reader} and convert it to an object of type T.
     * It is not suitable to use if the specified class
     * is a generic type since it will not have the generic type information
     * because of the Type Erasure feature of Java.
     * See {@link #fromJson(String, Type)} for details.
     *
     * @param reader the reader that contain the Json document.
     * @param clazz the class of T.
     * @param <T> the type of the desired object.
     * @return an object of type T from the stream reader, or {@code null} on a syntax or IO error.
     */
    public static <T> T fromJson(Reader reader, Class<T> clazz) {
        try {
            // The Reader variants also turn JsonIOException into null. The reader is not closed
            // here.
            return GSON.fromJson(reader, clazz);
        } catch (JsonSyntaxException e) {
            HCLog.e(TAG, " fromJson jsonSyntaxException: " + e.toString());
            return null;
        } catch (JsonIOException e) {
            HCLog.e(TAG, " fromJson jsonIOException: " + e.toString());
            return null;
        }
    }

    /**
     * Reads the next JSON value from {@code reader} and convert it to an object of type T.
     * See {@link #fromJson(String, Type)} for details.
     *
     * @param reader the reader that contain the Json document.
     * @param typeOfT The specific genericized type of src.
     * @param <T> the type of the desired object.
     * @return an object of type T from the stream reader, or {@code null} on a syntax or IO error.
     */
    public static <T> T fromJson(Reader reader, Type typeOfT) {
        try {
            return GSON.fromJson(reader, typeOfT);
        } catch (JsonSyntaxException e) {
            HCLog.e(TAG, " fromJson jsonSyntaxException: " + e.toString());
            return null;
        } catch (JsonIOException e) {
            HCLog.e(TAG, " fromJson jsonIOException: " + e.toString());
            return null;
        }
    }

    /**
     * Gets ParameterizedType
     *
     * @param elementType elementType
     * @return ParameterizedType
     */
    public static Type getListType(Type elementType) {
        // For example, getListType(Foo.class) gives List<Foo>.
        return TypeToken.getParameterized(List.class, elementType).getType();
    }

    /**
     * Gets ParameterizedType
     *
     * @param elementType elementType
     * @return ParameterizedType
     */
    public static Type getSetType(Type elementType) {
        return TypeToken.getParameterized(Set.class, elementType).getType();
    }

    /**
     * Gets ParameterizedType
     *
     * @param keyType keyType
     * @param valueType valueType
     * @return ParameterizedType
     */
    public static Type getMapType(Type keyType, Type valueType) {
        // For example, getMapType(String.class, Integer.class) gives Map<String, Integer>.
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    /**
     * Gets ParameterizedType
     *
     * @param componentType componentType
     * @return ParameterizedType
     */
    public static Type getArrayType(Type componentType) {
        // For example, getArrayType(Foo.class) gives Foo[].
        return TypeToken.getArray(componentType).getType();
    }

    /**
     * Gets ParameterizedType
     *
     * @param rawType rawType
     * @param typeArguments typeArguments
     * @return ParameterizedType
     */
    public static Type getType(Type rawType, Type... typeArguments) {
        // rawType must be a Class that takes exactly typeArguments.length type parameters;
        // otherwise Gson throws IllegalArgumentException.
        return TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    /**
     * Creates a {@link com.google.gson.Gson} instance.
     *
     * @param serializeNulls Controls whether serialize Null( in json string ).
     * @return Returns Gson instance.
     */
    public static Gson createGson(boolean serializeNulls) {
        final GsonBuilder builder = new GsonBuilder();
        // With this set, a null field is written as "name": null instead of being left out.
        if (serializeNulls) {
            builder.serializeNulls();
        }
        // In both instances, every enum goes through EnumTypeAdapter and is written as its integer
        // code.
        builder.registerTypeAdapterFactory(EnumTypeAdapter.ENUM_FACTORY);
        return builder.create();
    }

    public static final String TAG = GsonUtil.class.getSimpleName();
}
