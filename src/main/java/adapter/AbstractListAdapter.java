package adapter;

import android.widget.BaseAdapter;

/**
 * 列表数据适配器基类
 */

public abstract class AbstractListAdapter extends BaseAdapter {

}
