/*
 * Bundles a name, a type and either a count or a remark with one of three payloads: a takeaway
 * address, a general address or a logged-in user. Each constructor fills only its own payload and
 * related fields and leaves the others null or zero, so a reader must know which constructor built
 * the record.
 */
package app.event;

import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

public class MixedRecord
{

    /**
     * These mode values are static and not final, so any assignment changes them for all readers.
     */
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;

    public TakeAwayAddressBean takeAwayAddress;

    public int type;
    public int count;

    public String name;

    public String remark;

    public AddressBean address;

    public LoginBean user;

    public MixedRecord(String name)
    {
        this.name = name;
    }

    public int getCount()
    {
        return count;
    }

    public String getRemark()
    {
        return remark;
    }

    public AddressBean getAddress()
    {
        return address;
    }

    public TakeAwayAddressBean getTakeAwayAddress()
    {
        return takeAwayAddress;
    }

    public LoginBean getUser()
    {
        return user;
    }

    public String getName()
    {
        return name;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Stores the address parameter as takeAwayAddress and leaves the general address field null.
     */
    public MixedRecord(TakeAwayAddressBean address, int type, String name, int count)
    {
        this.name = name;
        this.type = type;
        this.count = count;

        this.takeAwayAddress = address;
    }

    public MixedRecord(AddressBean address, int type, String name, String remark)
    {
        this.name = name;
        this.type = type;
        this.remark = remark;

        this.address = address;
    }

    /**
     * Sets only user and type, so name stays null and count stays zero.
     */
    public MixedRecord(LoginBean user, int type)
    {
        this.user = user;
        this.type = type;
    }

}
