/*
 * Holds a from and to pair of takeaway addresses, plus the list index the pair belongs to.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

/**
 * 地址对
 */
public class AddressPair
{

    public int index;
    public TakeAwayAddressBean fromAddress;
    public TakeAwayAddressBean toAddress;

    public AddressPair(int index, TakeAwayAddressBean fromAddress, TakeAwayAddressBean toAddress)
    {
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;

        this.index = index;
    }

    /**
     * Only the index and the destination address have getters, so fromAddress is read through its
     * public field.
     */
    public int getIndex()
    {
        return index;
    }

    public TakeAwayAddressBean getToAddress()
    {
        return toAddress;
    }

}
