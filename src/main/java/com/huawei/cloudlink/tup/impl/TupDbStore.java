package com.huawei.cloudlink.tup.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.cloudlink.tup.model.TupResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * One SQLite file holding lists of JSON records, one table a list. A record is stored under a key
 * (a field of the record, or a generated one) and replaces the record stored under the same key.
 * Lookups by a value find the records any of whose fields (nested objects included) equals it; an
 * empty value finds all.
 */
public class TupDbStore {
    public final SQLiteDatabase db;

    public TupDbStore(String path) {
        File file = new File(path);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IllegalStateException("cannot create " + parent);
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public synchronized void close() {
        db.close();
    }

    /**
     * The table names are the fixed list names of the callers, never outside input.
     */
    public final void ensure(String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (k TEXT PRIMARY KEY, v TEXT NOT NULL)");
    }

    /**
     * Stores record under the first of keyFields it has, else under a new key.
     */
    public synchronized void put(String table, JSONObject record, String... keyFields) {
        ensure(table);
        String key = null;
        for (String field : keyFields) {
            if (record.has(field) && !record.isNull(field)) {
                key = field + "=" + record.opt(field);
                break;
            }
        }
        ContentValues values = new ContentValues();
        values.put("k", key == null ? UUID.randomUUID().toString() : key);
        values.put("v", record.toString());
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized JSONArray query(String table, Set<String> values) {
        JSONArray rows = new JSONArray();
        for (Object[] row : rows(table, values)) {
            rows.put(row[1]);
        }
        return rows;
    }

    /**
     * Deletes the matching records and gives how many.
     */
    public synchronized int delete(String table, Set<String> values) {
        int count = 0;
        for (Object[] row : rows(table, values)) {
            count += db.delete(table, "k = ?", new String[] {(String) row[0]});
        }
        return count;
    }

    public final List<Object[]> rows(String table, Set<String> values) {
        ensure(table);
        List<Object[]> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[] {"k", "v"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                JSONObject record = new JSONObject(cursor.getString(1));
                if (values.isEmpty() || matches(record, values)) {
                    rows.add(new Object[] {cursor.getString(0), record});
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("damaged record in " + table, e);
        }
        return rows;
    }

    /**
     * The lookup values of one given value: none (all records) when it is empty.
     */
    public static Set<String> filter(String value) {
        return value == null || value.isEmpty() ? Collections.emptySet() : Collections.singleton(value);
    }

    public static boolean matches(JSONObject record, Set<String> values) {
        Iterator<String> keys = record.keys();
        while (keys.hasNext()) {
            Object value = record.opt(keys.next());
            if (value instanceof JSONObject ? matches((JSONObject) value, values) : values.contains(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A reply: result and, for a query, param holding the rows under list and their count.
     */
    public static TupResult reply(int result, String list, JSONArray rows) {
        try {
            JSONObject reply = new JSONObject().put("result", result);
            if (list != null) {
                reply.put("param", new JSONObject().put(list, rows).put("_retlen", rows.length()));
            }
            return TupResult.newInstance(reply.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
