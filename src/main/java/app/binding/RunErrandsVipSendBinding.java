/*
 * Gives a fragment typed, final references to the views of the runerrands_fragment_vip_send_layout
 * layout, so they are looked up once instead of on every use. Callers get an instance from
 * inflate, which inflates the layout, optionally adds it to a parent and hands the result to bind,
 * or from bind directly on a view that is already inflated. bind looks up every required id below
 * the root in a fixed order. It stops at the first id it cannot find and reports that id by its
 * resource name in a NullPointerException. The vip_send_address_layout section is not stored as a
 * view but wrapped in its own ReceiverAddressBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.ease.VoiceView;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;

/**
 * Instances are immutable: every field is final and assigned only by the constructor, so a binding
 * stays tied to the view tree it was built from, and a new tree needs a new call to inflate or
 * bind.
 */
public final class RunErrandsVipSendBinding {
  /**
   * Root of the layout; bind casts the view it was given to RelativeLayout, so binding a layout
   * whose root is another type fails with a ClassCastException, and only after all child lookups
   * have succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FlowLayout areaFl;

  @NonNull
  public final TextView areaStr;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final LinearLayout bottomRl;

  @NonNull
  public final TextView closeHintTv;

  @NonNull
  public final LinearLayout closeTisLl;

  @NonNull
  public final LinearLayout closeTisOtherLl;

  @NonNull
  public final TextView closeTisTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView costDetailTv;

  @NonNull
  public final EditText etWeightShiji;

  @NonNull
  public final EditText goodsEt;

  @NonNull
  public final IGridView imgTempleteGv;

  @NonNull
  public final ImageView inputRecordIv;

  @NonNull
  public final ImageView inputTextIv;

  @NonNull
  public final ImageView ivTimeRight;

  @NonNull
  public final LinearLayout llWeightInfo;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Bound from the id main, not from an id named after the field, so searching the layout for
   * main_layout will not find it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout needTimeRl;

  @NonNull
  public final ImageView numberAdd;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final ImageView numberSub;

  @NonNull
  public final RelativeLayout orderFreeRl;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView reRecordingTv;

  @NonNull
  public final RelativeLayout rlWeightInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView senderStr;

  @NonNull
  public final RelativeLayout speechInputRl;

  @NonNull
  public final TextView stagingTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView surchargeTipTv;

  @NonNull
  public final RelativeLayout textInputRl;

  @NonNull
  public final TextView tvNeedTime;

  @NonNull
  public final TextView tvWeightDesc;

  /**
   * A nested binding rather than a view: bind finds the view with id vip_send_address_layout and
   * passes it to ReceiverAddressBinding.bind, so the address fields are reached through this
   * object.
   */
  @NonNull
  public final ReceiverAddressBinding vipSendAddressBinding;

  @NonNull
  public final VoiceView voiceview;

  @NonNull
  public final FlowLayout weightFl;

  @NonNull
  public final LinearLayout llFeeTip;

  @NonNull
  public final TextView tvFeeTip;

