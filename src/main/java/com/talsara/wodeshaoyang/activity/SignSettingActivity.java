/*
 * Lets the user edit a personal signature of at most 30 characters while showing how many
 * characters remain. Tapping the right title button returns the trimmed text to the caller with
 * result code 306. Leaving through the title back button or the hardware back key asks for
 * confirmation once the text has changed, and closes straight away otherwise. The edited flag, set
 * by the text watcher, decides between those two paths.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.SignSettingBinding;
import app.callback.VoidCallback;
import app.util.DialogHelper;
import app.util.StringFormatter;

public class SignSettingActivity extends BaseTitleBarActivity2 {

    private SignSettingBinding binding;

    /**
     * 标记是否编辑过
     */
    private boolean edited = false;

    /**
     * 签名
     */
    private String content;

    private Dialog dialog;

    @Override
    public void initData() {
        super.initData();
        content = getIntent().getStringExtra("content");
        // A missing extra becomes empty so initView can take its length and place the cursor.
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

    private void initTitleBar() {
        setTitle(getString(R.string.title_person_sign));
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                if (edited) {
                    showDiscardDialog();
                } else {
                    finish();
                    System.gc();
                }
            }
        });
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                saveContent();
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        binding.signEditText.setText(content);
        binding.signEditText.setSelection(content.length());
        // The remaining count is 30 minus the current length, e.g. a 12-character signature shows
        // 18; this 30 must match maxLength in LimitTextWatcher.
        binding.numberText.setText(StringFormatter.getSignText(SignSettingActivity.this, 30 - content.length()));
        // The watcher is added after the initial text is set, so filling the box does not mark it
        // edited.
        binding.signEditText.addTextChangedListener(new LimitTextWatcher(binding.signEditText));
    }

    /**
     * 保存个性描述
     */
    private void saveContent() {
        softHideDimmiss();
        Intent intent = new Intent(SignSettingActivity.this, PerfectPersonInfoActivity.class);
        // Surrounding whitespace is trimmed before the text is returned.
        intent.putExtra("content", binding.signEditText.getText().toString().trim());
        setResult(306, intent);
        finish();
        System.gc();
    }

    //点击返回键判断是否编辑过
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, whether the screen closes or the discard dialog opens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (edited) {
                showDiscardDialog();
            } else {
                finish();
                System.gc();
            }
            return true;
        }
        // Other keys go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 放弃修改的Dialog
     */
    private void showDiscardDialog() {
        // The first callback only closes the dialog so editing continues; the second closes it and
        // finishes without setting a result.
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
     * 输入框限制，并显示剩余
     */
    public class LimitTextWatcher implements TextWatcher {
        private EditText editText;
        /**
         * The hard limit for the input, used by both the counter and the truncation.
         */
        private int maxLength = 30;

        public LimitTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            int len = editable.length();
            int remaining = maxLength - len;
            binding.numberText.setText(StringFormatter.getSignText(SignSettingActivity.this, remaining));


            if (!edited) {
                // The first change enables the right title button; later changes just keep edited
                // true.
                setRightEnable(true);
            }
            edited = true;

            // Overlong input, e.g. a paste that makes it 35 characters, is cut to the first 30.
            // setText runs this watcher again at length 30, which updates the counter to 0 without
            // cutting further. The old cursor end is then clamped to the new length.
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

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        binding = SignSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
