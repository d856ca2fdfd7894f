/*
 * Shows the reward terms of one invitation campaign, received as a serialized OinviteBean, and
 * hands the bean back to the calling fragment. bindData writes the friend's first-order offer and
 * the inviter's reward into the views and also sets the bean's title and content. The bean
 * returned by the invite button therefore carries that text. The rule button builds its dialog
 * once and reuses it, and the network response and retry callbacks do nothing.
 */
package com.talsara.wodeshaoyang.activity.inviteawards;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.OinviteBean;

import app.analytics.CouponUtils;
import app.binding.InviteAwardsLinkBinding;
import app.dialog.RuleDialog;
import app.util.NumberFormats;
import app.util.PriceFormatter;

public class InviteAwardsLinkActivity extends BaseTitleBarActivity2 {

    public RuleDialog ruleDialog;
    public OinviteBean bean;
    public InviteAwardsLinkBinding binding;
    public String unit;

    /**
     * The result reaches the fragment under requestCode, with the bean in the "OinviteBean" extra.
     */
    public static void startForResult(Fragment fg, OinviteBean bean, int requestCode) {
        Intent intent = new Intent(fg.getActivity(), InviteAwardsLinkActivity.class);
        intent.putExtra("bean", bean);
        fg.startActivityForResult(intent, requestCode);
    }

    /**
     * A money coupon takes precedence: when p_money is not "0", the title becomes the amount plus
     * unit plus "立减券". Only otherwise, and only when p_discount is not "10", does a discount title
     * apply. If neither holds, neither the title nor firstTv is set.
     */
    private void bindData() {
        if (!"0".equals(bean.p_money)) {
            binding.firstTv.setText("被邀请好友可享首单" + NumberFormats.format(bean.p_money) + unit + "立减");
            bean.setTitle(NumberFormats.format(bean.p_money) + unit + "立减券");
        } else if (!"10".equals(bean.p_discount)) {
            bean.setTitle(NumberFormats.format(bean.p_discount) + "折折扣券");
            binding.firstTv.setText("被邀请好友可享首单" + NumberFormats.format(bean.p_discount) + "折");
        }

        // Type 1 shows a fixed reward amount; any other type fills the proportion string with p as
        // a percentage, then x and the unit.
        OinviteBean.MoneyType st = bean.y_money_type;
        if (st.type == 1) {
            binding.inviteFriendsOrderTv.setText(getString(R.string.inviteaward_money_fixation, NumberFormats.format(st.money) + unit));
        } else {
            binding.inviteFriendsOrderTv.setText(getString(R.string.inviteaward_money_proportion, NumberFormats.format(st.p) + "%", NumberFormats.format(st.x), unit));
        }

        // The built description is stored on the bean so that the caller receives it with the
        // result.
        StringBuffer sb = CouponUtils.buildInviteDescription(bean, mContext);
        bean.setContent(sb.toString());

    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.new_my_invite_prize));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must be read before bindData, which dereferences it.
        bean = (OinviteBean) getIntent().getSerializableExtra("bean");
        initTitleBar();
        // Set before bindData because every amount string appends it.
        unit = PriceFormatter.getUnit();
        bindData();
        binding.inviteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("OinviteBean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily on the first tap and reused after that; the app name fills all
                // three placeholders of the rule text.
                if (ruleDialog == null) {
                    String title = getString(R.string.invite_focus_rule_title);
                    String app_name = mContext.getString(R.string.app_name);
                    String content = mContext.getString(R.string.invite_focus_rule_str, app_name, app_name, app_name);
                    ruleDialog = new RuleDialog(mContext, title, content);
                }

                ruleDialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = InviteAwardsLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String resultString, Object resultData) {

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
