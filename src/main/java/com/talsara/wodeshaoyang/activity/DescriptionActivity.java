/*
 * Lets the user edit a description that arrives in the "content" extra, then hands the trimmed
 * text back to the caller. initData reads the extra and defaults it to empty. initWidget builds
 * the title bar and fills the edit field, and a ContentWatcher then keeps a count label current
 * and marks the text as edited. The back key and the left title button share one rule: unedited
 * text closes the screen at once, and edited text first asks for confirmation. The right title
 * button submits the text with result code 300.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.binding.CslDescriptionActivityBinding;
import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.StringFormatter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

/**
 * 描述
 */
public class DescriptionActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView; initView, the watcher and submit all reach the widgets through it.
     */
    public CslDescriptionActivityBinding binding;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    public Dialog dialog;
    /**
     * Becomes true on the first change the watcher sees; the back paths read it to decide between
     * closing and asking for confirmation.
     */
    public boolean edited = false;// 内容是否有改变

    /**
     * Starting text from the intent; initData turns null into an empty string.
     */
    public String content;

    /**
     * 提交内容
     */
    private void submit() {
        softHideDimmiss();
        Intent intent = new Intent();
        // Trimming means whitespace-only input comes back as an empty string.
        String s = binding.etSign.getText().toString().trim();
        intent.putExtra("content", s);
        // setResult has to come before finish for the caller to receive result 300 with the
        // "content" extra.
        setResult(300, intent);
        finish();
        System.gc();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.house_publish_description_bar));
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                if (edited) {
                    showExitConfirmDialog();
                } else {
                    finish();
                    System.gc();
                }
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showExitConfirmDialog() {
        // The first callback keeps the user editing by dismissing the dialog and dropping the
        // reference. The second closes the screen without setResult, so the caller gets no
        // "content" extra.
        dialog = DialogHelper.Dialogs.confirmGiveUpEditPhone(mContext, new VoidCallback() {
            public void onCallBack() {
                dialog.dismiss();
                dialog = null;
            }
        }, new VoidCallback() {
            public void onCallBack() {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling can't close the screen and
        // skip the confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (edited) {
                showExitConfirmDialog();
            } else {
                finish();
                System.gc();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        super.initData();
        content = getIntent().getStringExtra("content");
        // A null guard so content.length() in initView always has a string to work on.
        if (content == null) {
            content = "";
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        binding.etSign.setText(content);
        binding.etSign.setSelection(content.length());
        // The label receives Integer.MAX_VALUE minus the length; for 10 characters that is
        // 2147483637.
        binding.numberTv.setText(StringFormatter.getSignText(this, Integer.MAX_VALUE - content.length()));
        // The listener is added after setText, so the initial fill doesn't count as an edit or
        // enable the right button.
        binding.etSign.addTextChangedListener(new ContentWatcher(binding.etSign));
    }

    public class ContentWatcher implements TextWatcher {
        public EditText editText;

        public ContentWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            // The length is read from the field's current Editable and feeds the same count
            // formula used in initView.
            int len = editable.length();
            binding.numberTv.setText(StringFormatter.getSignText(DescriptionActivity.this, Integer.MAX_VALUE - len));
            // setRightEnable is called only on the first change; later changes just keep edited
            // true.
            if (!edited) {
                setRightEnable(true);
            }
            edited = true;

            if (len > Integer.MAX_VALUE) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, Integer.MAX_VALUE);
                editText.setText(newStr);
                editable = editText.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Creates the binding that every later widget access depends on.
        binding = CslDescriptionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
