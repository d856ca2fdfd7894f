/*
 * Walks the class and then each superclass up to Object, and adds one column for each field that
 * passes the filters, in getDeclaredFields order. Java types fold to three SQL types: TEXT, REAL
 * and INTEGER. Only the first integral id/_id field met becomes the key; any later one gets a
 * plain INTEGER column.
 */
package database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import app.annotation.column.ColumnWithDefault;
import app.annotation.column.DbColumn;
import app.annotation.column.IgnoredField;
import table.TableNameUtil;

/**
 * The CREATE TABLE statement of an entity class, with the columns DaoMaster reads and writes: the
 * fields of simple types that are neither static, transient nor @IgnoredField, named by
 * @DbColumn / @ColumnWithDefault or else by the field. An integral field "id" or "_id" is the
 * row key (INTEGER PRIMARY KEY AUTOINCREMENT); @ColumnWithDefault gives a column its default.
 */
public abstract class TableSqlBuilder {

    public static String buildCreateTableSql(Class<?> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(TableNameUtil.getTableName(cls)).append(" (");
        boolean first = true;
        boolean hasKey = false;
        // Subclass fields come before inherited ones, so a subclass's id takes the key ahead of a
        // parent's.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> t = field.getType();
                // A field of any type isSimple rejects, such as a List or another entity, gets no
                // column.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(IgnoredField.class) || !isSimple(t)) {
                    continue;
                }
                // The separator goes before every column except the first, so there is no leading
                // or trailing comma.
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(columnName(field)).append(' ');
                boolean integral = t == int.class || t == Integer.class || t == long.class || t == Long.class;
                // The key test uses the field's name, but the column takes columnName: a Long
                // field id annotated @DbColumn(column="_id") becomes "_id INTEGER PRIMARY KEY
                // AUTOINCREMENT". The continue skips DEFAULT, so a @ColumnWithDefault on the key
                // adds no default.
                if (!hasKey && integral && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                    hasKey = true;
                    continue;
                }
                sql.append(sqlType(t));
                ColumnWithDefault withDefault = field.getAnnotation(ColumnWithDefault.class);
                // Single quotes are doubled for SQL, so a default of it's becomes DEFAULT 'it''s'.
                // Every default is written as a quoted string, numeric columns included.
                if (withDefault != null && withDefault.defaultValue().length() > 0) {
                    sql.append(" DEFAULT '").append(withDefault.defaultValue().replace("'", "''")).append("'");
                }
            }
        }
        // A class with no qualifying fields yields "CREATE TABLE IF NOT EXISTS name ()".
        return sql.append(")").toString();
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Double.class || type == Float.class || type == Boolean.class || type == Short.class
                || type == Date.class;
    }

    /**
     * Every type that is neither text nor floating point maps to INTEGER, including boolean, char,
     * byte, short and Date.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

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
}
