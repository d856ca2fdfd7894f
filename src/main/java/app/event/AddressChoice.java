/*
 * Carries one takeaway address together with a flag telling whether it is the default choice.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

public class AddressChoice
{

    public TakeAwayAddressBean address;
    public boolean defaultFlag;

    public AddressChoice(TakeAwayAddressBean address, boolean defaultFlag)
    {
        this.address = address;
        this.defaultFlag = defaultFlag;
    }

}
