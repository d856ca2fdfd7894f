package compat;

import androidx.core.content.ContextCompat;

/**
 * androidx {@link ContextCompat} (checkSelfPermission, getColor, getDrawable, startActivity ...)
 * under the name part of the callers use.
 */
public class ResourceUtils extends ContextCompat {

    protected ResourceUtils() {
    }
}
