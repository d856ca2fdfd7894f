/*
 * Runtime-retained annotation whose only value, manyColumn, has no default.
 */
package app.annotation.column;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ManyColumns {
    String manyColumn();
}
