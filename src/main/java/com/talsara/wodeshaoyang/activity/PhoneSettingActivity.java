/*
 * Edits one text value chosen by the "flag" extra and returns it to the caller as an activity
 * result. The flag codes are 604 phone, 605 nickname, 606 real name, 607 house title and 608 house
 * description. initData reads the flag and the starting text, and initWidget uses them to set up
 * the title and the input field. Text changes set edited, and leaving through the title back
 * button or the back key asks for confirmation only when edited is true. submit puts the trimmed
 * text into the result under a key that depends on the flag.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.span.ByteLengthFilter;

import app.util.DialogHelper;
import app.util.AppToast;

import app.binding.PhoneSettingBinding;

import app.callback.VoidCallback;

/**
 * 作用:电话修改类
 */
public class PhoneSettingActivity extends BaseTitleBarActivity2 implements TextWatcher {
    /**
     * Stays -1 until initData runs. If the extra is missing it becomes 0, no case matches, the
     * title stays empty, and submit finishes without setting a result.
     */
    public int flag = -1;
    /**
     * initView also reads this. Because 605 and 606 share the same title string, both get the
     * 16-unit ByteLengthFilter.
     */
    public String title = "";
    public PhoneSettingBinding binding;
    /**
     * Becomes true on the first text change. initView sets the starting text before it adds the
     * watcher, so the starting text alone does not count as an edit.
     */
    public boolean edited = false;
    public String initialContent;
    public Dialog exitDialog;

    @Override
    public void setRootView() {
        binding = PhoneSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    private void createExitDialog() {
        // Each call builds a new dialog. The first callback only closes it and clears the field.
        // The second also closes it, clears the field and finishes the screen, which discards the
        // edit.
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
                exitDialog = null;
                finish();
            }
        });
    }

    private void initTitleBar() {
        switch (flag) {
            case 604://修改电话号
                title = getString(R.string.title_webview_phone_setting_phone);
                // Only the phone flag switches the field to number input.
                binding.phoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 605://修改昵称
                title = getString(R.string.title_webview_phone_setting_nickname);
                break;
            case 606://修改真实姓名
                title = getString(R.string.title_webview_phone_setting_nickname);
                break;
            case 607:
                title = getString(R.string.house_publish_title_bar);
                break;
            case 608:
                title = getString(R.string.house_publish_description_bar);
                break;
        }
        setTitle(title);
        setRightTxt(getString(R.string.opeartor_ok));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                softHideDimmiss();
                if (edited)
                    createExitDialog();
                else {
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

    private void initView() {
        binding.phoneEt.setText(initialContent);
        binding.phoneEt.setSelection(initialContent.length()); //将光标移至文字末尾
        binding.phoneEt.addTextChangedListener(this);
        if (title.equals(getString(R.string.title_webview_phone_setting_nickname))) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new ByteLengthFilter(16);
            binding.phoneEt.setFilters(filters);
        }

        if (flag != 605) {
            // The hint set in the layout is kept only for the nickname flag.
            binding.phoneEt.setHint("");
        }
        if (flag == 608) {
            // setMinimumHeight takes pixels, so the description field gets 100 px, not 100 dp.
            binding.phoneEt.setMinimumHeight(100);
        }
    }

    private void submit() {
        softHideDimmiss();
        // The target class is not started. The intent only carries the extra back through
        // setResult, and each result code equals the flag.
        Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
        switch (flag) {
            case 604://修改电话号
                intent.putExtra("phone", binding.phoneEt.getText().toString().trim());
                setResult(604, intent);
                break;
            case 605://修改昵称
                intent.putExtra("nick_name", binding.phoneEt.getText().toString().trim());
                setResult(605, intent);
                break;
            case 606: {//修改真实姓名
                // The text is checked after trimming, so "A " becomes "A" with length 1. That
                // shows the toast and returns before finish, so the screen stays open.
                if (binding.phoneEt.getText().toString().trim().length() < 2) {
                    AppToast.show(mContext, "最小长度2个汉字或2个字符");
                    return;
                } else {
                    intent.putExtra("real_name", binding.phoneEt.getText().toString().trim());
                    setResult(606, intent);
                }
            }
            break;
            case 607: {//修改房源标题
                intent.putExtra("house_publish_title", binding.phoneEt.getText().toString().trim());
                setResult(607, intent);
            }
            break;
            case 608: {//修改房源描述
                intent.putExtra("house_publish_des", binding.phoneEt.getText().toString().trim());
                setResult(608, intent);
            }
            break;
        }
        finish();
        System.gc();
    }

    @Override
    public void initData() {
        super.initData();
        flag = getIntent().getIntExtra("flag", 0);
        initialContent = getIntent().getStringExtra("content");
        if (initialContent == null) initialContent = "";
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and follows the same rule as the title's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            softHideDimmiss();
            if (edited)
                createExitDialog();
            else {
                finish();
                System.gc();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!edited) {
            // The done button is enabled once, on the first change. Every change also moves the
            // caret to the end of the text.
            setRightEnable(true);
        }
        edited = true;
        Editable editable = binding.phoneEt.getText();
        Selection.setSelection(editable, editable.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
