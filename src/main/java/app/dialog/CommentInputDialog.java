/*
 * Shows a bottom input dialog for writing a comment. show() fills the edit box with presetText,
 * focuses it and forces the soft keyboard up. The send view stays disabled while the text is
 * empty. Send trims the text, locks the edit box and passes the text to onCommentSubmit. When the
 * keyboard watcher reports the keyboard hidden, the current text goes to onCommentDraft and the
 * dialog is dismissed. The context must be an Activity, because initViews casts it to register
 * that watcher.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.base.BaseDialog;
import app.util.DrawableFactory;
import app.util.KeyboardVisibilityWatcher;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.map.MessageUtils;

/**
 * 评论输入对话框
 */
public class CommentInputDialog extends BaseDialog {

    public Context context;
    public EditText commentEdit;
    public View otherButton;
    public TextView sendButton;
    public CommentInputListener listener;
    public String presetText;
    public boolean suppressListener = false;
    /**
     * Tracks the latest keyboard state reported by the watcher callbacks.
     */
    public boolean keyboardVisible;
    public View rootView;

    public CommentInputDialog(Context context) {
        super(context, R.style.inputbottomdialog);
        this.context = context;
        // The title feature has to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_input);
    }

    public interface CommentInputListener {
        void onCommentSubmit(String content);
        void onCommentDraft(String draftText);
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    public void setPresetText(String text) {
        this.presetText = text;
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both calls use SHOW_FORCED, so the keyboard opens as soon as the dialog is shown.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        // Resize mode lets the bottom-anchored window move up above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        initViews();
    }

    public final void initViews() {
        rootView = findViewById(R.id.root_layout);
        sendButton = (TextView) findViewById(R.id.comment_send_btn);
        commentEdit = (EditText) findViewById(R.id.comment_content_edit);
        otherButton = findViewById(R.id.comment_other_btn);
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides the keyboard. If the watcher then reports it hidden, the draft is
                // handed back and the dialog closes.
                lockEditText(commentEdit);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so text made only of whitespace counts as empty and triggers the
                // toast.
                String userInput = commentEdit.getText().toString().trim();
                if (!TextTimeUtils.isEmptyOrNull(userInput)) {
                    lockCommentEdit();
                    if (listener != null) {
                        listener.onCommentSubmit(userInput);
                    }
                } else {
                    MessageUtils.showToastText(context, "");
                }
            }
        });

        // 键盘收起时回传草稿并关闭对话框
        KeyboardVisibilityWatcher.watch((Activity) context, new KeyboardVisibilityWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                keyboardVisible = true;
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                keyboardVisible = false;
                // The draft is reported only while the dialog is visible, but dismiss runs on
                // every hide.
                if (listener != null && isShowing()) {
                    String draftText = commentEdit.getText().toString().trim();
                    listener.onCommentDraft(draftText);
                }
                dismiss();
            }
        });
        setupEditStyle();
    }

    public void lockCommentEdit() {
        lockEditText(commentEdit);
    }

    public final void lockEditText(EditText editText) {
        // TYPE_NULL stops taps on the box from reopening the keyboard.
        editText.setInputType(InputType.TYPE_NULL);
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // The text is set after super.show() because onCreate, which assigns commentEdit through
        // initViews, runs during the first show.
        commentEdit.setText(presetText);
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        // Puts the caret after the preset text.
        commentEdit.setSelection(commentEdit.getText().length());
        showKeyboard(commentEdit);
    }

    public final void setupEditStyle() {
        applyButtonStyle();
        disableSendButton();

        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        Drawable top = DrawableFactory.createRoundDrawable(0, NavigationBarUtils.dpToPx(context, 1.0F), primaryColor, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{top});
        // The layer's left, top and right edges extend 10px outside the view, and its bottom edge
        // is pulled up by 10dp.
        layerDrawable.setLayerInset(0, -10, -10, -10, NavigationBarUtils.dpToPx(context, 10.0F));
        commentEdit.setBackground(layerDrawable);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send view's enabled state in step with whether the box holds any text.
                if (TextTimeUtils.isEmptyOrNull(s.toString())) {
                    disableSendButton();
                } else {
                    enableSendButton();
                }
            }
        });
    }

    public final void applyButtonStyle() {
        ViewStyles.applyRoundedBackground(sendButton);
    }

    public final void enableSendButton() {
        sendButton.setEnabled(true);
        sendButton.getBackground().setAlpha(255);
    }

    public final void disableSendButton() {
        sendButton.setEnabled(false);
        // 153 is 60% of the full 255 alpha, which dims the disabled send view.
        sendButton.getBackground().setAlpha(153);
    }

}
