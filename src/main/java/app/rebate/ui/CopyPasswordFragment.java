/*
 * Shows a goods item's title joined with its link's tbkPwd value and fixed text in one text view,
 * and copies that shown text to the clipboard when okText is tapped. newInstance puts the goods
 * bean in the fragment arguments under ARG_GOODS_KEY, and initData reads it back and then calls
 * setData, so the fragment expects those arguments to be present. initWidget gives the button a
 * rounded orange background and wires its click to copyPassword. copyPassword reads the text view,
 * not the bean.
 */
package app.rebate.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;

import app.binding.PddShareTextBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class CopyPasswordFragment extends BaseFragment {
    public static String ARG_GOODS_KEY = "KEY_LIST";
    public PddShareTextBinding binding;
    public TaobaoGoodsBean goods;

    public static CopyPasswordFragment newInstance(TaobaoGoodsBean s) {
        CopyPasswordFragment fragment = new CopyPasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GOODS_KEY, s);
        fragment.setArguments(args);
        return fragment;
    }

    private void setData() {
        // Needs goods and goods.getLinkBean() to be non-null, and a null title makes the
        // StringBuilder constructor throw.
        StringBuilder builderData = new StringBuilder(goods.title);
        builderData.append(",").append("\u6931\u30a1\u88fd\u8fd9\u6bb5\u63cf\u8ff0")
                .append(goods.getLinkBean().tbkPwd). // 淘口令
                append("\u540e\u5230\u7daf\u5bf3").append("\n").append("----------");
        // The text view is the only source for copyPassword, so exactly what is written here ends
        // up on the clipboard.
        binding.textView.setText(builderData);
    }

    @Override
    public void dispatchNetResponse(String psCmdName, int status, String message, Object imp) {
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddShareTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Restores the bean stored by newInstance. It must run before setData, because setData
        // dereferences goods.
        goods = (TaobaoGoodsBean) getArguments().getSerializable(ARG_GOODS_KEY);
        setData();
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        // 设置复制按钮背景
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        // 橙色
        int color = Color.parseColor("#FF5000");

        // 右下角圆角
        float bottomRightRadius = radius;
        // 左上角圆角
        float topLeftRadius = radius;
        // All four corners get the same radius, so the button is evenly rounded.
        float bottomLeftRadius = radius;
        float topRightRadius = radius;
        // 设置圆角的GradientDrawable
        GradientDrawable gradientDrawable =
                DrawableFactory.createRoundDrawable(color, 0, 0, 0, 0, topLeftRadius,
                        topRightRadius, bottomRightRadius, bottomLeftRadius);

        // The click listener only calls copyPassword, so any change to what gets copied belongs
        // there or in setData.
        binding.okText.setBackground(gradientDrawable);
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPassword();
            }
        });
    }

    /**
     * 复制淘口令
     */
    public void copyPassword() {
        // mContext comes from BaseFragment, so this only works while the fragment has a context.
        ClipboardManager mClipboardManager =
                (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text view's current contents, which is the string built by setData.
        mClipboardManager.setText(binding.textView.getText().toString());
        AppToast.showShort(mContext, Messages.copySuccess());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
