/*
 * Supplies a view pager with one MerchantGridFragment per merchant type, passing the type to the
 * fragment in its arguments under the key "merchant_type". With two or more types the page count
 * is reported as Integer.MAX_VALUE, and getItem folds the position back with a modulo, so swiping
 * seems to loop without end. With exactly one type the count is 1, so there is no looping, and
 * with a null or empty list there are no pages.
 */
package app.ebusiness;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.List;

import app.ebusiness2.MerchantGridFragment;

public class MerchantPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List merchantTypes;

    public MerchantPagerAdapter(androidx.fragment.app.FragmentManager fm, List merchantTypes) {
        super(fm);
        this.merchantTypes = merchantTypes;
    }

    /**
     * Only replaces the list reference and does not call notifyDataSetChanged, so the pager keeps
     * its current pages until it is told the data changed.
     */
    public void setMerchantTypes(List merchantTypes) {
        this.merchantTypes = merchantTypes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // 多于一页时无限循环
        if (merchantTypes == null) {
            return 0;
        } else {
            if (merchantTypes.size() == 1) {
                return merchantTypes.size();
            } else if (merchantTypes.size() == 0) return 0;
            else return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        MerchantGridFragment carouselFragment = new MerchantGridFragment();
        //创建页面传值
        Bundle bundle = new Bundle();
        //设置页面值   传值
        position = position % merchantTypes.size();
        bundle.putSerializable("merchant_type", (Serializable) merchantTypes.get(position));
        carouselFragment.setArguments(bundle);

        return carouselFragment;
    }
}
