/*
 * Shows a grid of shortcut items in a GridView. The item list and column count come from the
 * fragment arguments, read in onAttach, which runs before onCreateView builds the grid. A parent
 * can register a listener, which is forwarded to the adapter's "more" callback.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.adapter2.ShortcutAdapter2;

public class MenuGridFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "type_colnums";
    private static final String ARG_MERCHANT_BEANS = "merchant_type";
    /**
     * columns stays 0 and items stays null when the fragment was given no arguments.
     */
    public int columns = 0;
    public List items;

    public GridView gridView;

    public OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onItemClick();
    }

    public MenuGridFragment() {
    }

    public Context context;

    private void init(View view) {
        context = view.getContext();
        gridView = view.findViewById(R.id.menu_item_girdView);
        gridView.setNumColumns(columns);
        final ShortcutAdapter2 adapter = new ShortcutAdapter2(context, this.items, columns);
        // The more callback is wired only when a listener was set before onCreateView; setting one
        // afterwards does not reach an existing grid.
        if (listener != null)
            adapter.setMoreCallback(new ShortcutAdapter2.MoreCallback() {
                @Override
                public void onMoreClick() {
                    listener.onItemClick();
                }
            });
        gridView.setAdapter(adapter);
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The list must have been stored as a Serializable under this key.
            this.items = (List) getArguments().getSerializable(ARG_MERCHANT_BEANS);// 数据对象
            this.columns = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_home_menu_grid, container, false);
        init(view);// 初始化girdView
        return view;
    }
}
