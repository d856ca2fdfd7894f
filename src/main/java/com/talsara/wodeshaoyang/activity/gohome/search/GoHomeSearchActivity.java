/*
 * Search page for go-home content. It keeps past keywords as one string joined by "-" in the
 * "GohomeSearch" preferences under "gohome_history", with historyText as the in-memory copy.
 * Submitting by the keyboard action or the search button stores the keyword, redraws the history
 * chips and opens GoHomeSearchResultActivity. showVisit splits, reverses and deduplicates the
 * stored string, then shows at most 10 chips, newest first. Tapping a chip searches again without
 * adding to history.
 */
package com.talsara.wodeshaoyang.activity.gohome.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.binding.GoHomeSearchBinding;

/**
 * 到家搜索界面
 */
public class GoHomeSearchActivity extends BaseActivity {

     GoHomeSearchBinding binding;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * Only the value 2 changes anything: initTitleBar then hides the title bar and sets
     * titleBarHeight to 0.
     */
    private int mode = 0;
    private int titleBarHeight = 0;
    /**
     * Copy of the stored history string. It is refreshed after each write and cleared together
     * with the stored value, so showVisit and addToHistory never read a stale value.
     */
    private String historyText;

    @Override
    public void setRootView() {
        binding = GoHomeSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {

        initStatusBar();
        initTitleBar();

        // Loaded before the first showVisit, so earlier searches show as soon as the page opens.
        historyText = getSharedPreferences("GohomeSearch", Context.MODE_PRIVATE).getString("gohome_history", "");

        showVisit();

        binding.searchChannelEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input is ignored. Returning false leaves the editor's
                // default action handling in place.
                if (!TextTimeUtils.isEmptyOrNull(v.getText().toString().trim())) {
                    keyword = v.getText().toString().trim();
                    addToHistory(v.getText().toString().trim());
                    showVisit();
                    GoHomeSearchResultActivity.launcher(mContext,keyword);
                }
                return false;
            }
        });

        binding.searchChannelEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchChannelEt.requestFocus();
                    binding.searchChannelEt.setFocusableInTouchMode(true);
                    binding.searchChannelEt.setFocusable(true);
                    binding.searchChannelEt.setCursorVisible(true);
                } else {
                    binding.searchChannelEt.clearFocus();
                    binding.searchChannelEt.setCursorVisible(false);
                }
            }
        });

        // The chips, the stored string and historyText are cleared together, so the next
        // addToHistory starts a new string without a leading "-".
        binding.clearHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.flowLayout.removeAllViews();
                getSharedPreferences("GohomeSearch", Context.MODE_PRIVATE).edit().putString("gohome_history", "").apply();
                historyText = "";
            }
        });

        binding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = binding.searchChannelEt.getText().toString().trim();
                // The search button shows a toast for empty input, while the keyboard action
                // ignores it silently.
                if (TextTimeUtils.isEmptyOrNull(keyword)) {
                    AppToast.showShort(mContext, "请输入搜索关键字");
                    return;
                }

                addToHistory(binding.searchChannelEt.getText().toString().trim());
                showVisit();
                GoHomeSearchResultActivity.launcher(mContext, keyword);
            }
        });

    }

    /**
     * CLEAR_TOP brings an existing instance forward and removes the activities above it. NEW_TASK
     * lets the launch work from a context that is not an Activity.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, GoHomeSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 反转数据
     */
    public static String[] reverse(String[] str) {
        // Reverses in place and returns the same array; for an odd length the middle item stays
        // put. For example, ["a","b","c"] becomes ["c","b","a"].
        String temp;
        //只需遍历前一半
        for (int i = 0; i < str.length / 2; i++) {
            //交换第 i 个与倒数第 i 个
            temp = str[i];
            str[i] = str[str.length - i - 1];
            str[str.length - i - 1] = temp;

        }
        return str;
    }

    /**
     * Appends to the end with "-" between entries and keeps duplicates. For example, a history of
     * "a-b" plus "c" is stored as "a-b-c". A keyword that contains "-" will later be shown as
     * separate chips.
     */
    private void addToHistory(String keyword) {
        StringBuilder builder;
        if (!TextTimeUtils.isEmptyOrNull(historyText))
            builder = new StringBuilder(historyText).append("-" + keyword);
        else
            builder = new StringBuilder().append(keyword);
        getSharedPreferences("GohomeSearch", Context.MODE_PRIVATE).edit().putString("gohome_history", builder.toString()).apply();
        Log.i("gohome_history", "gohome_history: " + builder.toString());
        // Reads back right after apply(). SharedPreferences updates its in-memory values at once,
        // so this returns the string just written.
        historyText = getSharedPreferences("GohomeSearch", Context.MODE_PRIVATE).getString("gohome_history", "");
    }

    /**
     * 刷新展示历史记录展示
     */
    private void showVisit() {
        binding.flowLayout.removeAllViews();
        if (TextTimeUtils.isEmptyOrNull(historyText)) {
            return;
        }
        // For example, "a-b-a-c" splits and reverses to [c, a, b, a], and deduplication leaves [c,
        // a, b], newest first.
        String[] ss = historyText.split("-");
        if (ss.length > 0) {
            Object[] os = visitClear(reverse(ss));//筛除
            // Caps the chips at 10 after deduplication, so older unique keywords stay stored but
            // are not shown.
            for (int i = 0; i < ((os.length > 10) ? 10 : os.length); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView tvSearchName = view.findViewById(R.id.tv_host_searchname);
                if (!TextTimeUtils.isEmptyOrNull(os[i] + ""))
                    tvSearchName.setText(os[i] + "");
                binding.flowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The tag holds the keyword for the click handler, which puts it back into the
                // search field and opens the results.
                tvSearchName.setTag(os[i]);
                tvSearchName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tag = v.getTag().toString();
                        keyword = v.getTag().toString();
                        binding.searchChannelEt.setText(tag);
                        GoHomeSearchResultActivity.launcher(mContext,keyword);
                    }
                });
            }
        }

    }

    /**
     * 历史访问去重查询
     */
    public static Object[] visitClear(Object[] strings) {
        // Keeps the first copy of each value, using equals, so after the reverse the most recent
        // use of a keyword sets its place. The contains check makes this quadratic in the history
        // length.
        List<Object> arrayList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            if (!arrayList.contains(strings[i])) {
                arrayList.add(strings[i]);
            }
        }
        return arrayList.toArray();
    }

    private void initTitleBar() {
        // The status bar height plus a 50dp bar. mode 2 overrides this to 0.
        titleBarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        binding.ivLeftLogoV.setVisibility(View.GONE);
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        if (mode == 2) {
            binding.publicTitleBarLayout.setVisibility(View.GONE);
            titleBarHeight = 0;
        }
        // With a translucent status bar, the title bar is drawn under it, so the status bar height
        // is added to its 50dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }

        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int bgColor = getResources().getColor(R.color.color_F5F5F7);
        float cor = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        // Fills the search box with a solid F5F5F7 colour and rounds all four corners by 20dp.
        GradientDrawable gd = DrawableFactory.createGradientDrawable(bgColor, bgColor, 0, 0, 0, 0, 0, cor, cor, cor, cor);
        binding.searchLay.setBackground(gd);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
