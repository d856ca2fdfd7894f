/*
 * Lets the user write a delivery note of up to 50 characters for a takeaway order and returns it
 * to the caller. Each preset phrase in commantStrs becomes a tappable label. Tapping a label
 * highlights it, resets the others and inserts the phrase at the cursor, with a leading space when
 * text is already present. A TextWatcher keeps the n/50 counter current, and submit sends the text
 * back under "REMARKS" with result code 1111; text received under the same key is shown for
 * further editing.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.AbstractListAdapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.NavigationBarUtils;
import app.binding.OrderRemarksBinding;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ViewStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

/**
 * 页面名称：结算-订单备注
 */
public class UniTakeAwayCmtOrderRemarksActivity extends BaseTitleBarActivity2 {

    public OrderRemarksBinding binding;
    /**
     * Order matters, because the grid click handler indexes this array by item position.
     */
    public String[] commantStrs = {"请挂在门把手上", "请放门口", "请放在前台桌上", "少放辣", "不放辣", "不吃葱", "不吃蒜", "不吃香菜",
            "多放香菜",};

    /**
     * Note passed in by the caller under "REMARKS"; when it is null or empty the edit box starts
     * blank.
     */
    public String remarks;

    /**
     * Kept in a field so that onDestroy can detach the same instance.
     */
    public TextWatcher textWatcher;

