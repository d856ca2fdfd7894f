/*
 * Runtime-retained annotation holding a column name and a default value, both empty unless set.
 */
package app.annotation.column;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnWithDefault {
    /**
     * 列的列名
     */
    String column() default "";

    /**
     * 列的默认值
     */
    String defaultValue() default "";
}
