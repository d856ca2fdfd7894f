/*
 * Reports an address picked at a list index. The type and defaultAddress fields stay at zero and
 * null unless the three-argument constructor or setDefaultAddress supplies them.
 */
package app.event;

import com.talsara.wodeshaoyang.data.address.AddressScBean;

public class AddressSelection
{

    public int type;
    public int index;
    public AddressScBean address;
    public AddressScBean defaultAddress;

    public AddressSelection(int index, AddressScBean address)
    {
        this.address = address;
        this.index = index;
    }

    public void setDefaultAddress(AddressScBean defaultAddress)
    {
        this.defaultAddress = defaultAddress;
    }

    /**
     * Same as the two-argument form, but also records the type.
     */
    public AddressSelection(int index, AddressScBean address, int type)
    {
        this.address = address;
        this.index = index;

        this.type = type;
    }

}
