/*
 * Lets the user rate the courier of an express order, add a written comment, and submit both.
 * launch passes the order as the "bean" extra; initData reads it and initWidget fills the courier
 * and address views, the score view, the tag grid and the submit button. Tapping a tag appends its
 * text to the comment. submitEvaluation checks login, the forbid flag and the comment before
 * sending. A successful apiCode 618514 reply posts an event with the order id and closes the
 * screen.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.express.ExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import app.binding.RunerrandsOrderEvaluationBinding;
import app.callback.LoginCallback;
import app.event.BatteryPublishRecord;
import app.takeaway.adapter.LabelAdapter;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

public class ExpressOrderEvaluationActivity extends BaseTitleBarActivity2 {

    public RunerrandsOrderEvaluationBinding binding;
    public LabelAdapter tagAdapter;
    public ExpressOrderDetailBean orderDetail;
    /**
     * Shared image loader, used here only to load the courier's photo.
     */
    public ImageLoader appSettings = ImageLoader.getInstance();
    /**
     * Only warns once the text reaches 100 characters; it does not cut the text.
     */
    public TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length()>=100) {
                AppToast.showShort(mContext, "最多100字哦~");
            }
        }
    };

    @Override
    public void dispatchNetResponse(String status, int apiCode, String message, Object data) {
        super.dispatchNetResponse(status, apiCode, message, data);
        // The progress dialog from submitEvaluation is closed for any reply, before the apiCode is
        // checked.
        cancelProgressDialog();

        if (apiCode == 618514) {
            if ("500".equals(status)) {
                ForumPostEntity info = (ForumPostEntity) data;
                // A "500" reply with no data is still treated as a failed publish.
                if (info != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4115, orderDetail.orderid));
                    AppToast.showShort(mContext, Messages.publishSuccessMessage(info.getJifen(),info.getEmpiric()));
                    finish();
                } else {
                    AppToast.showShort(mContext, Messages.publishFailed());
                }
            } else {
                if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,Messages.publishFailed(),message);
                }
            }
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = RunerrandsOrderEvaluationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


    }

    @Override
    public void initData() {
        super.initData();
        // launch must supply "bean": initWidget and submitEvaluation read orderDetail without null
        // checks.
        orderDetail = (ExpressOrderDetailBean) getIntent().getSerializableExtra("bean");
        // This relies on binding already having been inflated in setRootView.
        ViewStyles.applyTransparentBackground(binding.btnTv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_order_evaluate_titel_bar));

        TakeawaySenderEntity pickSender = orderDetail.pickSender;
        // The courier's phone, name and photo are filled only when the order has a pickup sender.
        if (pickSender != null) {
            binding.phoneTv.setText(pickSender.getPhone());
            binding.nameTv.setText(orderDetail.pickSender.getNickName());
            appSettings.loadImageAdaptive(binding.imgIv, orderDetail.pickSender.getPic());
        }
        bindOrderInfo();

        binding.qualityScoreView.setNameTv("配送服务");
        // Sets the score view's initial value to 10 before the user changes it.
        binding.qualityScoreView.setCheckInScore( 10);

        setupTags();
        binding.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEvaluation();
            }
        });
    }

    private void bindOrderInfo() {
        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
        binding.getAddressTv.setText(orderDetail.expressName);
        binding.sendAddressTv.setText(orderDetail.taddress);

    }

    /**
     * NEW_TASK lets this start from a non-Activity context; CLEAR_TOP reuses an existing instance
     * further up the task.
     */
    public static void launch(Context context, ExpressOrderDetailBean bean) {
        Intent mIntent = new Intent(context, ExpressOrderEvaluationActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bean", bean);
        context.startActivity(mIntent);
    }

    private void setupTags() {
        // Fixed labels; the position the grid reports indexes this same array through getLabels.
        String[] studentLabelList = {"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "准时送达", "安全专业",};
        tagAdapter = new LabelAdapter(mContext, studentLabelList);
        binding.takeawayCommentSenderLabelGv.setAdapter(tagAdapter);
        //点击标签后追加到评价内容，最多100字
        binding.takeawayCommentSenderLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectedPosition(position);
                String label = tagAdapter.getLabels()[position];
                // With an empty comment and the label 送货及时, the text becomes "送货及时"; if the
                // comment already reads "风雨无阻", it becomes "风雨无阻,送货及时". The new text is written
                // only if it stays within 100 characters; otherwise the comment is left unchanged
                // and a toast is shown.
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(binding.takeawaySenderCommentEdit.getText().toString())) {
                    builder.append(label);
                } else {
                    builder.append(binding.takeawaySenderCommentEdit.getText().toString());
                    builder.append(",");
                    builder.append(label);
                }
                if (builder.toString().length() <= 100) {
                    binding.takeawaySenderCommentEdit.setText(builder.toString());
                    // Puts the caret at the end so typing continues after the appended label.
                    binding.takeawaySenderCommentEdit.setSelection(builder.toString().length());
                    binding.takeawaySenderCommentEdit.setFocusable(true);
                    binding.takeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawaySenderCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }
            }
        });
        binding.takeawaySenderCommentEdit.addTextChangedListener(lengthWatcher);

    }

    public void submitEvaluation() {
        softHideDimmiss();
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // Accounts with forbid set to 1 get a hint, and no request is sent.
                if (loginBean.forbid == 1) {
                    AppToast.showShort(mContext,Messages.forbiddenHint());
                    return;
                }
                //获取配送员星级
                int star = binding.qualityScoreView.getScore();

                // Trimmed first, so a comment of only spaces counts as empty and is rejected.
                String content = binding.takeawaySenderCommentEdit.getText().toString().trim();

                if (TextTimeUtils.isEmptyOrNull(content)) {
                    AppToast.showShort(mContext, "您还没有填写配送员评价内容");
                    return;
                }

                //设置正在提交
                showProgressDialog();
                // The score is sent as a decimal string, for example 8 becomes "8", together with
                // the user id, order id and comment.
                ExpressHelper.cmtSubmit(ExpressOrderEvaluationActivity.this, loginBean.id, orderDetail.orderid, "" + star + "",content);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
