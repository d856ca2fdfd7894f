/*
 * Shows share text built from the details bean passed in the arguments, and copies that text to
 * the clipboard when the confirm button is tapped. initData reads the bean and fills the text;
 * setUrl replaces the bean's url and rebuilds the same text.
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
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;

import app.binding.PddShareTextBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

/**
 * 拼多多链接分享
 *
 */

public class PddLinkFragment extends BaseFragment {

    public PddShareTextBinding binding;

    public static String listKey = "KEY_LIST";
    /**
     * Set in initData. setData and setUrl assume it is non-null.
     */
    public PddProdDetailsBean detailBean;

    public static PddLinkFragment newInstance(PddProdDetailsBean bean) {
        PddLinkFragment fragment = new PddLinkFragment();
        Bundle args = new Bundle();
        args.putSerializable(listKey, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String responseType, int taskId, String resultInfo, Object object) {   }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddShareTextBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        detailBean = (PddProdDetailsBean) getArguments().getSerializable(listKey);
        setData();
    }

    private void setData() {
        // goodsName must be non-null, because StringBuilder(String) throws on null. The text is
        // the name, the order-link line, a separator and a tap-to-buy line.
        StringBuilder stringBuilder = new StringBuilder(detailBean.goodsName);
        stringBuilder.append('\n');
        stringBuilder.append("下单链接:");
        stringBuilder.append(detailBean.url);
        stringBuilder.append('\n');
        stringBuilder.append("----------");
        stringBuilder.append('\n');
        stringBuilder.append("点击即可购买");
        binding.textView.setText(stringBuilder);
    }

    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        // The button gets a rounded background with a 5 dp radius on all four corners.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        int color = Color.parseColor("#FF5000");
        float cornerRadius = radius;
        GradientDrawable gradientDrawable = DrawableFactory
                .createRoundDrawable(color, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.okText.setBackground(gradientDrawable);
        binding.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink();
            }
        });
    }

    public void copyLink() {
        // The text currently shown is copied, so after setUrl the new link is what lands on the
        // clipboard.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(binding.textView.getText().toString());
        AppToast.showShort(mContext, Messages.copySuccess());
    }

    /**
     * Needs binding to exist, because setData writes to textView, so call it only after the view
     * is created.
     */
    public void setUrl(String url) {
        detailBean.url = url;
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