    /**
     * Unselected look: fill color 0 with a 1dp frame and a 15dp corner radius. A padding unit of
     * 5dp gives 10dp left and right and 5dp top and bottom.
     */
    private void styleNormalLabel(TextView labelView) {
        int padding = NavigationBarUtils.dpToPx(mContext,5.0F);
        int frameColor = mContext.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),15.0F);
        int frameWidth = NavigationBarUtils.dpToPx(mContext,1.0F);
        GradientDrawable drawble = DrawableFactory.createRoundDrawable(0,frameWidth ,frameColor,0,0,radius,radius,radius,radius);
        labelView.setBackgroundDrawable(drawble);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(padding * 2, padding, padding * 2, padding);
        labelView.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
    }

    /**
     * Selected look: same geometry as styleNormalLabel, but with a solid fill and the pressed
     * frame and text colors.
     */
    private void stylePressedLabel(TextView labelView) {
        int padding = NavigationBarUtils.dpToPx(mContext,5.0F);
        int textColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int soildColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int frameColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),15.0F);
        int frameWidth = NavigationBarUtils.dpToPx(mContext,1.0F);
        GradientDrawable drawble = DrawableFactory.createRoundDrawable(soildColor,frameWidth ,frameColor,0,0,radius,radius,radius,radius);
        labelView.setGravity(Gravity.CENTER);
        labelView.setBackgroundDrawable(drawble);
        labelView.setPadding(padding * 2, padding, padding * 2, padding);
        labelView.setTextColor(textColor);
    }

    // 备注标签列表没有设置适配器
    private AbstractListAdapter getRemarkAdapter() {
        return null;
    }

    @Override
    public void setRootView() {
        binding = OrderRemarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("添加备注");
        remarks = getIntent().getStringExtra("REMARKS");
        // Each phrase becomes a TextView wrapped in its own LinearLayout with 10dp left and top
        // padding. The click handler relies on every child of takeawayCommentLabelFl holding its
        // label as child 0.
        for (int i = 0; i < commantStrs.length; i++) {
            TextView textView = new TextView(mContext);
            textView.setText(commantStrs[i]);
            styleNormalLabel(textView);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(mContext);
            ll.setLayoutParams(param);
            ll.setPadding(NavigationBarUtils.dpToPx(mContext,10.0F),NavigationBarUtils.dpToPx(mContext,10.0F),0,0);
            ll.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every label so that the tapped one gets the pressed style and all the
                    // others revert.
                    for (int i = 0; i < binding.takeawayCommentLabelFl.getChildCount(); i++) {
                        TextView mTextView = (TextView) ((ViewGroup) binding.takeawayCommentLabelFl.getChildAt(i)).getChildAt(0);
                        if (mTextView.getText() == ((TextView) v).getText()) {
                            stylePressedLabel(mTextView);
                            String combinedText;
                            String insertText;
                            // A space separates the phrase from existing text. The limit check
                            // uses the total new length, which is the same wherever the phrase
                            // goes. Example: 48 characters plus " 少放辣" (4 characters) makes 52, so
                            // a toast is shown and nothing is inserted.
                            if (binding.takeawayRemarksEdit.getText().length() > 0) {
                                insertText = " " + mTextView.getText().toString().trim();
                                combinedText = binding.takeawayRemarksEdit.getText() + insertText;
                            } else {
                                insertText = mTextView.getText().toString().trim();
                                combinedText = insertText;
                            }
                            if (combinedText.length() > 50) {
                                AppToast.showShort(mContext, "最多50个字哦~");
                            } else {
                                // A cursor inside the text inserts the phrase there; a cursor at
                                // the end, or no selection (-1), appends it. Example: "abc" with
                                // the cursor at 1 becomes "a 不放辣bc".
                                int index = binding.takeawayRemarksEdit.getSelectionStart();
                                Editable editable = binding.takeawayRemarksEdit.getEditableText();
                                if (index >= 0 && index < editable.length()) {
                                    editable.insert(index, insertText);
                                } else {
                                    editable.append(insertText);
                                }
                            }
                        } else {
                            styleNormalLabel(mTextView);
                        }
                    }

                }
            });
            binding.takeawayCommentLabelFl.addView(ll);
        }
        // The length filter also caps typed or pasted input at 50, matching the label checks.
        binding.takeawayRemarksEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        textWatcher = new TextWatcher() {
            private int textLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the 50 limit, for example "12/50".
                textLength = s.length();
                binding.takeawayRemarksNumTv.setText(textLength + "/50");
            }
        };
        // The watcher is added before the prefill setText below, so the counter already shows the
        // incoming note's length.
        binding.takeawayRemarksEdit.addTextChangedListener(textWatcher);
        setupSoftInput();

        // Grid taps follow the same insert rules as the labels, using position to pick the phrase.
        // A tap over the limit returns early after the toast.
        binding.takeawayCommentLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String combinedText;
                String insertText;
                if (binding.takeawayRemarksEdit.getText().length() > 0) {
                    insertText = " " + commantStrs[position];
                    combinedText = binding.takeawayRemarksEdit.getText() + insertText;
                } else {
                    insertText = commantStrs[position];
                    combinedText = insertText;
                }
                if (combinedText.length() > 50) {
                    AppToast.showShort(mContext, "最多50个字哦~");
                    return;
                } else {
                    int index = binding.takeawayRemarksEdit.getSelectionStart();
                    Editable editable = binding.takeawayRemarksEdit.getEditableText();
                    if (index >= 0 && index < editable.length()) {
                        editable.insert(index, insertText);
                    } else {
                        editable.append(insertText);
                    }
                }
                getRemarkAdapter().notifyDataSetChanged();
            }

        });
        if (!TextUtils.isEmpty(remarks)) {
            binding.takeawayRemarksEdit.setText(remarks);
            // The cursor moves to the end so that the next inserted phrase is appended.
            binding.takeawayRemarksEdit.setSelection(binding.takeawayRemarksEdit.getText().length());
        }

        binding.submitRemarksBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnRemarks();
            }
        });

    }

    private void setupSoftInput() {
        // Only gives the submit button a rounded background.
        ViewStyles.applyRoundedBackground(binding.submitRemarksBtn);
    }

    public void returnRemarks() {
        // Returns the whole edit text, which may be empty, under "REMARKS" with result code 1111,
        // after calling softHideDimmiss.
        softHideDimmiss();
        Intent intent = new Intent();
        intent.putExtra("REMARKS", binding.takeawayRemarksEdit.getText().toString());
        setResult(1111, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher that initWidget added.
        binding.takeawayRemarksEdit.removeTextChangedListener(textWatcher);
    }

}
