package util;

import app.span.ByteLengthFilter;

/**
 * {@link ByteLengthFilter} under the name some callers import: a length limit in which a Chinese
 * character counts as two.
 */
public class TextLengthFilter extends ByteLengthFilter {

    public TextLengthFilter(int max) {
        super(max);
    }
}
