package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.entity.ReportTypeEntity;

import java.util.List;

/**
 * Adapter class for displaying report types in a ListView.
 */
public class ReportTypeAdapter extends BaseListAdapter {


    /**
     * Constructor to initialize the adapter.
     *
     * @param listView The ListView to which the adapter is attached.
     * @param data     The list of data to be displayed in the ListView.
     */
    public ReportTypeAdapter(AbsListView listView, List data) {
        super(listView, data, R.layout.csl_report_grid_item);
    }


    /**
     * Single choice: clicking any box checks every entry of the clicked type, unchecks all others,
     * then redraws the list.
     */
    public void bindItem(CommonViewHolder helper, ReportTypeEntity t, boolean bl) {
        CheckBox check_iv = (CheckBox) helper.findView(R.id.reprot_gride_item_check_iv);
        check_iv.setText(t.getTitle());
        check_iv.setChecked(t.isIscheck());
        // The entity rides on the view tag, so the click handler reads the entity bound to that
        // view at click time.
        check_iv.setTag(t);
        check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportTypeEntity entity = (ReportTypeEntity) v.getTag();
                for (ReportTypeEntity reportTypeEntity : (List<ReportTypeEntity>) getDatas()) {
                    // Types are compared with ==, and every entry sharing the clicked type becomes
                    // checked.
                    if (entity.getType() == reportTypeEntity.getType()) {
                        //这里主要是动态设置当前选择类型为check=true
                        reportTypeEntity.setIscheck(true);
                    } else {
                        reportTypeEntity.setIscheck(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void convert(CommonViewHolder helper, Object item, boolean bl) {
        bindItem(helper, (ReportTypeEntity) item, bl);
    }
}
