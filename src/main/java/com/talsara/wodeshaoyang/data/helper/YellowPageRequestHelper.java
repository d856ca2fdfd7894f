/*
 * Builds request parameter sets for the yellow-page screens and hands them off for sending. Each
 * method creates a Param named by an action string, adds its fields in a fixed order, and skips
 * some optional strings when they are empty or null. Most methods then call sendRemoteProto on the
 * calling activity or fragment with a numeric request code, plus a bean class where the reply is
 * parsed. setCallCount differs: it needs no screen and sends through HttpHelper with a Handler
 * instead. Nothing is stored between calls, so the methods can be called in any order.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.Context;
import android.os.Handler;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;

import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

public class YellowPageRequestHelper {
	
	/**
	 * Both getYellowIndexThread overloads build their Param under this one action name, so
	 * changing it affects the fragment and activity paths together.
	 */
	private static final String YELLOW_INDEX 			= "yellowindex";	
	
	/**
	 * Fragment variant. Coordinates, page and type_fetch become text through String.valueOf, so
	 * latitude 41.8 is sent as "41.8", while ad_fetch goes through Param's int overload. It sends
	 * code 4353 with YellowPageMainBean, the same as the activity overload.
	 */
	public static void getYellowIndexThread(BaseFragment fragment , String ytype , double latitude , double longitude , int page, int type_fetch ,int ad_fetch) {
		Param params = new Param(YELLOW_INDEX);
		params.add("ytype", ytype);
		params.add("latitude",String.valueOf(latitude));
		params.add("longitude",String.valueOf(longitude));
		params.add("page",String.valueOf(page));
		params.add("type_fetch",String.valueOf(type_fetch));
		params.add("ad_fetch",ad_fetch);
		
		fragment.sendRemoteProto(4353, false, params.getParams() , YellowPageMainBean.class,true);
	}
	
	/**
	 * Activity copy of the overload above, identical apart from the sender type. Keep field names,
	 * code and bean class in step with it when either one changes.
	 */
	public static void getYellowIndexThread(BaseActivity fragment , String ytype , double latitude , double longitude , int page ,int type_fetch ,int ad_fetch) {
		Param params = new Param(YELLOW_INDEX);
		params.add("ytype", ytype);
		params.add("latitude",String.valueOf(latitude));
		params.add("longitude",String.valueOf(longitude));
		params.add("page",String.valueOf(page));
		params.add("type_fetch",String.valueOf(type_fetch));
		params.add("ad_fetch",ad_fetch);
		
		fragment.sendRemoteProto(4353, false, params.getParams() , YellowPageMainBean.class,true);
	}

	/**
	 * @function 黄页
	 * @param context
	 * @param shopId
	 */
	public static void getShopDetail(BaseActivity context, String shopId){
		// Only the shop id is sent. The reply for code 4355 is parsed as YellowPageDetailBean.
		Param params = new Param("yellowdetail");
		params.add("shopid", shopId);
		
		context.sendRemoteProto(4355
				, false, params.getParams(), YellowPageDetailBean.class,false);
	}
	
	/**
	 *  @function 提交的黄页纠错内容（_name_error 名称 _address_error 地址  _phone_error 电话）
	 * */
	public static void getYellowCorrect(BaseActivity mBaseActivity , String comid ,int nameError , int addressError ,int phoneError ,String content , String contact){
		// The three error flags are added as ints with no condition, so a 0 flag is sent just like
		// a 1.
		Param paramX = new Param("yellowcorrect");
		paramX.add("comid", comid);
		paramX.add("name_error", nameError);
		paramX.add("address_error", addressError);
		paramX.add("phone_error", phoneError);
		// Empty or null content and contact are left out instead of being added as blank fields.
		// Content is also passed through FormatUtils.passThrough first, while contact is added as
		// given.
		if(!TextTimeUtils.isEmptyOrNull(content)){
			paramX.add("content", FormatUtils.passThrough(content));
		}
		if(!TextTimeUtils.isEmptyOrNull(contact)){
			paramX.add("contact", contact);
		}
		// Uses the overload that takes no bean class, so no reply type is supplied for code 9.
		mBaseActivity.sendRemoteProto(9 , false, paramX.getParams());
	}
	
	/**
	 * 搜索列表 
	 * */
	public static void searchYellowList(BaseActivity baseActivity , String keyword ,int page ,double latitude  , double longitude){
		Param param = new Param("yellowlist");
		// page becomes text by concatenation, so 3 becomes "3". Latitude and longitude go through
		// Param's double overload, unlike the String.valueOf used in getYellowIndexThread. keyword
		// is added with no empty check.
		param.add("page",page+"");
		param.add("latitude",latitude);
		param.add("longitude",longitude);
		param.add("keyword",keyword);
		baseActivity.sendRemoteProto(4354, false, param.getParams(), YellowPageBean540.class,true);
	}
	
	/***
	 * 评论列表
	 */
	public static void getYellowPageCommentList(BaseActivity activity, String subject_id ,String type , String page){
		// All three values arrive as strings and are added unchecked. Here page is already text,
		// unlike the int page in searchYellowList.
		Param param = new Param("commentlist");
		param.add("subjectid", subject_id);
		param.add("type", type);
		param.add("page", page);
		
		activity.sendRemoteProto(8, false, param.getParams(), CommentEntity.class,true);
	}

	/**
	 * 提交评论
	 * @param user_id 登录用户id
	 * @param subject_id 评论主题ID
	 * @param type 评论类型
	 * @param message 评论内容
	 * */
	public static void submitToYellowDiscuss(BaseActivity activity, String user_id, String subject_id, String type, String message) {
		// The progress dialog is shown before the request is built and sent. This method never
		// dismisses it.
		activity.showProgressDialog(activity.getString(R.string.progress_yellowpage_detail_comment_sumbit));
		Param params = new Param("submitcomments");
		params.add("member_id", user_id);
		params.add("subject_id",subject_id);
		params.add("type",type);
		// A non-empty message is passed through FormatUtils.passThrough. An empty or null one is
		// added as it is rather than dropped, so this field is always added, unlike the optional
		// fields in getYellowCorrect.
		params.add("message", !TextTimeUtils.isEmptyOrNull(message) 
				? FormatUtils.passThrough(message)
					: message);
		activity.sendRemoteProto(7, false, params.getParams());
	}

	/**
	 * @function 电话
	 * @param context
	 * @param user_id
	 * @param shop_id
	 * @param handler
	 */
	public static void setCallCount(Context context, String user_id, String shop_id, final Handler handler){
		Param params = new Param("submitcallcount");
		// The user id is optional and is skipped when empty or null. The shop id is always added.
		if(!TextTimeUtils.isEmptyOrNull(user_id)){
			params.add("userid", user_id);
		}
		params.add("shopid", shop_id);
		// Sends directly through HttpHelper in SOAP mode with a plain Context, so the caller needs
		// no activity. Code 4356 and the Handler are passed along, and no bean class is given.
		HttpHelper.send(null, context, "", HttpConfig.RequestMode.SOAP
				, false, params.getParams(), null, false, 4356, handler);
	}
}
