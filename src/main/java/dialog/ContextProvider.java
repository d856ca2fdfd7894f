package dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant list's filter popup: the shop categories on the left and the business districts
 * (商圈) on the right, each headed by "全部" (id 0). Tapping a category keeps it chosen; tapping a
 * district reports the chosen category and district to the listener and closes the popup. The
 * two lists are the caller's own, so refilling them changes what the popup shows next time.
 */
public class ContextProvider extends PopupWindow {

    /** Told the chosen category id and district id (0 = all). */
    public interface OnTypeSelectListener {
        void onSelected(int typeId, int lbsId);
    }

    private final Context context;
    private final List categories;
    private final List districts;
    private int typeId;
    private int lbsId;
    private OnTypeSelectListener listener;
    private final ListView typeListView;
    private final ListView lbsListView;

    public ContextProvider(Context context, List categories, List districts, int typeId, int lbsId) {
        super(context);
        this.context = context;
        this.categories = categories;
        this.districts = districts;
        this.typeId = typeId;
        this.lbsId = lbsId;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        typeListView = new ListView(context);
        lbsListView = new ListView(context);
        lbsListView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        root.addView(typeListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(lbsListView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContextProvider.this.typeId = idAt(ContextProvider.this.categories, position);
                typeListView.setItemChecked(position, true);
            }
        });
        lbsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContextProvider.this.lbsId = idAt(ContextProvider.this.districts, position);
                dismiss();
                if (listener != null) {
                    listener.onSelected(ContextProvider.this.typeId, ContextProvider.this.lbsId);
                }
            }
        });
        typeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lbsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the popup over the screen with the current lists and choices. */
    public void show() {
        fill(typeListView, categories, typeId);
        fill(lbsListView, districts, lbsId);
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            showAtLocation(decor, Gravity.TOP | Gravity.END, 0, 0);
        }
    }

    private void fill(ListView listView, List entries, int chosenId) {
        List<String> titles = new ArrayList<String>();
        titles.add("全部");
        int checked = 0;
        for (int i = 0; i < entries.size(); i++) {
            AppShopCategoryEntity entry = (AppShopCategoryEntity) entries.get(i);
            titles.add(entry.getTitle());
            if (entry.getId() == chosenId) {
                checked = i + 1;
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, titles));
        listView.setItemChecked(checked, true);
    }

    /** The id of the entry at a list position; position 0 is "全部" (0). */
    private static int idAt(List entries, int position) {
        return position == 0 ? 0 : ((AppShopCategoryEntity) entries.get(position - 1)).getId();
    }
}
