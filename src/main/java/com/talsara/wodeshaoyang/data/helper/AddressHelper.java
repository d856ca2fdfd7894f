package com.talsara.wodeshaoyang.data.helper;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.address.AddressConfBean;
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

import org.json.JSONArray;

import app.util2.TextTimeUtils;

/**
 * The campus addresses of the uni channel (school, dorm building and floor): the school choices,
 * the list, one address, add, change and delete. The takeaway screens read the addresses as
 * UniAddressScBean, the mall screens as AddressScBean; the reply tags are the same for both:
 * 614401 choices, 614402 added, 614403 list, 614404 changed, 614405 deleted, 4160 one address.
 */
public class AddressHelper {
    private static final String ADDRESS_CONFIG = "addressconfig";//学校、楼栋、楼层选项
    private static final String ADDADDRESS_CHANNEL = "addaddress_channel";
    private static final String ADDRESSLIST_CHANNEL = "addresslist_channel";
    private static final String CHANGEADDRESS_CHANNEL = "changeaddress_channel";
    private static final String DELETEADDRESS_CHANNEL = "deleteaddress_channel";
    private static final String ADDRESS_SINGLE = "ecommerceaddresssingle";

    /** The schools with their buildings and floors, as a list of AddressConfBean (tag 614401). */
    public static void getAddressConfUni(BaseActivity activity) {
        Param param = new Param(ADDRESS_CONFIG);
        param.add("unigo", 1);
        activity.sendRemoteProtoUni(614401, false, param.getParams(), AddressConfBean.class, true);
    }

    /** One page of the user's takeaway addresses (tag 614403). */
    public static void getTakeawayAddressListUni(BaseActivity activity, String userid, int page) {
        activity.sendRemoteProtoUni(614403, false, listParam(userid, page).getParams(), UniAddressScBean.class, true);
    }

    /** One page of the user's addresses (tag 614403). */
    public static void getAddressListUni(BaseActivity activity, String userid, int page) {
        activity.sendRemoteProtoUni(614403, false, listParam(userid, page).getParams(), AddressScBean.class, true);
    }

    /** One takeaway address by id (tag 4160). */
    public static void getTakeawaySingleAddressUni(BaseActivity activity, String userid, int addressId) {
        activity.sendRemoteProtoUni(4160, false, singleParam(userid, addressId).getParams(), UniAddressScBean.class, true);
    }

    /** One address by id (tag 4160). */
    public static void getSingleAddressUni(BaseActivity activity, String userid, int addressId) {
        activity.sendRemoteProtoUni(4160, false, singleParam(userid, addressId).getParams(), AddressScBean.class, true);
    }

    /** Adds a takeaway address; the reply's msg holds the new address_id (tag 614402). */
    public static void addTakeawayAddressUni(BaseActivity activity, String userid, String contact, String mobile,
                                             String address, String latitude, String longitude, int defaultFlag,
                                             String schoolId, String dormId, String floorId, String atype) {
        Param param = addressParam(ADDADDRESS_CHANNEL, userid, contact, mobile, address, latitude, longitude,
                defaultFlag, schoolId, dormId, floorId, atype);
        activity.sendRemoteProtoUni(614402, false, param.getParams());
    }

    /** Adds an address; the reply's msg holds the new address_id (tag 614402). */
    public static void addAddressUni(BaseActivity activity, String userid, String contact, String mobile,
                                     String address, String latitude, String longitude, int defaultFlag,
                                     String schoolId, String dormId, String floorId, String atype) {
        addTakeawayAddressUni(activity, userid, contact, mobile, address, latitude, longitude, defaultFlag,
                schoolId, dormId, floorId, atype);
    }

    /** Changes a takeaway address (tag 614404). */
    public static void changeTakeawayAddressUni(BaseActivity activity, String userid, int addressId, String contact,
                                                String mobile, String address, String latitude, String longitude,
                                                int defaultFlag, String schoolId, String dormId, String floorId,
                                                String atype) {
        Param param = addressParam(CHANGEADDRESS_CHANNEL, userid, contact, mobile, address, latitude, longitude,
                defaultFlag, schoolId, dormId, floorId, atype);
        param.add("address_id", addressId);
        activity.sendRemoteProtoUni(614404, false, param.getParams());
    }

    /** Changes an address (tag 614404). */
    public static void changeAddressUni(BaseActivity activity, String userid, int addressId, String contact,
                                        String mobile, String address, String latitude, String longitude,
                                        int defaultFlag, String schoolId, String dormId, String floorId, String atype) {
        changeTakeawayAddressUni(activity, userid, addressId, contact, mobile, address, latitude, longitude,
                defaultFlag, schoolId, dormId, floorId, atype);
    }

    /** Deletes a takeaway address (tag 614405). */
    public static void deleteTakeawayAddressUni(BaseActivity activity, String userid, String addressId) {
        Param param = new Param(DELETEADDRESS_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userid);
        // The server takes the ids as a JSON array, so one id goes out as ["15"].
        JSONArray array = new JSONArray();
        array.put(addressId);
        param.add("address_id", array);
        activity.sendRemoteProtoUni(614405, false, param.getParams());
    }

    /** Deletes an address (tag 614405). */
    public static void deleteAddressUni(BaseActivity activity, String userid, String addressId) {
        deleteTakeawayAddressUni(activity, userid, addressId);
    }

    private static Param listParam(String userid, int page) {
        Param param = new Param(ADDRESSLIST_CHANNEL);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("page", page);
        return param;
    }

    private static Param singleParam(String userid, int addressId) {
        Param param = new Param(ADDRESS_SINGLE);
        param.add("unigo", 1);
        param.add("userid", userid);
        param.add("address_id", addressId);
        return param;
    }

    /** The fields of an address; empty text fields are left out. */
    private static Param addressParam(String operate, String userid, String contact, String mobile, String address,
                                      String latitude, String longitude, int defaultFlag, String schoolId,
                                      String dormId, String floorId, String atype) {
        Param param = new Param(operate);
        param.add("unigo", 1);
        param.add("userid", userid);
        addIfPresent(param, "contact", contact);
        param.add("mobile", mobile);
        addIfPresent(param, "address", address);
        addIfPresent(param, "latitude", latitude);
        addIfPresent(param, "longitude", longitude);
        param.add("default_flag", defaultFlag);
        addIfPresent(param, "school_id", schoolId);
        addIfPresent(param, "dorm_id", dormId);
        addIfPresent(param, "floor_id", floorId);
        addIfPresent(param, "atype", atype);
        return param;
    }

    private static void addIfPresent(Param param, String key, String value) {
        if (!TextTimeUtils.isEmptyOrNull(value)) {
            param.add(key, value);
        }
    }
}
