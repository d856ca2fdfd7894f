/*
 * Adapter base whose applyPageResult merges one page of loaded items into the list and updates the
 * refresh layout's load state.
 */
package com.talsara.wodeshaoyang.base;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {


    /**
     * Returns the next page number, which the caller must store. Example: page 0 with 10 items
     * clears the list, adds the items and returns 1. An empty page after that shows "no more data"
     * and returns the number unchanged. An empty first page with an empty list shows the no-data
     * view.
     */
    public int applyPageResult(AutoRefreshLayout mAutoRefreshLayout, LoadDataView mLoadDataView,
                               List mData, List newDatas, int mCurPageNum) {
        if (newDatas != null && newDatas.size() > 0) {
            if (mCurPageNum == 0) {
                mData.clear();
            }
            mData.addAll(newDatas);
        }
        if (newDatas != null && newDatas.size() > 0) {
            mCurPageNum++;
            mAutoRefreshLayout.resetLoadStatus();
        } else {
            if (mData != null && mData.size() > 0) {

                mAutoRefreshLayout.showNoMoreData();

            } else {
                if (mCurPageNum == 0) {
                    mLoadDataView.showNoData();
                } else {
                    mAutoRefreshLayout.showNoMoreData();
                }
            }
        }

        mAutoRefreshLayout.notifyAdapterDataChanged();

        return mCurPageNum;
    }
}
