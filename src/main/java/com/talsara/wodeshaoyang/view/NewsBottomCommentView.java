/*
 * Shows a bottom comment bar whose layout is inflated into this view and which stays hidden until
 * show() focuses the field and raises the keyboard. The send button passes the trimmed text to the
 * CommentCallback and then clears the field, while blank text only shows a toast. A keyboard
 * watcher tracks the keyboard; when it hides, the callback is told unless the view is stopped or
 * already hidden, and the bar hides itself. The context must be an Activity, because it is cast to
 * one when the watcher is registered.
 */
package com.talsara.wodeshaoyang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.map.MessageUtils;
import app.prefs.AppPrefs;
import app.util.DrawableFactory;
import app.util.KeyboardVisibilityWatcher;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class NewsBottomCommentView extends LinearLayout {

    public LayoutInflater inflater;

    public TextView sendButton;
    public EditText editText;

    public View otherButton;

    public Context context;
    public boolean keyboardShown;
    /**
     * Set through setStop; while true, a keyboard hide does not reach the callback.
     */
    public boolean stopped = false;

    public CommentCallback contentCallback;

    public NewsBottomCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Saves the trimmed text in AppPrefs under the given id before the field is emptied.
     */
    public void sendComment(String sendId) {
        String content = getEditContent();
        AppPrefs.getInstance().setNewsComment(sendId, content);
        clearInput();
    }

    public String getEditContent() {
        return editText.getText().toString().trim();
    }

    public void clearInput() {
        hideKeyboard(this.editText);
        this.editText.clearFocus();
        this.editText.setText(null);
    }

    public void resetInput() {
        hideKeyboard(this.editText);
        this.editText.setText(null);
        this.editText.clearFocus();
    }

    /**
     * Focus is cleared first, and the keyboard is closed using the application window token.
     */
    public final void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    public final void initViews() {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated layout directly to the bar.
        View root = this.inflater.inflate(R.layout.public_comment_input_bottom, this);
        sendButton = (TextView) root.findViewById(R.id.comment_send_btn);
        editText = (EditText) root.findViewById(R.id.comment_content_edit);
        otherButton = root.findViewById(R.id.comment_other_btn);

        otherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(editText);
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is trimmed here, so whitespace-only input gets the toast even though
                // the watcher below has enabled the button.
                String trim = editText.getText().toString().trim();
                if (!TextTimeUtils.isEmptyOrNull(trim)) {
                    if (contentCallback != null) {
                        contentCallback.onSend(trim);
                    }
                    clearInput();
                } else {
                    MessageUtils.showToastText(context, "");
                }
            }
        });

        KeyboardVisibilityWatcher.watch((Activity) context, new KeyboardVisibilityWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int heightDifference) {
                keyboardShown = true;
            }

            @Override
            public void keyBoardHide(int oldHeightDifference) {
                keyboardShown = false;
                // Visibility is read before the GONE call below, so the callback fires only when
                // the bar was open.
                if (!isStopped() && getVisibility() == View.VISIBLE && contentCallback != null) {
                    contentCallback.onKeyboardHidden();
                }
                setVisibility(View.GONE);
            }
        });

        initStyle();
        setVisibility(View.GONE);
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * This must run before setSendDisabled, which changes the alpha of the button's background.
     */
    public final void setupSendButton() {
        ViewStyles.applyRoundedBackground(sendButton);
    }

    public final void setSendEnabled() {
        sendButton.setEnabled(true);
        sendButton.getBackground().setAlpha(255);
    }

    public final void setSendDisabled() {
        sendButton.setEnabled(false);
        // 153 is 60% of 255, which dims the disabled button.
        sendButton.getBackground().setAlpha(153);
    }

    public final void initStyle() {
        setupSendButton();
        setSendDisabled();

        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable[] layers = new Drawable[1];
        // A single-layer drawable for the field, built from 1 dp converted to pixels and the
        // skin's primary color.
        layers[0] = DrawableFactory.createRoundDrawable(0, NavigationBarUtils.dpToPx(context, 1.0F), primaryColor, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The -10 px insets push the layer past the left, top and right edges, while the bottom
        // edge is raised by 10 dp.
        layerDrawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(context, 10.0F));
        this.editText.setBackground(layerDrawable);

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is checked, so a single space already enables sending.
                if (TextTimeUtils.isEmptyOrNull(s.toString())) {
                    NewsBottomCommentView.this.setSendDisabled();
                } else {
                    NewsBottomCommentView.this.setSendEnabled();
                }
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after any existing text, for example a draft set through setEditContent.
        editText.setSelection(editText.getText().length());
        showKeyboard(editText);
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // A forced show is followed by a toggle to bring up the keyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void setContentCallBack(CommentCallback callBack) {
        this.contentCallback = callBack;
    }

    public void setEditContent(String content) {
        if (this.editText != null) {
            this.editText.setText(content);
        }
    }

    public void setEditHintContent(String hintContent) {
        if (hintContent != null) {
            this.editText.setHint(hintContent);
        } else {
            // A null hint becomes an empty hint.
            this.editText.setHint("");
        }
    }

    public void setStop(boolean stop) {
        this.stopped = stop;
    }

    public interface CommentCallback {
        void onKeyboardHidden();

        void onSend(String content);
    }
}
