/*
 * Abstract base for list adapters on BaseAdapter; it adds no members of its own.
 */
package app.takeaway.adapter;

import android.widget.BaseAdapter;

public abstract class ShopBaseAdapter extends BaseAdapter {
}
