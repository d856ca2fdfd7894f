/*
 * Runtime-retained annotation holding one column name, empty by default, readable through
 * reflection.
 */
package app.annotation.column;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DbColumn {
    /**
     * 列的列名
     */
    String column() default "";
}
