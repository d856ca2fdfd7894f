/*
 * Shows a full-screen modal that explains why a recruitment action is blocked and offers follow-up
 * routes. The constructor stores a type code and a RecruitWantIndexBean. onCreate inflates the
 * layout, finds the views, styles the action button and both contact rows as rounded fills, and
 * then calls bindContent, which sets texts and the action button for each type. The contact and
 * phone rows are wired the same way for every type, and every handler dismisses the dialog after
 * acting.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitCertificationInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitEnterpriseRecruitmentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;

import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.StringFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class RecruitAuthInfoDialog extends Dialog {
    public Context context;
    public Button actionButton;
    public RecruitWantIndexBean recruitBean;
    public int type;
    public TextView titleView;
    public TextView messageView;
    public TextView hintView;
    public LinearLayout rootLayout;
    public LinearLayout contactLayout;
    public LinearLayout phoneLayout;

    public RecruitAuthInfoDialog(Context context, int type, RecruitWantIndexBean recruitBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.type = type;
        this.recruitBean = recruitBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.dialog_recruit_authinfo_layout, null);
        this.setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions fill the screen; the root layout's click handler below then turns any
        // tap on it into a dismiss.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        contactLayout = (LinearLayout) findViewById(R.id.auth_message_btn);
        phoneLayout = (LinearLayout) findViewById(R.id.auth_message_phone);
        actionButton = (Button) findViewById(R.id.authinfo_dialog_btn_1);
        hintView = (TextView) findViewById(R.id.authinfo_dialog_message_3);
        titleView = (TextView) findViewById(R.id.authinfo_dialog_message_1);
        messageView = (TextView) findViewById(R.id.authinfo_dialog_message_2);

        // The button and both rows share 10dp of vertical padding and no horizontal padding.
        int paddingValue = NavigationBarUtils.dpToPx(context, 10);
        int greenColor = context.getResources().getColor(R.color.mine_order_jifenpay_bg);
        applyButtonStyle(actionButton, 0, paddingValue, 0, paddingValue, greenColor);

        int lineColor = context.getResources().getColor(R.color.recruit_main_line_view_bg);
        applyButtonStyle(contactLayout, 0, paddingValue, 0, paddingValue, lineColor);
        applyButtonStyle(phoneLayout, 0, paddingValue, 0, paddingValue, lineColor);

        rootLayout = (LinearLayout) findViewById(R.id.authinfo_root_layout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitAuthInfoDialog.this.dismiss();
            }
        });

        // bindContent relies on the view fields assigned above, so it runs last.
        bindContent();
    }

    public final void bindContent() {
        // Each type code sets its own title, message, hint and button; a value other than 1 to 4
        // leaves the layout's own text, and only the contact and phone rows get handlers.
        if (type == 1) {
            titleView.setText("您的发布信息次数已用完");
            messageView.setText("继续发布可联系客服或申请企业服务,已申请企业服务用户直接联系客服");
            hintView.setVisibility(View.GONE);
            actionButton.setText("申请企业服务");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean's comServer, whereas type 4 passes a fixed 1 to the same
                    // method.
                    RecruitEnterpriseRecruitmentActivity.start30(getDialogContext(), recruitBean.comServer, false);
                    RecruitAuthInfoDialog.this.dismiss();
                }
            });
        } else if (type == 2) {
            titleView.setText("操作失败!");
            messageView.setText("您的企业认证未通过审核");
            actionButton.setText("修改认证资料");

            // The hint shows the review message only when one is present.
            if (!TextTimeUtils.isEmptyOrNull(recruitBean.reviewmsg)) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("原因：" + recruitBean.reviewmsg);
            } else {
                hintView.setVisibility(View.GONE);
            }

            // comAttest equal to 1 hides the hint and the button even when a review message was
            // just shown.
            if (recruitBean.comAttest == 1) {
                hintView.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecruitCertificationInfoActivity.launch(getDialogContext(), recruitBean.comAttest);
                    RecruitAuthInfoDialog.this.dismiss();
                }
            });
        } else if (type == 3) {
            hintView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);

            titleView.setText("操作失败!");
            messageView.setText("您的企业认证资料正在审核中,请耐心等待\n审核通过后平台会进行通知,请留意平台消息");
        } else if (type == 4) {
            messageView.setText("套餐内刷新次数已用完  续费后可继续操作");
            hintView.setText("联系客服了解更多详情");
            actionButton.setText("续费企业招聘服务");
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecruitEnterpriseRecruitmentActivity.start30(getDialogContext(), 1, false);
                    RecruitAuthInfoDialog.this.dismiss();
                }
            });
        }

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(getDialogContext(), KeFuActivity.class);
                RecruitAuthInfoDialog.this.dismiss();
            }
        });

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the application's home result at tap time; an empty
                // number skips dialing but still closes the dialog.
                String phone = BaseApplication.getInstance().getHomeResult().getAbout().phone;
                if (!phone.isEmpty()) {
                    String phoneUri = StringFormatter.getPhoneCallText(getDialogContext(), phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUri));
                    // NEW_TASK lets the dial screen start from the stored context even when that
                    // context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getDialogContext().startActivity(intent);
                }
                RecruitAuthInfoDialog.this.dismiss();
            }
        });
    }

    /**
     * Fills the view with a solid rounded shape in the given color and applies the padding; the
     * 4dp corner radius is converted through the application context, for example to 12px at
     * density 3.
     */
    public void applyButtonStyle(View button, int left, int top, int right, int bottom, int color) {
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        Drawable drawable = DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, radius, radius, radius, radius);
        button.setBackgroundDrawable(drawable);
        button.setPadding(left, top, right, bottom);
    }

    private Context getDialogContext() {
        return context;
    }
}
