/*
 * Reports a takeaway address chosen at a list index, along with a selected flag.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

public class TakeAwayAddressSelection
{

    public int index;
    public boolean selected;
    public TakeAwayAddressBean address;

    /**
     * Leaves selected false, so this form gives the same result as passing false to the
     * three-argument constructor.
     */
    public TakeAwayAddressSelection(int index, TakeAwayAddressBean address)
    {
        this.address = address;
        this.index = index;
    }

    public TakeAwayAddressSelection(int index, TakeAwayAddressBean address, boolean selected)
    {
        this.address = address;
        this.index = index;

        this.selected = selected;
    }

}
