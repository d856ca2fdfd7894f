/*
 * Shows a grid of merchant entries passed in through the fragment arguments and opens the link of
 * whichever entry is tapped. onAttach reads the list under "merchant_type" before onCreateView
 * runs, so init can hand that list to a BannerGridAdapter on the inflated grid; each tap sends the
 * entry's shop name and mapping to LinkRouter.
 */
package app.ebusiness2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.view.IGridView;

import java.util.List;

import app.ebusiness.BannerGridAdapter;
import app.router.LinkRouter;

public class MerchantGridFragment extends Fragment {

    public IGridView gridView;
    public List merchantTypes;
    public Context context;

    private void init(View infate) {
        // The context is kept in a field so the click callback can still launch the route after
        // init returns.
        this.context = infate.getContext();
        this.gridView = (IGridView) infate.findViewById(R.id.autotrans_gridView);
        BannerGridAdapter adapter = new BannerGridAdapter(gridView, merchantTypes);
        gridView.setAdapter(adapter);
        adapter.setListener(new BannerGridAdapter.BannerItemCallback() {
            @Override
            public void onBannerClick(EbussinessFloorModuleDataItemEntity entity) {
                LinkRouter.launchPublicMapping(context,entity.getShop_name(),entity.getMapping());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // With no arguments the list stays null and is passed to the adapter as it is.
            merchantTypes = (List) getArguments().getSerializable("merchant_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ebussiness_template_assemblelist_banneritem, container, false);
        init(inflate);
        return inflate;
    }
}
