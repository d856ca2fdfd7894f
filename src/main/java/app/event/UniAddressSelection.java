/*
 * Reports an address picked at a list index, with an optional count and default address. Both stay
 * at zero or null unless the three-argument constructor or setDefaultAddress sets them.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

public class UniAddressSelection
{

    public int index;
    public int count;
    public UniAddressScBean address;
    public UniAddressScBean defaultAddress;

    public UniAddressSelection(int index, UniAddressScBean address)
    {
        this.address = address;
        this.index = index;
    }

    public void setDefaultAddress(UniAddressScBean defaultAddress)
    {
        this.defaultAddress = defaultAddress;
    }

    public UniAddressSelection(int index, UniAddressScBean address, int count)
    {
        this.address = address;
        this.index = index;

        this.count = count;
    }

}
