/*
 * Lets the user write an order remark of at most 50 characters and hands it back to the screen
 * that opened this one. initWidget reads any earlier remark from the "REMARKS" extra and builds
 * one tappable chip for each entry in labels. It also wires a live character counter, a grid click
 * handler and the submit button. Tapping a chip highlights only that chip and inserts its text at
 * the cursor, with a space in front when the box already has text. submitRemarks returns the
 * edited text under the same "REMARKS" key with result code 1111 and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.graphics.Color;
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.config.AppConfig;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.takeaway.adapter.ShopBaseAdapter;
import app.binding.TakeawayRemarksBinding;

public class TakeAwayCmtOrderRemarksActivity extends BaseTitleBarActivity2 {

    /**
     * Set in setRootView; initWidget and onDestroy both dereference it, so it must be inflated
     * before either of them runs.
     */
    public TakeawayRemarksBinding binding;


    /**
     * Kept in a field so onDestroy can detach the same watcher instance that initWidget attached.
     */
    public TextWatcher textWatcher ;
    /**
     * Remark passed in by the caller; when it is null or empty the edit box starts blank.
     */
    public String remarks;
    /**
     * Chip texts in display order; the grid click handler also reads this array by the clicked
     * position.
     */
    public String[] labels = { "请挂在门把手上", "请放门口", "请放在前台桌上", "少放辣", "不放辣","不吃葱","不吃蒜","不吃香菜","多放香菜"};
    /**
     * Gives the submit button its rounded background; initWidget calls it once, after the counter
     * watcher is attached.
     */
    private void initHelper() {
        ViewStyles.applyRoundedBackground(binding.submitRemarksBtn);
    }


    /**
     * Unselected chip look: a transparent fill with the normal frame color, 15dp passed for each
     * of the four corner arguments, and 10dp horizontal and 5dp vertical padding (5dp doubled on
     * the sides).
     */
    public final void applyNormalStyle(TextView tv) {
        int padding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        int labelTextColor = mContext.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);

        int leftRight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int targetR = NavigationBarUtils.dpToPx(mContext, 1.0F);
        GradientDrawable shape = DrawableFactory.createRoundDrawable(Color.TRANSPARENT, targetR, labelTextColor, 0, 0, leftRight, leftRight, leftRight, leftRight);
        tv.setBackgroundDrawable(shape);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        int toGravity = mContext.getResources().getColor(R.color.gray_8d);
        tv.setTextColor(toGravity);
    }

    /**
     * Uses the same geometry and padding as applyNormalStyle, so a chip keeps its size when it
     * switches style; only the fill, frame and text colors differ.
     */
    public final void applyPressedStyle(TextView tv) {
        int padding = NavigationBarUtils.dpToPx(mContext, 5.0F);
        int color = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int soild = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int frame = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int bottomRight = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15.0F);
        int targetR = NavigationBarUtils.dpToPx(mContext, 1.0F);
        GradientDrawable shape = DrawableFactory.createRoundDrawable(soild, targetR, frame, 0, 0, bottomRight, bottomRight, bottomRight, bottomRight);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundDrawable(shape);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        tv.setTextColor(color);
    }



    @Override
    public void setRootView() {
        binding = TakeawayRemarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("添加备注");

        remarks = getIntent().getStringExtra("REMARKS");

        // When the build code equals 1105 the chip area is hidden, but the chips below are still
        // created and added to it.
        if (AppConfig.buildCode == 1105) {
            binding.takeawayCommentLabelFl.setVisibility(View.GONE);
        } else {
            binding.takeawayCommentLabelFl.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < labels.length; i++) {
            TextView view = new TextView(mContext);
            view.setText(labels[i]);
            applyNormalStyle(view);
            // Each chip is wrapped in its own LinearLayout whose 10dp left and top padding spaces
            // the chips apart. The click handler relies on this shape: every child of
            // takeawayCommentLabelFl is a ViewGroup whose first child is the chip TextView.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setPadding(NavigationBarUtils.dpToPx(mContext, 10.0F), NavigationBarUtils.dpToPx(mContext, 10.0F), 0, 0);
            linearLayout.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every chip on each tap, so the tapped chip gets the pressed style and
                    // all others are reset to normal; at most one chip stays highlighted.
                    int childCount = binding.takeawayCommentLabelFl.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        ViewGroup viewGroup  = (ViewGroup) binding.takeawayCommentLabelFl.getChildAt(j);
                        TextView view = (TextView) viewGroup.getChildAt(0);
                        if (view.getText() == ((TextView) v).getText()) {
                            applyPressedStyle(view);
                            String txt;
                            String newAddedTxt;
                            // A space separates the new label from existing text; in an empty box
                            // the label goes in alone, with no leading space.
                            if (binding.takeawayRemarksEdit.getText().length() > 0) {
                                txt = " " + view.getText().toString().trim();
                                newAddedTxt = binding.takeawayRemarksEdit.getText() + txt;
                            } else {
                                txt = view.getText().toString().trim();
                                newAddedTxt = txt;
                            }

                            // Checks the length the box would reach, counting the separating
                            // space. For example, 45 existing characters plus a space and a
                            // 3-character label gives 49, which is inserted. A 7-character label
                            // would give 53, so it is refused with a toast and the text is left
                            // unchanged.
                            if (newAddedTxt.length() > 50) {
                                AppToast.showShort(mContext, "最多50个字哦~");
                            } else {
                                // getSelectionStart is -1 when the box has no cursor. That case,
                                // and a cursor at the end, both append; otherwise the label is
                                // inserted at the cursor.
                                int index = binding.takeawayRemarksEdit.getSelectionStart();
                                Editable editable = binding.takeawayRemarksEdit.getEditableText();
                                if(index < 0 || index >= editable.length()){
                                    editable.append(txt);
                                }
                                else{
                                    editable.insert(index,txt);
                                }
                            }
                        } else {
                            applyNormalStyle(view);
                        }
                    }
                }
            });

            binding.takeawayCommentLabelFl.addView(linearLayout);
        }


        // The LengthFilter also caps typed and pasted text at 50, which matches the limit the chip
        // check enforces.
        binding.takeawayRemarksEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        textWatcher   = new TextWatcher() {
            public int length = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, including programmatic ones such as chip
                // insertion and the prefill below, e.g. "12/50".
                length = s.length();
                binding.takeawayRemarksNumTv.setText(length + "/50");
            }
        };

        binding.takeawayRemarksEdit.addTextChangedListener(textWatcher);
        initHelper();
        binding.takeawayCommentLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                String txt;
                String newAddedTxt;
                // Builds the insertion text the same way as the chip handler, but takes the label
                // from labels by the clicked grid position.
                if (binding.takeawayRemarksEdit.getText().length() > 0) {
                    txt = " " + labels[position];
                    newAddedTxt = binding.takeawayRemarksEdit.getText() + txt;
                } else {
                    txt =  labels[position];
                    newAddedTxt = txt;
                }

                if (newAddedTxt.length() > 50) {
                    AppToast.showShort(mContext, "最多50个字哦~");
                    return;
                }

                int index = binding.takeawayRemarksEdit.getSelectionStart();
                Editable editable = binding.takeawayRemarksEdit.getEditableText();
                if(index < 0 || index >= editable.length()){
                    editable.append(txt);
                }
                else{
                    editable.insert(index,txt);
                }

                // The remarks adapter is never available, so this path ends in a NullPointerException.
                getRemarksHelper();
                throw new NullPointerException();
            }
        });

        // Runs after the watcher is attached, so setText also updates the counter. The cursor is
        // then moved to the end, so the first chip tap appends after the prefilled remark.
        if (!TextUtils.isEmpty(remarks)) {
            binding.takeawayRemarksEdit.setText(remarks);
            binding.takeawayRemarksEdit.setSelection(binding.takeawayRemarksEdit.getText().length());
        }



        binding.submitRemarksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRemarks();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in initWidget, so no more counter updates reach the binding
        // after destroy.
        binding.takeawayRemarksEdit.removeTextChangedListener(textWatcher);
    }


    private ShopBaseAdapter getRemarksHelper() {
        return null;
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * The result code is 1111 rather than RESULT_OK, so callers must match on 1111. The returned
     * text may be empty.
     */
    public void submitRemarks() {
        softHideDimmiss();
        Intent data = new Intent();
        data.putExtra("REMARKS", binding.takeawayRemarksEdit.getText().toString());
        setResult(1111,data);
        finish();
    }
}
