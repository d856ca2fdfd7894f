package util;

import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

import app.util.AddressFormatter3;

/**
 * The address texts of {@link app.util.AddressFormatter} under the name part of the callers use,
 * and those of the uni (school) addresses of {@link AddressFormatter3}.
 */
public abstract class AddressFormatter extends app.util.AddressFormatter {

    public static String searchAddress(UniAddressScBean shopaddress) {
        return AddressFormatter3.searchAddress(shopaddress);
    }

    public static String fullAddress(UniAddressScBean shopaddress) {
        return AddressFormatter3.fullAddress(shopaddress);
    }
}
