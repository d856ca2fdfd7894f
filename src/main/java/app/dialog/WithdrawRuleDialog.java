/*
 * Shows a dialog that lists rule sections, each a heading plus body text, with the set of sections
 * chosen by `type`. `onCreate` sizes the layout to nine tenths of the screen width and builds
 * `ruleList` from string resources. It then hands the list to `RuleAdapter`, which binds each
 * entry's head and content into one row. Type 2 gives four sections, type 3 gives three, and type
 * 1 gives two or three. Type 1 also sets the withdrawal text from `battery.cMaxNum`. Any other
 * type leaves the list empty and the title as the layout sets it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.rebate.WithdrawRuleEntity;
import com.talsara.wodeshaoyang.view.IListView;

import java.util.ArrayList;
import java.util.Collection;

import app.util2.NavigationBarUtils;

/**
 * 提现规则
 */
public class WithdrawRuleDialog extends Dialog {

    public Context context;
    public MyBatteryBean battery;
    public int type;
    /**
     * Filled only in onCreate by appending, never cleared, so each run of onCreate adds its
     * entries to whatever the list already holds.
     */
    public ArrayList ruleList = new ArrayList();

    /**
     * `type` selects the rule set; `battery` is read only for type 1, so it must be non-null then.
     */
    public WithdrawRuleDialog(Context context, MyBatteryBean battery, int type) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.battery = battery;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_rule_dialog_layout);
        LinearLayout main = (LinearLayout) findViewById(R.id.withdraw_rule_dialog_layout);
        IListView lv = (IListView) findViewById(R.id.listview);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        // For example, a 1080 px wide screen gives a dialog 972 px wide.
        int width = (int) (NavigationBarUtils.getScreenWidth(context) * 9f / 10f);
        main.getLayoutParams().width = width;

        // May be null; only the type 1 branch reads it, and that branch checks for null first.
        HomeResultBean home = BaseApplication.getInstance().getHomeResult();

        // The confirm area simply closes the dialog.
        findViewById(R.id.know_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        switch (type) {
            // Four sections, each pairing a shared heading string with its own body text; the
            // title is the shared strategy string.
            case 2://拼多多
                WithdrawRuleEntity pddEntity1 = new WithdrawRuleEntity();
                pddEntity1.head = context.getString(R.string.rebate_save_money);
                pddEntity1.content = context.getString(R.string.rebate_save_money_pdd);
                ruleList.add(pddEntity1);

                WithdrawRuleEntity pddEntity2 = new WithdrawRuleEntity();
                pddEntity2.head = context.getString(R.string.rebate_make_money);
                pddEntity2.content = context.getString(R.string.rebate_make_money_pdd);
                ruleList.add(pddEntity2);

                WithdrawRuleEntity pddEntity3 = new WithdrawRuleEntity();
                pddEntity3.head = context.getString(R.string.rebate_trustworthy);
                pddEntity3.content = context.getString(R.string.rebate_trustworthy_pdd);
                ruleList.add(pddEntity3);

                WithdrawRuleEntity pddEntity4 = new WithdrawRuleEntity();
                pddEntity4.head = context.getString(R.string.rebate_extract_commissions);
                pddEntity4.content = context.getString(R.string.rebate_extract_commissions_pdd);

                ruleList.add(pddEntity4);
                titleTv.setText(context.getString(R.string.rebate_money_saving_strategy));
                break;
            // Three sections; this set has a coupon section in place of the commission section
            // used by type 2.
            case 3://淘宝
                WithdrawRuleEntity entity1 = new WithdrawRuleEntity();
                entity1.head = context.getString(R.string.rebate_save_money);
                entity1.content = context.getString(R.string.rebate_save_money_taobao);
                ruleList.add(entity1);

                WithdrawRuleEntity entity2 = new WithdrawRuleEntity();
                entity2.head = context.getString(R.string.rebate_trustworthy);
                entity2.content = context.getString(R.string.rebate_trustworthy_taobao);
                ruleList.add(entity2);

                WithdrawRuleEntity entity3 = new WithdrawRuleEntity();
                entity3.head = context.getString(R.string.rebate_coupon);
                entity3.content = context.getString(R.string.rebate_coupon_taobao);
                ruleList.add(entity3);

                titleTv.setText(context.getString(R.string.rebate_money_saving_strategy));
                break;
            case 1://返佣
                // The commission-type section appears only when the home result and its about data
                // exist and `getIsBattery()` returns 1; otherwise type 1 shows just the settlement
                // and withdrawal sections.
                if (home != null && home.getAbout() != null && home.getAbout().getIsBattery() == 1) {
                    WithdrawRuleEntity entity5 = new WithdrawRuleEntity();
                    entity5.head = "佣金类型";
                    entity5.content = context.getString(R.string.rebate_commission_type);
                    ruleList.add(entity5);
                }

                WithdrawRuleEntity entity4 = new WithdrawRuleEntity();
                entity4.head = "订单推广结算规则";
                entity4.content = context.getString(R.string.rebate_settlement_rules);
                ruleList.add(entity4);

                WithdrawRuleEntity entity6 = new WithdrawRuleEntity();
                entity6.head = context.getString(R.string.rebate_cash_withdrawal_instructions);
                // `cMaxNum` is turned into a string by concatenating it with "" and passed as both
                // format arguments; for example, 50 gives "50" and "50".
                String value = context.getString(R.string.rebate_withdraw_prompt_str, battery.cMaxNum + "", battery.cMaxNum + "");
                entity6.content = value;
                ruleList.add(entity6);
                titleTv.setText(context.getString(R.string.rebate_cash_withdrawal_instructions));
                break;
        }

        // The adapter receives the list after it is complete, so the rows match the entries built
        // for this type.
        lv.setAdapter(new RuleAdapter(lv, ruleList));
    }

    /**
     * Renders each rule entry with the `withdraw_rule_item` row layout.
     */
    public class RuleAdapter extends BaseListAdapter {

        public RuleAdapter(AbsListView lv, Collection data) {
            super(lv, data, R.layout.withdraw_rule_item);
        }

        /**
         * Fills the heading view with `head` and the `tag_tv` view with `content`; the `bottom`
         * flag is accepted but not read.
         */
        public void bindItem(CommonViewHolder holder, WithdrawRuleEntity e, boolean bottom) {
            TextView headTv = (TextView) holder.findView(R.id.head_tv);
            TextView contentTv = (TextView) holder.findView(R.id.tag_tv);

            headTv.setText(e.head);
            contentTv.setText(e.content);
        }

        @Override
        public void convert(CommonViewHolder holder, Object item, boolean bottom) {
            bindItem(holder, (WithdrawRuleEntity) item, bottom);
        }
    }

}
