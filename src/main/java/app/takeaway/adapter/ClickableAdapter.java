/*
 * Marks RecyclerView adapters that also act as view click listeners.
 */
package app.takeaway.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableAdapter extends RecyclerView.Adapter implements View.OnClickListener {
}
