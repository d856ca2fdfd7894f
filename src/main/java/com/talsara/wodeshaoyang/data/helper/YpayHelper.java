/*
 * Builds the ypay requests: area lookup, account info, bank list, picture checks, draft and final
 * saves, bank-card change and record queries. Each method wraps its arguments in a Param named by
 * one of the action constants and sends it with a fixed numeric code. Most methods send through an
 * activity's sendRemoteProto; getArea instead uses a NetworkDialog's no-cache send. Methods that
 * expect a parsed reply pass a bean class, and the rest pass only the code and parameters. No
 * state is held, so the calls are independent of one another.
 */
package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.ypay.MerchantInfoItem;
import com.talsara.wodeshaoyang.data.ypay.YpayBankItem;
import com.talsara.wodeshaoyang.data.ypay.YpayBankRecordItem;
import com.talsara.wodeshaoyang.data.ypay.YpayPicItem;

import app.util2.TextTimeUtils;

public class YpayHelper {

	/**
	 * Action names for the requests below. YPAY_SAVEDRAFT is shared by draft() and by save() when
	 * isdraft is true.
	 */
	private static final String YPAY_IDCARDFRONT = "ypay_idcardfront";
	private static final String YPAY_BANKCARD = "ypay_bankcard";
	private static final String YPAY_OTHERPIC = "ypay_otherpic";
	private static final String YPAY_BANK = "ypay_bank";
	private static final String YPAY_SAVE = "ypay_save";
	private static final String YPAY_SAVEDRAFT = "ypay_savedraft";
	private static final String YPAY_RECORDS = "ypay_records";
	private static final String YPAY_BANKUPDATE = "ypay_bankupdate";
	private static final String YPAY_INFO = "ypay_info";
	private static final String YPAY_AREA = "ypay_area";

	public static void getArea(NetworkDialog dialog, String province_id,
			String city_id, int position) {
		// city_id is optional and dropped when empty or null. province_id is always added, and
		// position goes in through the int overload.
		Param params = new Param(YPAY_AREA);
		params.add("province_id", province_id);
		if (!TextTimeUtils.isEmptyOrNull(city_id)) {
			params.add("city_id", city_id);
		}
		params.add("position", position);

		// Goes through the dialog's no-cache send, which takes only the code and parameters, with
		// no flags and no bean class.
		dialog.sendRemoteProtoByNoCache(
				1245185, params.getParams());
	}

	public static void getYpayInfo(BaseActivity activity) {
		// No fields beyond the action name. The reply is parsed as MerchantInfoItem.
		Param params = new Param(YPAY_INFO);
		activity.sendRemoteProto(1245186, params.getParams(),
				MerchantInfoItem.class);
	}

	public static void changeBankCard(BaseActivity activity, String card_type,
			String card_no, String card_bank) {
		// All three card fields are added as given, with no empty checks.
		Param params = new Param(YPAY_BANKUPDATE);
		params.add("card_type", card_type);
		params.add("card_no", card_no);
		params.add("card_bank", card_bank);
		activity.sendRemoteProto(1245200,
				params.getParams());
	}

	public static void bankRecord(BaseActivity activity, String from_date,
			String to_date) {
		// Both dates are added as plain strings. No format or order check is made here.
		Param params = new Param(YPAY_RECORDS);
		params.add("from_date", from_date);
		params.add("to_date", to_date);
		activity.sendRemoteProto(1245193,
				params.getParams(), YpayBankRecordItem.class);
	}

	public static void draft(BaseActivity activity, String name,
			String idcard_type, String idcard_no, String set_mobile,
			String card_type, String card_no, String card_bank, String address,
			String province, String city, String district) {
		// Every value is a string, so province, city and district use the String overload, unlike
		// save(), which takes them as ints. It sends code 1245192, the same as save() with isdraft
		// true.
		Param params = new Param(YPAY_SAVEDRAFT);
		params.add("name", name);
		params.add("idcard_type", idcard_type);
		params.add("idcard_no", idcard_no);
		params.add("set_mobile", set_mobile);
		params.add("card_type", card_type);
		params.add("card_no", card_no);
		params.add("card_bank", card_bank);
		params.add("address", address);
		params.add("province", province);
		params.add("city", city);
		params.add("district", district);
		activity.sendRemoteProto(1245192,
				params.getParams());
	}

	public static void save(BaseActivity activity, boolean isdraft,
			String name, String idcard_type, String idcard_no,
			String set_mobile, String card_type, String card_no,
			String card_bank, String address, int province, int city,
			int district) {
		// isdraft chooses the action name and the code together. True gives YPAY_SAVEDRAFT with
		// 1245192, and false gives YPAY_SAVE with 1245191. Changing one choice without the other
		// would pair an action with the wrong code.
		Param params = new Param(isdraft ? YPAY_SAVEDRAFT : YPAY_SAVE);
		params.add("name", name);
		params.add("idcard_type", idcard_type);
		params.add("idcard_no", idcard_no);
		params.add("set_mobile", set_mobile);
		params.add("card_type", card_type);
		params.add("card_no", card_no);
		params.add("card_bank", card_bank);
		params.add("address", address);
		// province, city and district are ints here and go through Param's int overload.
		params.add("province", province);
		params.add("city", city);
		params.add("district", district);
		activity.sendRemoteProto(isdraft ? 1245192
				: 1245191, params.getParams());
	}

	public static void bank(BaseActivity activity, String bank_name, int page) {
		// Sends a bank-name filter and a page number. It uses the five-argument send with
		// YpayBankItem, unlike the other activity calls in this class.
		Param params = new Param(YPAY_BANK);
		params.add("bank_name", bank_name);
		params.add("page", page);
		activity.sendRemoteProto(1245187, false,
				params.getParams(), YpayBankItem.class, true);
	}

	public static void checkOtherPic(BaseActivity activity, String pic,
			String img_type) {
		// The three picture checks share a shape: pic plus at most one type field, parsed as
		// YpayPicItem. Only the action, the code and the extra field differ.
		Param params = new Param(YPAY_OTHERPIC);

		params.add("pic", pic);
		params.add("img_type", img_type);
		activity.sendRemoteProto(1245190,
				params.getParams(), YpayPicItem.class);
	}

	public static void checkBankCard(BaseActivity activity, String pic) {
		// The bank-card check sends only the picture and adds no type field.
		Param params = new Param(YPAY_BANKCARD);
		params.add("pic", pic);
		activity.sendRemoteProto(1245189,
				params.getParams(), YpayPicItem.class);
	}

	public static void checkIdCardFront(BaseActivity activity, String pic,
			String idcard_type) {
		// The ID-card front check adds idcard_type alongside the picture and sends code 1245188.
		Param params = new Param(YPAY_IDCARDFRONT);
		params.add("pic", pic);
		params.add("idcard_type", idcard_type);
		activity.sendRemoteProto(1245188,
				params.getParams(), YpayPicItem.class);
	}

}
