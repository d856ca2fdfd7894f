/*
 * Maps plain Java objects to rows of one SQLite database per database name, finding their columns
 * by reflection. Callers get an instance through create, whose helper opens the database at once
 * and hands version upgrades to the config's listener. Every public read or write first goes
 * through ensureTable, which checks sqlite_master once per table name and creates a missing table,
 * remembering the name in checkedTables until clearAll drops everything. columns, columnName and
 * keyField decide what a class maps to; toValues turns an object into ContentValues and readColumn
 * fills new instances from a cursor. Each method that touches the database or the cache is
 * synchronized or delegates to one that is.
 */
package app.image2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.annotation.column.ColumnWithDefault;
import app.annotation.column.DbColumn;
import app.annotation.column.IgnoredField;
import app.util2.Logger;
import database.DbConfig;
import database.TableSqlBuilder;
import table.TableNameUtil;

/**
 * Small object store over one SQLite database (the one that DbConfig names). Each entity class
 * is a table (TableNameUtil names it, TableSqlBuilder creates it on first use); its columns are
 * the fields of simple types that are neither static, transient nor marked @IgnoredField, named
 * by @DbColumn / @ColumnWithDefault or else by the field. A field "id" (or "_id") of an integer
 * type is the row key: insert leaves it to SQLite when it is 0 and writes the new key back.
 * Where clauses are passed through as the callers write them.
 */
public class DaoMaster {

    /**
     * Called with the stored and the configured version when the stored one is lower. ensureTable
     * only creates missing tables and never adds columns, so a new field on an existing table
     * needs a migration here.
     */
    public interface OnUpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Keyed by database name and guarded by create's class lock; entries are never removed, so
     * each database stays open for the life of the process.
     */
    private static final Map<String, DaoMaster> INSTANCES = new HashMap<String, DaoMaster>();

    private final SQLiteDatabase db;
    /**
     * Names of tables already confirmed or created on this connection, so the sqlite_master lookup
     * runs once per table; clearAll empties it after dropping the tables.
     */
    private final Set<String> checkedTables = new HashSet<String>();

