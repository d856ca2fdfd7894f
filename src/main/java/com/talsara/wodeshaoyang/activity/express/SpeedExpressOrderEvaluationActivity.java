/*
 * Lets a user rate the courier of an express order and submit a comment. The order arrives as the
 * "bean" extra and fills the courier card and addresses. Preset label chips append text to the
 * comment box up to 100 characters. Submitting requires login, a non-forbidden account and a
 * non-empty comment, then calls ExpressHelper.cmtSubmit. The 618514 response broadcasts a
 * BatteryPublishRecord, shows the reward toast and closes.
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
import com.talsara.wodeshaoyang.data.express.SpeedExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;

import app.takeaway.adapter.LabelAdapter;
import app.binding.RunerrandsOrderEvaluationBinding;
import app.callback.LoginCallback;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

/**
 * 订单 - 配送员评价
 */

public class SpeedExpressOrderEvaluationActivity extends BaseTitleBarActivity2 {

    public SpeedExpressOrderDetailBean detail;
    public LabelAdapter tagAdapter;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The watcher only warns once the text reaches 100 characters; it does not cut the text, so
     * typing can still exceed the limit.
     */
    public TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() >= 100)
                AppToast.showShort(mContext, "最多100字哦~");

        }

    };
    public RunerrandsOrderEvaluationBinding binding;

    /**
     * Fills both address rows from the order: expressName on the pickup line and taddress on the
     * delivery line.
     */
    private void bindOrderInfo() {
        binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
        binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
        binding.getAddressTv.setText(detail.expressName);
        binding.sendAddressTv.setText(detail.taddress);

    }

    /**
     * Takes the order detail as a Serializable extra under "bean", which initData reads back.
     */
    public static void start10(Context context, SpeedExpressOrderDetailBean detail) {
        Intent intent = new Intent(context, SpeedExpressOrderEvaluationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("bean", detail);
        context.startActivity(intent);

    }

    private void initTags() {
        String[] tags = {"风雨无阻", "送货及时", "礼貌热情", "仪表整洁", "准时送达", "安全专业"};
        tagAdapter = new LabelAdapter(mContext, tags);
        binding.takeawayCommentSenderLabelGv.setAdapter(tagAdapter);
        binding.takeawayCommentSenderLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped chip, then appends its label to the comment with a comma
                // separator, e.g. "好" plus "送货及时" becomes "好,送货及时".
                tagAdapter.setSelectedPosition(position);
                String selectedLabel = tagAdapter.getLabels()[position];
                StringBuilder strB = new StringBuilder();
                if (TextUtils.isEmpty(binding.takeawaySenderCommentEdit.getText().toString())) {
                    strB.append(selectedLabel);
                } else {
                    strB.append(binding.takeawaySenderCommentEdit.getText().toString());
                    strB.append(",");
                    strB.append(selectedLabel);
                }
                // If the joined text would pass 100 characters, the box is left unchanged and only
                // a toast is shown.
                if (strB.toString().length() <= 100) {
                    binding.takeawaySenderCommentEdit.setText(strB.toString());
                    // The cursor is moved to the end so further typing continues after the
                    // appended label.
                    binding.takeawaySenderCommentEdit.setSelection(strB.toString().length());
                    binding.takeawaySenderCommentEdit.setFocusable(true);
                    binding.takeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawaySenderCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }

            }
        });

        binding.takeawaySenderCommentEdit.addTextChangedListener(commentWatcher);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    public void submitEvaluation() {
        // The soft keyboard is dismissed before the login flow may open another screen.
        softHideDimmiss();
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean userBean) {
                // Forbidden accounts are stopped with a hint before any validation or network
                // call.
                if (userBean.forbid == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }

                int score = binding.qualityScoreView.getScore();
                String comment = binding.takeawaySenderCommentEdit.getText().toString().trim();
                // The comment is trimmed first, so whitespace alone counts as empty.
                if (TextTimeUtils.isEmptyOrNull(comment)) {
                    AppToast.showShort(mContext, "您还没有填写配送员评价内容");
                    return;
                }
                showProgressDialog();
                // The score is sent as a string and only the trimmed comment goes out; the
                // progress dialog stays until the response arrives.
                ExpressHelper.cmtSubmit(SpeedExpressOrderEvaluationActivity.this, userBean.id, detail.orderid,
                        "" + score, comment);

            }

        });

    }

    @Override
    public void dispatchNetResponse(String status, int action, String desc, Object data) {
        super.dispatchNetResponse(status, action, desc, data);
        // The dialog is cancelled for every action, before the switch, so any response ends the
        // wait.
        cancelProgressDialog();
        switch (action) {

            case 618514:
                if ("500".equals(status)) {
                    ForumPostEntity result = (ForumPostEntity) data;
                    if (result != null) {
                        // Other screens subscribed on EventBus get the order id with code 4115
                        // before this screen closes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4115, detail.orderid));

                        // The toast reports the points and experience carried in the result, then
                        // the screen finishes.
                        AppToast.showShort(mContext, Messages.publishSuccessMessage(result.getJifen(), result.getEmpiric()));
                        finish();
                    } else {
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // For other statuses the server's desc is passed along, with publishFailed as
                    // the message.
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), desc);
                }
                break;


        }

    }

    @Override
    public void initData() {
        super.initData();
        // Requires setRootView to have run already, since binding.btnTv is used on the next line.
        detail = (SpeedExpressOrderDetailBean) getIntent().getSerializableExtra("bean");
        ViewStyles.applyTransparentBackground(binding.btnTv);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.setTitle(getString(R.string.my_order_evaluate_titel_bar));
        TakeawaySenderEntity sender = detail.pickSender;
        // The courier card is filled only when the order has a pick sender; otherwise those views
        // keep their layout defaults.
        if (sender != null) {
            binding.phoneTv.setText(sender.getPhone());
            binding.nameTv.setText(detail.pickSender.getNickName());
            imageLoader.loadImageAdaptive(binding.imgIv, detail.pickSender.getPic());
        }
        bindOrderInfo();
        binding.qualityScoreView.setNameTv("配送服务");
        // The score view starts at 10, which is what gets sent if the user never changes it.
        binding.qualityScoreView.setCheckInScore(10);
        initTags();
        binding.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEvaluation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = RunerrandsOrderEvaluationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
