package popup;

import android.content.Context;

import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;

/**
 * The product share card ({@link SharePopup}) under the name the spell-group pages use.
 */
public class ProductSharePopup extends SharePopup {

    public ProductSharePopup(Context context, EbProDetailBean product) {
        super(context, product);
    }
}