  /**
   * Stores the given references as they are; the NonNull annotations are only hints for tools and
   * nothing here checks the arguments, so bind is the path that guarantees every view was found.
   */
  public RunErrandsVipSendBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout areaFl,
      @NonNull TextView areaStr, @NonNull TextView areaTv, @NonNull LinearLayout bottomRl,
      @NonNull TextView closeHintTv, @NonNull LinearLayout closeTisLl,
      @NonNull LinearLayout closeTisOtherLl, @NonNull TextView closeTisTv,
      @NonNull TextView contactTv, @NonNull TextView costDetailTv, @NonNull EditText etWeightShiji,
      @NonNull EditText goodsEt, @NonNull IGridView imgTempleteGv, @NonNull ImageView inputRecordIv,
      @NonNull ImageView inputTextIv, @NonNull ImageView ivTimeRight,
      @NonNull LinearLayout llWeightInfo, @NonNull LoadDataView loadDataView,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout needTimeRl,
      @NonNull ImageView numberAdd, @NonNull EditText numberEt, @NonNull ImageView numberSub,
      @NonNull RelativeLayout orderFreeRl, @NonNull TextView phoneTv,
      @NonNull TextView reRecordingTv, @NonNull RelativeLayout rlWeightInfo,
      @NonNull ScrollView scrollView, @NonNull TextView senderStr,
      @NonNull RelativeLayout speechInputRl, @NonNull TextView stagingTv,
      @NonNull TextView submitTv, @NonNull TextView surchargeTipTv,
      @NonNull RelativeLayout textInputRl, @NonNull TextView tvNeedTime,
      @NonNull TextView tvWeightDesc, @NonNull ReceiverAddressBinding vipSendAddressBinding,
      @NonNull VoiceView voiceview, @NonNull FlowLayout weightFl, @NonNull LinearLayout llFeeTip, @NonNull TextView tvFeeTip) {
    this.rootView = rootView;
    this.areaFl = areaFl;
    this.areaStr = areaStr;
    this.areaTv = areaTv;
    this.bottomRl = bottomRl;
    this.closeHintTv = closeHintTv;
    this.closeTisLl = closeTisLl;
    this.closeTisOtherLl = closeTisOtherLl;
    this.closeTisTv = closeTisTv;
    this.contactTv = contactTv;
    this.costDetailTv = costDetailTv;
    this.etWeightShiji = etWeightShiji;
    this.goodsEt = goodsEt;
    this.imgTempleteGv = imgTempleteGv;
    this.inputRecordIv = inputRecordIv;
    this.inputTextIv = inputTextIv;
    this.ivTimeRight = ivTimeRight;
    this.llWeightInfo = llWeightInfo;
    this.loadDataView = loadDataView;
    this.mainLayout = mainLayout;
    this.needTimeRl = needTimeRl;
    this.numberAdd = numberAdd;
    this.numberEt = numberEt;
    this.numberSub = numberSub;
    this.orderFreeRl = orderFreeRl;
    this.phoneTv = phoneTv;
    this.reRecordingTv = reRecordingTv;
    this.rlWeightInfo = rlWeightInfo;
    this.scrollView = scrollView;
    this.senderStr = senderStr;
    this.speechInputRl = speechInputRl;
    this.stagingTv = stagingTv;
    this.submitTv = submitTv;
    this.surchargeTipTv = surchargeTipTv;
    this.textInputRl = textInputRl;
    this.tvNeedTime = tvNeedTime;
    this.tvWeightDesc = tvWeightDesc;
    this.vipSendAddressBinding = vipSendAddressBinding;
    this.voiceview = voiceview;
    this.weightFl = weightFl;
    this.llFeeTip = llFeeTip;
    this.tvFeeTip = tvFeeTip;
  }

  /**
   * Returns the same root on every call; this is the view a fragment hands back as its content.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the code calls parent.addView on
   * it directly; a null parent together with true ends in a NullPointerException.
   */
  @NonNull
  public static RunErrandsVipSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that the inflater returns the
    // layout's own root, which bind needs; a non-null parent still supplies layout parameters, and
    // attaching, if asked for, happens next through addView.
    View root = inflater.inflate(R.layout.runerrands_fragment_vip_send_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the
    // inflated view is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static RunErrandsVipSendBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below reads.
    int id;
    // Each lookup leaves this block with break as soon as a view is missing; only when all of them
    // succeed does the block end in the return at its bottom, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.area_fl;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing has the id; the cast assumes the layout
      // declares this id as a FlowLayout.
      FlowLayout areaFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (areaFl == null) {
        break missingId;
      }

      id = R.id.area_str;
      TextView areaStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaStr == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      LinearLayout bottomRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.close_hint_tv;
      TextView closeHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeHintTv == null) {
        break missingId;
      }

      id = R.id.close_tis_ll;
      LinearLayout closeTisLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeTisLl == null) {
        break missingId;
      }

      id = R.id.close_tis_other_ll;
      LinearLayout closeTisOtherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeTisOtherLl == null) {
        break missingId;
      }

      id = R.id.close_tis_tv;
      TextView closeTisTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeTisTv == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.cost_detail_tv;
      TextView costDetailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costDetailTv == null) {
        break missingId;
      }

      id = R.id.et_weight_shiji;
      EditText etWeightShiji = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWeightShiji == null) {
        break missingId;
      }

      id = R.id.goods_et;
      EditText goodsEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (goodsEt == null) {
        break missingId;
      }

      id = R.id.img_templete_gv;
      IGridView imgTempleteGv = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (imgTempleteGv == null) {
        break missingId;
      }

      id = R.id.input_record_iv;
      ImageView inputRecordIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputRecordIv == null) {
        break missingId;
      }

      id = R.id.input_text_iv;
      ImageView inputTextIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputTextIv == null) {
        break missingId;
      }

      id = R.id.iv_time_right;
      ImageView ivTimeRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimeRight == null) {
        break missingId;
      }

      id = R.id.ll_weight_info;
      LinearLayout llWeightInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeightInfo == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.need_time_rl;
      RelativeLayout needTimeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (needTimeRl == null) {
        break missingId;
      }

      id = R.id.number_add;
      ImageView numberAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (numberAdd == null) {
        break missingId;
      }

      id = R.id.number_et;
      EditText numberEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.number_sub;
      ImageView numberSub = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (numberSub == null) {
        break missingId;
      }

      id = R.id.order_free_rl;
      RelativeLayout orderFreeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderFreeRl == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.re_recording_tv;
      TextView reRecordingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reRecordingTv == null) {
        break missingId;
      }

      id = R.id.rl_weight_info;
      RelativeLayout rlWeightInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlWeightInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sender_str;
      TextView senderStr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderStr == null) {
        break missingId;
      }

      id = R.id.speech_input_rl;
      RelativeLayout speechInputRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (speechInputRl == null) {
        break missingId;
      }

      id = R.id.staging_tv;
      TextView stagingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stagingTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.surcharge_tip_tv;
      TextView surchargeTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surchargeTipTv == null) {
        break missingId;
      }

      id = R.id.text_input_rl;
      RelativeLayout textInputRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputRl == null) {
        break missingId;
      }

      id = R.id.tv_need_time;
      TextView tvNeedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNeedTime == null) {
        break missingId;
      }

      id = R.id.tv_weight_desc;
      TextView tvWeightDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDesc == null) {
        break missingId;
      }

      id = R.id.vip_send_address_layout;
      // Kept as a plain View because it is only the root of the nested address section; its type
      // is left to ReceiverAddressBinding.
      View vipSendAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSendAddressLayout == null) {
        break missingId;
      }
      // Built from the found view rather than from rootView, so the nested binding's lookups are
      // confined to the address section.
      ReceiverAddressBinding vipSendAddressBinding = ReceiverAddressBinding.bind(vipSendAddressLayout);

      id = R.id.voiceview;
      VoiceView voiceview = (VoiceView) ViewBindings.findChildViewById(rootView, id);
      if (voiceview == null) {
        break missingId;
      }

      id = R.id.weight_fl;
      FlowLayout weightFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightFl == null) {
        break missingId;
      }

      id = R.id.ll_fee_tip;
      LinearLayout llFeeTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFeeTip == null) {
        break missingId;
      }

      id = R.id.tv_fee_tip;
      TextView tvFeeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTip == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the arguments follow the
      // constructor's parameter order, which must stay in step with it when a view is added or
      // removed.
      return new RunErrandsVipSendBinding((RelativeLayout) rootView, areaFl, areaStr, areaTv,
          bottomRl, closeHintTv, closeTisLl, closeTisOtherLl, closeTisTv, contactTv, costDetailTv,
          etWeightShiji, goodsEt, imgTempleteGv, inputRecordIv, inputTextIv, ivTimeRight,
          llWeightInfo, loadDataView, mainLayout, needTimeRl, numberAdd, numberEt, numberSub,
          orderFreeRl, phoneTv, reRecordingTv, rlWeightInfo, scrollView, senderStr, speechInputRl,
          stagingTv, submitTv, surchargeTipTv, textInputRl, tvNeedTime, tvWeightDesc,
          vipSendAddressBinding, voiceview, weightFl, llFeeTip, tvFeeTip);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form, so a
    // missing goods_et is reported with a name ending in id/goods_et. Only the first missing id in
    // lookup order is named: if goods_et and phone_tv were both absent, the message mentions
    // goods_et alone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
