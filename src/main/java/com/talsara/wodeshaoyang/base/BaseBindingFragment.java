/*
 * Wraps a subclass's content in a container layout that also holds a LoadDataView, then switches
 * that view between loading, failure, no-data and hidden states. Subclasses call one of the
 * setContentView overloads while creating their view and return its result. Every other method
 * reads the binding stored there, and each state method does nothing while that binding is still
 * null. Taps on the failure state go to the abstract LoadingFarlureClickCallBack.
 */
package com.talsara.wodeshaoyang.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.BaseContainerFragmentBinding;

/**
 *
 * 存在databing的fragment
 */
public abstract class BaseBindingFragment extends  BaseFragment {

    /**
     * Null until a setContentView overload runs; the null checks in the state methods and in
     * getloadDataView depend on this.
     */
    private BaseContainerFragmentBinding binding;


    /**
     * Starts the load view hidden so the wrapped content shows until a state method is called, and
     * routes its failure tap to the subclass hook.
     */
    private void initView(View view) {
        binding.baseLoadView.setVisibility(View.GONE);
        binding.baseLoadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                LoadingFarlureClickCallBack();
            }
        });
    }
    public abstract void LoadingFarlureClickCallBack();

    @Override
    public void dispatchNetResponse(String action ,int code,String reason,Object body) {
    }

    /**
     * Returns null before setContentView has run, so callers must check the result.
     */
    public LoadDataView getloadDataView(){
        if(binding==null) {
            return null;
        }
        return binding.baseLoadView;
    }

    public void loadSuccess() {
        if (binding != null) {
            binding.baseLoadView.hideAll();
        }
    }

    public void loading() {
        if (binding != null) {
            binding.baseLoadView.showLoading();
        }
    }

    public void loadFailure(String detail) {

        if (binding != null) {
            binding.baseLoadView.showFailureMsg(detail);
        }
    }
    public void loadFailure() {

        if (binding != null) {
            binding.baseLoadView.showFailure();
        }
    }

    public void loadNodata() {
        if (binding != null) {
            binding.baseLoadView.showNoData();
        }
    }

    public void loadNodata(String detail) {
        if (binding != null) {
            binding.baseLoadView.showNoDataMsg(detail);
        }
    }

    public void loadNodata(String title, String detail) {
        if (binding != null) {
            binding.baseLoadView.showNoDataMsgContent(title, detail);
        }
    }

    public void setOnLoadNodataClickCallBack(LoadDataView.NoDataClickListener clickCallBack) {
        if (binding != null) {
            binding.baseLoadView.setmNoDataClickCallBack(clickCallBack);
        }
    }

    /**
     * Only a status code of exactly 0 shows the failure state; any other value leaves the load
     * view unchanged.
     */
    public void loadFailure(int statuscode) {
        if (statuscode == 0) {
            if (binding != null) {
                binding.baseLoadView.showFailure();
            }
        }
    }

    /**
     * Same rule as loadFailure(int): only 0 shows the no-data state.
     */
    public void loadNodata(int statuscode) {
        if (statuscode == 0) {
            loadNodata();
        }
    }
    public void loadNodata(String title, String detail, String buttonTxt, int statuscode) {
        if (binding != null) {
            binding.baseLoadView.showNoDataDetail(statuscode, title, detail, buttonTxt);
        }
    }

    /**
     * The content is inflated without a parent and added at index 0, ahead of any children the
     * container layout already holds. The returned root is what the fragment should hand back as
     * its view. Calling either overload again replaces the binding, and the state methods then act
     * only on the new root.
     */
    public View setContentView(LayoutInflater inflater, ViewGroup container, int resId){
        View contentView =LayoutInflater.from(mContext).inflate(resId,null);
        binding = BaseContainerFragmentBinding.inflate(inflater,container,false);
        binding.container.addView(contentView,0);
        initView(binding.getRoot());
       return binding.getRoot();
    }
    public View setContentView(LayoutInflater inflater, ViewGroup container, View contentView){
        binding = BaseContainerFragmentBinding.inflate(inflater,container,false);
        binding.container.addView(contentView,0);
        initView(binding.getRoot());
        return binding.getRoot();
    }
}
