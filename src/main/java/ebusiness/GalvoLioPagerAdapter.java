package ebusiness;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.ebusiness.FragmentStateAdapter2;

/**
 * Pager adapter over a list of fragments ({@link FragmentStateAdapter2}) under the name the
 * super-VIP card pages import.
 */
public class GalvoLioPagerAdapter extends FragmentStateAdapter2 {

    public GalvoLioPagerAdapter(FragmentManager fm, List fragments) {
        super(fm, fragments);
    }
}
