/*
 * Edits a section notice of at most 200 characters and hands it back to the caller. The current
 * text arrives in the "content" extra, and initView shows it with the cursor at the end and the
 * remaining character count. MaxLengthWatcher updates the count, marks the text as edited and cuts
 * anything past the limit. Submitting returns the trimmed text with result code 306; the back key
 * or the left title button asks for confirmation once an edit has happened, otherwise it closes
 * without a result.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.PerfectPersonInfoActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.TypeNoticeSettingBinding;
import app.callback.VoidCallback;
import app.strings.ToastMessages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.StringFormatter;
import app.util.TextHelper;

/**
 * 功能：编辑公告
 */
public class ForumTypeNoticeActivity extends BaseTitleBarActivity2 {
    public TypeNoticeSettingBinding binding;
    public Dialog exitDialog;
    public String content;
    /**
     * Set by the first text change and never reset; it decides whether leaving shows the exit
     * dialog.
     */
    public boolean mFlag_Content = false;  // 公告内容是否编辑

    @Override
    public void initData() {
        super.initData();
        content = getIntent().getStringExtra("content");
        // A missing extra becomes "" so the length calls in initView work on it.
        content = (content == null) ? "" : content;
    }

    @Override
    public void setRootView() {
        binding = TypeNoticeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle("编辑公告");
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                if (mFlag_Content) {
                    showExitDialog();
                } else {
                    finish();
                    System.gc();
                }
            }
        });
    }

    private void initView() {
        binding.etSign.setText(content);
        binding.etSign.setSelection(content.length());
        // 200 matches MaxLengthWatcher.maxLength; for example a 50-character notice shows 150
        // remaining.
        binding.numberTv.setText(StringFormatter.getSignText(this, 200 - content.length()));
        // Attached after setText, so loading the initial text does not count as an edit.
        binding.etSign.addTextChangedListener(new MaxLengthWatcher(binding.etSign));
    }

    /**
     * 提交公告内容
     */
    private void submit() {
        softHideDimmiss();
        // Text that is blank after trimming is rejected with a toast and the screen stays open.
        if (TextHelper.isNullOrEmpty(binding.etSign.getText().toString().trim())) {
            AppToast.showShort(this, ToastMessages.emptyContentHint());
            return;
        }
        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
        intent.putExtra("content", binding.etSign.getText().toString().trim());
        // The caller reads the "content" extra when the result code is 306.
        this.setResult(306, intent);
        finish();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the left title button and is consumed by returning
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (mFlag_Content) {
                showExitDialog();
            } else {
                finish();
                System.gc();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // The first callback only dismisses the dialog and stays; the second dismisses it and
        // finishes without setting a result, so the edit is discarded.
        exitDialog = DialogHelper.Dialogs.confirmGiveUpEditPhone(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                exitDialog = null;
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public class MaxLengthWatcher implements TextWatcher {
        public EditText editText;
        public int maxLength = 200;

        public MaxLengthWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            // Computed before any trimming, so pasting up to 210 characters briefly shows -10; the
            // setText below triggers this method again, which shows 0.
            int leavedWord = maxLength - editable.length();   // 计算剩余字数
            binding.numberTv.setText(StringFormatter.getSignText(ForumTypeNoticeActivity.this, leavedWord));
            if (!mFlag_Content) {
                mFlag_Content = true;
                setRightEnable(true);
            }
            int len = editable.length();
            // setText re-enters this watcher, which then sees exactly 200 characters and does not
            // cut again.
            if (len > maxLength) {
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

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
