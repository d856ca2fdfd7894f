/*
 * Caps an EditText at maxLen characters: after each edit the excess text is cut off and the cursor
 * is moved to the new end, while the other two callbacks do nothing.
 */
package app.span;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框最多 maxLen 个字符，超出的部分被删掉，光标留在末尾
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Deleting here fires the watcher again, and that second pass stops because the length
            // now equals maxLen; for example, with maxLen 5, pasting "abcdefg" runs delete(5, 7)
            // and leaves "abcde".
            s.delete(maxLen, s.length());
            editText.setSelection(s.length());
        }
    }
}
