/*
 * Full-screen transparent dialog listing items in a vertical RecyclerView through HelpListAdapter,
 * with a close image that forwards to an optional listener. setData clears and refills one shared
 * list instance, so it can be called before or after the view exists. Before the adapter exists
 * the data just waits in the list, and after that the adapter is notified. When more than ten
 * items are present at view creation, the list's height is capped at ten 25dp rows.
 */
package app.galvolio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import app.binding.ShareHelpDialogBinding;
import app.dalberio.HelpListAdapter;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemListDialog extends DialogFragment {
    public ShareHelpDialogBinding binding;
    /**
     * Created once and never replaced; setData changes its contents, so the instance given to the
     * adapter in onViewCreated is the one that gets updated.
     */
    public List items = new ArrayList();
    public HelpListAdapter adapter;
    
    public OnItemCloseListener closeListener;

    
    public ItemListDialog(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareHelpDialogBinding.inflate(inflater, container, false);
        return  binding.getRoot();
    }

    @Override
    public void onStart() {
        // The window is transparent.
        WindowManager.LayoutParams params=getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.listRecyclerview.setLayoutManager(layoutManager);
        // The adapter is built over the same items list that setData fills.
        adapter = new HelpListAdapter(items);
        binding.listRecyclerview.setAdapter(adapter);

        binding.closeIv.setOnClickListener(v -> {
            if(closeListener != null){
                closeListener.onClose();
            }
        });

        // Checked only once, when the view is created, so data passed later through setData does
        // not reapply or remove the cap.
        if(items.size() > 10){
            // Ten rows of 25dp each; at a density where 25dp is 50px the list becomes 500px tall.
            int height = NavigationBarUtils.dpToPx(getContext(), 25f) * 10;
            ViewGroup.LayoutParams lp = binding.listRecyclerview.getLayoutParams();
            lp.height = height;
            binding.listRecyclerview.setLayoutParams(lp);
        }
    }

    public void setCloseListener(OnItemCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setData(List data){
        this.items.clear();
        this.items.addAll(data);
        // Null before onViewCreated, and then only the stored list is updated.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemCloseListener {
        void onClose();
    }
}
