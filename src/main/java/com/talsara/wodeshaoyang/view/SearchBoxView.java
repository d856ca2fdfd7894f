/*
 * Search bar built from an inflated binding, holding a back icon, an edit field and a right-hand
 * text button. A status-bar spacer is shown or hidden according to the skin theme. The view is its
 * own TextWatcher and touch listener on the field. Each text change switches between showing only
 * the search icon and showing search plus clear icons, then forwards to one optional external
 * watcher. A tap released over the right-hand drawable empties the field. Taps on the right button
 * go to the badge listener or the search listener, depending on badgeCount.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

import app.binding.SearchBoxBinding;

public class SearchBoxView extends RelativeLayout implements TextWatcher, View.OnTouchListener {

    public Context context;
    public Drawable clearIcon;
    public Drawable searchIcon;
    /**
     * When greater than 0, the right button's tap goes to badgeClickListener instead of
     * searchClickListener.
     */
    public int badgeCount = 0;
    /**
     * Holds a single external watcher; both setTextWatcher and addTextWatcher replace it.
     */
    public TextWatcher textWatcher;
    public LayoutInflater inflater;

    public OnClickListener backClickListener;
    public OnClickListener searchClickListener;
    public OnClickListener badgeClickListener;
    public OnClickListener clearClickListener;

    public SearchBoxBinding binding;

    public SearchBoxView(Context context) {
        super(context);
        init(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        clearIcon = this.context.getDrawable(R.mipmap.icon_edit_delete);
        searchIcon = this.context.getDrawable(R.mipmap.home_top_edit_search);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attaches the inflated layout as children of this RelativeLayout.
        binding = SearchBoxBinding.inflate(inflater, this, true);

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.rootRlStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = binding.rootRlStatus.getLayoutParams();
            // Makes the spacer exactly as tall as the status bar.
            layoutParams.height = NavigationBarUtils.getStatusBarHeight(this.context);
        } else {
            binding.rootRlStatus.setVisibility(View.GONE);
        }

        binding.searchTv.setTextColor(SkinTheme.getInstance().getTextColorOrDefault());
        int borderSize = NavigationBarUtils.dpToPx(this.context, 15.0F);
        int searchIconSize = NavigationBarUtils.dpToPx(this.context, 12.0F);
        // setCompoundDrawables draws with these bounds: 15dp square for the clear icon and 12dp
        // for the search icon.
        clearIcon.setBounds(0, 0, borderSize, borderSize);
        searchIcon.setBounds(0, 0, searchIconSize, searchIconSize);
        binding.returnIv.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        bindListeners();
        // Must run after the icons are sized and the binding exists, since it places icons into
        // the field.
        refreshClearIcon();
    }

    public final void bindListeners() {
        binding.returnIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null)
                    backClickListener.onClick(v);
            }
        });

        binding.searchTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If badgeCount > 0 but no badge listener is set, the tap falls through to the
                // search listener.
                if (badgeCount > 0 && badgeClickListener != null) {
                    badgeClickListener.onClick(v);
                } else if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                }
            }
        });

        binding.searchEt.addTextChangedListener(this);
        binding.searchEt.setOnTouchListener(this);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard Done or Search acts like tapping the right button and hands the
                // listener that button view. It returns true to consume the action even with no
                // listener.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchClickListener != null) {
                        searchClickListener.onClick(binding.searchTv);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setRightButton(int badgeNumber, String buttonText, OnClickListener onClickListener) {
        // A positive badgeNumber redirects right-button taps to onClickListener.
        this.badgeCount = badgeNumber;
        binding.searchTv.setText(buttonText);
        this.badgeClickListener = onClickListener;
    }

    public void setSearchOnClickListener(OnClickListener onClickListener) {
        this.searchClickListener = onClickListener;
    }

    public void setmClearListener(OnClickListener onClickListener) {
        // Called after the touch handler empties the field.
        this.clearClickListener = onClickListener;
    }

    public void setBackOnClickListener(OnClickListener onClickListener) {
        this.backClickListener = onClickListener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setEditText(String text) {
        binding.searchEt.setText(text);
    }

    public void hideLeftIcon() {
        // INVISIBLE rather than GONE, so the icon's space stays in the layout.
        binding.returnIv.setImageBitmap(null);
        binding.returnIv.setVisibility(INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Icons are updated before the external watcher sees the change.
        refreshClearIcon();
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    public void refreshClearIcon() {
        String text = binding.searchEt.getText().toString();
        // An empty field shows only the search icon; any text adds the clear icon.
        if (text.equals("")) {
            showSearchIcon();
        } else {
            showClearIcon();
        }
    }

    /**
     * 显示搜索按钮
     */
    public void showSearchIcon() {
        // Slots are left, top, right, bottom. Top and bottom are kept, the right is removed, and
        // padding is 5dp.
        binding.searchEt.setCompoundDrawables(searchIcon, binding.searchEt.getCompoundDrawables()[1], null, binding.searchEt.getCompoundDrawables()[3]);
        int dpToPx = NavigationBarUtils.dpToPx(this.context, 5.0F);
        binding.searchEt.setCompoundDrawablePadding(dpToPx);
    }

    /**
     * 显示清除按钮
     */
    public void showClearIcon() {
        // Puts the clear icon in the right slot, with wider 8dp padding.
        binding.searchEt.setCompoundDrawables(searchIcon, binding.searchEt.getCompoundDrawables()[1], clearIcon, binding.searchEt.getCompoundDrawables()[3]);
        int dpToPx = NavigationBarUtils.dpToPx(this.context, 8.0F);
        binding.searchEt.setCompoundDrawablePadding(dpToPx);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a right drawable, there is no clear icon to hit.
        if (binding.searchEt.getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Hit zone is the strip left of the right padding, as wide as the clear icon's intrinsic
        // width rather than its 15dp bounds. For example, width 600, padding 20 and intrinsic 45
        // give x > 535.
        if (event.getX() > binding.searchEt.getWidth() - binding.searchEt.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // Also runs onTextChanged, so the external watcher sees the empty text.
            binding.searchEt.setText("");
            showSearchIcon();
            if (clearClickListener != null) {
                clearClickListener.onClick(v);
            }
        }
        // Always false, so the field still gets the event for focus and cursor.
        return false;
    }

    public void setTextWithSelection(String txt, int position) {
        binding.searchEt.setText(txt);
        // position must lie within the new text's length, or setSelection throws.
        binding.searchEt.setSelection(position);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        // Replaces any previous watcher rather than adding another.
        setTextWatcher(textWatcher);
    }

    /**
     * 设置输入框文字并把光标放到 selection 处
     */
    public void setTextAndSelection(String text, int selection) {
        // Same effect as setTextWithSelection, with the same limit on selection.
        binding.searchEt.setText(text);
        binding.searchEt.setSelection(selection);
    }
}
