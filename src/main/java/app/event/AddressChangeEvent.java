/*
 * Message for subscribers of a shipping address change; the constructor copies its four arguments
 * into public fields without checking any of them.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayAddressBean;

/**
 * 收货地址的手机号变更或删除：address 为 null 表示已删除, mobile 是变更前的手机号
 */
public class AddressChangeEvent
{

    public static final int changeType = 1;

    public UniTakeAwayAddressBean address;
    public int type;
    public String mobile;
    public int addressId;

    /**
     * When address is null, addressId is the only field left that tells which address was removed.
     */
    public AddressChangeEvent(UniTakeAwayAddressBean address, int type, String mobile, int addressId)
    {
        this.address = address;
        this.type = type;
        this.mobile = mobile;
        this.addressId = addressId;
    }

}