    private DaoMaster(final DbConfig config) {
        // The application context is kept rather than the caller's, since the helper lives as long
        // as the cached instance.
        Context context = config.getContext().getApplicationContext();
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                OnUpgradeListener listener = config.getUpgradeListener();
                if (listener != null) {
                    listener.onUpgrade(database, oldVersion, newVersion);
                }
            }
        };
        // Opening here runs any creation or upgrade now, so create does disk work and an exception
        // thrown by the upgrade listener comes out of create.
        db = helper.getWritableDatabase();
    }

    /**
     * One instance per database name.
     */
    public static synchronized DaoMaster create(DbConfig config) {
        // A later config with the same name but another version or listener gets the earlier
        // instance; the first config for a name wins.
        DaoMaster master = INSTANCES.get(config.getDbName());
        if (master == null) {
            master = new DaoMaster(config);
            INSTANCES.put(config.getDbName(), master);
        }
        return master;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    // ---------------------------------------------------------------- writes

    public synchronized void insert(Object entity) {
        Class<?> cls = entity.getClass();
        String table = ensureTable(cls);
        // With skipZeroKey true a key of 0 or null is left out so SQLite assigns it; a non-zero
        // key is inserted as given.
        ContentValues values = toValues(entity, true);
        long rowId = db.insert(table, null, values);
        Field key = keyField(cls);
        // db.insert returns -1 on failure, and then the entity is left alone. The key is written
        // back only when it was zero, e.g. id 0 and rowId 42 leave the entity with id 42; an id
        // the caller set is never overwritten.
        if (rowId != -1 && key != null && isZero(entity, key)) {
            setKey(entity, key, rowId);
        }
    }

    public synchronized void update(Object entity) {
        Class<?> cls = entity.getClass();
        Field key = keyField(cls);
        // Without an integral id or _id field the update is logged and skipped, not attempted by
        // some other column.
        if (key == null) {
            Logger.logError("DaoMaster: " + cls.getName() + " has no id field to update by");
            return;
        }
        String table = ensureTable(cls);
        // toValues(entity, false) drops the key column, so every other column is rewritten, null
        // fields as NULL. For id 7 the clause is "id=?" with "7"; a null Integer key becomes
        // "null" and matches no row.
        db.update(table, toValues(entity, false), columnName(key) + "=?", new String[]{String.valueOf(get(entity, key))});
    }

    public synchronized void updateWhere(Object entity, String where) {
        String table = ensureTable(entity.getClass());
        ContentValues values = toValues(entity, false);
        // The where text is raw SQL with no bound arguments, and a null where updates every row;
        // the key column is never written.
        db.update(table, values, where, null);
    }

    public synchronized void delete(Object entity) {
        Class<?> cls = entity.getClass();
        Field key = keyField(cls);
        if (key == null) {
            Logger.logError("DaoMaster: " + cls.getName() + " has no id field to delete by");
            return;
        }
        String table = ensureTable(cls);
        // Same key rule as update: the row whose key column equals the entity's key value as text
        // is removed.
        db.delete(table, columnName(key) + "=?", new String[]{String.valueOf(get(entity, key))});
    }

    public synchronized void deleteWhere(Class<?> cls, String where) {
        // Creating the table first means deleting for a class that was never stored succeeds
        // instead of failing; a null where empties the table.
        String table = ensureTable(cls);
        db.delete(table, where, null);
    }

    // ---------------------------------------------------------------- reads

    public synchronized <T> List<T> query(Class<T> cls, String where) {
        return queryOrdered(cls, where, null);
    }

    public synchronized <T> List<T> queryOrdered(Class<T> cls, String where, String orderBy) {
        // Because the table is created if missing, querying a class that was never stored returns
        // an empty list instead of an error.
        String table = ensureTable(cls);
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, where, null, null, null, orderBy);
            List<Field> fields = columns(cls);
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; otherwise the exception is caught
                // below and the rows read so far are returned.
                T item = cls.newInstance();
                for (Field field : fields) {
                    // A field with no column in the table gets index -1, and a NULL value is
                    // skipped too; in both cases the field keeps the value the constructor gave
                    // it.
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        readColumn(cursor, index, item, field);
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            Logger.logError("DaoMaster query " + table + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- mapping

    private String ensureTable(Class<?> cls) {
        String table = TableNameUtil.getTableName(cls);
        if (!checkedTables.contains(table)) {
            // Only existence is checked; an existing table is used as is, whatever columns it has.
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[]{"table", table});
            boolean exists = false;
            try {
                exists = cursor.moveToNext() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
            if (!exists) {
                db.execSQL(TableSqlBuilder.buildCreateTableSql(cls));
            }
            // Marked after the check or the creation, so a failing CREATE leaves the name unmarked
            // and is retried on the next call.
            checkedTables.add(table);
        }
        return table;
    }

    /**
     * Primitives, including char and byte, count as simple, but boxed Character and Byte do not,
     * nor do enums or collections; such fields are never columns.
     */
    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Double.class || type == Float.class || type == Boolean.class || type == Short.class
                || type == java.util.Date.class;
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<Field>();
        // Walks from the class up to Object, so a class's own fields come before its
        // superclasses'; the list is rebuilt on every call.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(IgnoredField.class) || !isSimple(field.getType())) {
                    continue;
                }
                // Lets toValues and readColumn reach private fields.
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    /**
     * An empty column() in either annotation falls through to the next choice, ending with the
     * field's own name.
     */
    private static String columnName(Field field) {
        DbColumn column = field.getAnnotation(DbColumn.class);
        if (column != null && column.column().length() > 0) {
            return column.column();
        }
        ColumnWithDefault withDefault = field.getAnnotation(ColumnWithDefault.class);
        if (withDefault != null && withDefault.column().length() > 0) {
            return withDefault.column();
        }
        return field.getName();
    }

    /**
     * The first match in columns order wins, so a subclass's id is chosen before a superclass's. A
     * String id is not a key, and update and delete then only log.
     */
    private static Field keyField(Class<?> cls) {
        for (Field field : columns(cls)) {
            Class<?> t = field.getType();
            boolean integral = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            if (integral && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                return field;
            }
        }
        return null;
    }

    private static Object get(Object entity, Field field) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            // A field that cannot be read yields null, which toValues writes as NULL.
            return null;
        }
    }

    private static boolean isZero(Object entity, Field key) {
        Object value = get(entity, key);
        // A null boxed key counts as zero, so it is left out on insert and filled with the new row
        // id.
        return value == null || ((Number) value).longValue() == 0;
    }

    private static void setKey(Object entity, Field key, long rowId) {
        try {
            Class<?> t = key.getType();
            if (t == int.class || t == Integer.class) {
                // An int key takes the row id through an int cast; a Long or long key takes it
                // whole.
                key.set(entity, (int) rowId);
            } else {
                key.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            Logger.logError("DaoMaster: " + e);
        }
    }

    /**
     * @param skipZeroKey leave out an id of 0 so that SQLite assigns it
     */
    private static ContentValues toValues(Object entity, boolean skipZeroKey) {
        ContentValues values = new ContentValues();
        Field key = keyField(entity.getClass());
        for (Field field : columns(entity.getClass())) {
            // With skipZeroKey false the key is always left out; with true only when it is zero.
            // For id 5, insert writes it and update does not.
            if (field.equals(key) && (skipZeroKey ? isZero(entity, field) : true)) {
                continue;
            }
            Object value = get(entity, field);
            String name = columnName(field);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer || value instanceof Short) {
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Boolean) {
                // Stored as 1 or 0; readColumn turns any non-zero int back into true.
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof java.util.Date) {
                // Stored as epoch milliseconds and rebuilt by readColumn with new Date(getLong).
                values.put(name, ((java.util.Date) value).getTime());
            } else {
                // Boxed char and byte values land here and are stored as their text form.
                values.put(name, String.valueOf(value));
            }
        }
        return values;
    }

    /**
     * Each type that isSimple admits has a branch here; NULL columns never reach this method
     * because queryOrdered skips them.
     */
    private static void readColumn(Cursor cursor, int index, Object item, Field field) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(item, cursor.getString(index));
        } else if (t == int.class || t == Integer.class) {
            field.set(item, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(item, cursor.getLong(index));
        } else if (t == double.class || t == Double.class) {
            field.set(item, cursor.getDouble(index));
        } else if (t == float.class || t == Float.class) {
            field.set(item, cursor.getFloat(index));
        } else if (t == short.class || t == Short.class) {
            field.set(item, cursor.getShort(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(item, cursor.getInt(index) != 0);
        } else if (t == java.util.Date.class) {
            field.set(item, new java.util.Date(cursor.getLong(index)));
        } else if (t == char.class) {
            String s = cursor.getString(index);
            // An empty string reads back as '\0' rather than failing on charAt.
            field.set(item, s == null || s.isEmpty() ? '\0' : s.charAt(0));
        } else if (t == byte.class) {
            // The int is narrowed with a byte cast.
            field.set(item, (byte) cursor.getInt(index));
        }
    }

    // ---------------------------------------------------------------- the names the callers use

    /** The database is opened (and its file created) when the DaoMaster is created. */
    public DaoMaster newSession() {
        // No separate session exists, so callers holding the result share this instance and its
        // cache.
        return this;
    }

    public synchronized void createTableIfNotExist(Class<?> cls) {
        // Goes through the checkedTables cache, so a table already marked is not looked up again.
        ensureTable(cls);
    }

    public synchronized void execNonQuery(String sql) {
        // Raw SQL that bypasses checkedTables: a table dropped or created here is not reflected in
        // the cache until clearAll.
        db.execSQL(sql);
    }

    /**
     * Drops every table of the database; they are created again on next use.
     */
    public synchronized void clearAll() {
        List<String> tables = new ArrayList<String>();
        // Leaves out SQLite's own tables and Android's android_metadata, which must not be
        // dropped.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // Names are collected and the cursor closed before dropping, so no table is dropped while
        // the cursor over sqlite_master is still being read.
        for (String table : tables) {
            // The name is double-quoted so names that need quoting still work.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
        }
        // Clearing the cache makes the next use of each class create its table again.
        checkedTables.clear();
    }

    public void save(Object entity) {
        // Always an insert, never an update of an existing row. This and the other aliases below
        // are not synchronized themselves, but each ends in a synchronized method.
        insert(entity);
    }

    public void updateByWhere(Object entity, String where) {
        updateWhere(entity, where);
    }

    public void deleteByWhere(Class<?> cls, String where) {
        deleteWhere(cls, where);
    }

    public <T> List<T> findAll(Class<T> cls) {
        // A null where reads every row in the order SQLite returns them.
        return query(cls, null);
    }

    public <T> List<T> findAllByWhere(Class<T> cls, String where) {
        return query(cls, where);
    }

    public <T> List<T> findAllWhere(Class<T> cls, String where) {
        return query(cls, where);
    }

    public <T> List<T> findAllOrderBy(Class<T> cls, String orderBy) {
        return queryOrdered(cls, null, orderBy);
    }

    public <T> List<T> findAllByWhereOrderBy(Class<T> cls, String where, String orderBy) {
        return queryOrdered(cls, where, orderBy);
    }

    public <T> List<T> findAllWhereOrderBy(Class<T> cls, String where, String orderBy) {
        return queryOrdered(cls, where, orderBy);
    }

    /** All rows in the given order. */
    public <T> List<T> findAll(Class<T> cls, String orderBy) {
        return queryOrdered(cls, null, orderBy);
    }
}
