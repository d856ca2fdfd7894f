/*
 * Shows one text field filled from the launching intent, lets the user edit it under an optional
 * length limit, and returns the trimmed text to the caller. launch packs title, content and limit
 * into extras that initData reads back, and initWidget builds the title bar and field from them. A
 * TextWatcher keeps the remaining-count label current and cuts text past the limit. OK returns the
 * text with RESULT_OK, while the left button and the back key both open a confirmation dialog
 * instead of closing.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.binding.SignSettingBinding;
import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.StringFormatter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

/**
 * 功能描述：编辑文本内容
 */
public class ContentEditActivity extends BaseTitleBarActivity2 {
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; the callback that keeps the
     * screen open also sets it back to null.
     */
    public Dialog dialog;
    public SignSettingBinding binding;

    /**
     * Zero or less turns off both the counter and truncation; that includes the default -1 when no
     * "maxlen" extra is passed.
     */
    public int maxLength;
    public String content;
    public String title;

    /**
     * The extra keys must match those read in initData, and the caller gets the edited text under
     * "resultdata" for requestCode.
     */
    public static void launch(Activity activity, String title, String content, int maxLength, int requestCode) {
        Intent intent = new Intent(activity, ContentEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("maxlen", maxLength);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = SignSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        maxLength = getIntent().getIntExtra("maxlen", -1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(title);
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                showExitDialog();
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initView() {
        //设置初始内容
        binding.signEditText.setText(content);
        int selectionStart = 0;
        if (content != null && content.length() > 0) {
            selectionStart = content.length();
            binding.signEditText.setSelection(selectionStart);
        }
        //设置剩余可编辑文字数量
        if (maxLength > 0) {
            // Remaining count is clamped at 0: with maxLength 10 and 14 preloaded characters the
            // label shows 0. The preloaded text is not cut, because the watcher is attached only
            // after setText.
            int len = maxLength - selectionStart;
            if (len < 0) {
                len = 0;
            }
            String signText = StringFormatter.getSignText(this, len);
            binding.numberText.setText(signText);
        } else {
            binding.numberText.setText(null);
        }
        //设置输入框内容改变监听
        binding.signEditText.addTextChangedListener(new MaxLengthWatcher(binding.signEditText));
    }

    /**
     * 文本输入监听
     */
    public class MaxLengthWatcher implements TextWatcher {
        public EditText editText;

        public MaxLengthWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example with maxLength 10: pasting up to 14 characters first writes a count of -4,
            // then cuts the text to 10. That setText re-enters this method with length 10, which
            // writes 0 and stops, because 10 is not over the limit.
            if (maxLength > 0) {
                Editable editable = editText.getText();
                int len = editable.length();
                //计算输入的字符长度
                int residueLen = maxLength - len;
                binding.numberText.setText(StringFormatter.getSignText(ContentEditActivity.this, residueLen));

                if (len > maxLength) {
                    // The cursor is saved before setText replaces the text; a cursor at 14 is then
                    // clamped to the new length 10.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLength);
                    editText.setText(newStr);
                    editable = editText.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        }
    }

    private void showExitDialog() {
        // The first callback only closes the dialog, so editing continues; the second finishes
        // without setResult, so the caller gets the default canceled result and no text.
        dialog = DialogHelper.Dialogs.confirmGiveUpEditPhone(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                dialog = null;
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 提交结果
     */
    private void submit() {
        softHideDimmiss();
        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
        // The target class is never started; setResult only passes this intent and its extra to
        // the caller.
        intent.putExtra("resultdata", binding.signEditText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns true for back, so back never closes this screen directly. It only opens the
     * exit dialog. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
