package com.talsara.wodeshaoyang.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The root of the app's fragments: a fragment builds its view in inflaterView, then reads its
 * arguments and data in initData and sets up its views in initWidget. mContext and mActivity are
 * the activity it is attached to. Server replies come to dispatchNetResponse.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected Activity mActivity;

    /** Builds the fragment's view. */
    public abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Reads the fragment's arguments and data; runs before initWidget. */
    public void initData() {
    }

    /** Sets up the views of the view inflaterView built. */
    public void initWidget(View root) {
    }

    /** A reply of the server to a request this fragment sent (tag: the request's response tag). */
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
    }

    /** Shows new data handed in by the host (a tab switch, a filter); fragments that can override it. */
    public void refreshData(Bundle bundle) {
    }

    /** A click on a view this fragment listens to (as View.OnClickListener). */
    public void widgetClick(View v) {
    }

    /** Registers the broadcast receivers the fragment listens with; runs when it is created. */
    public void registerBroadcast() {
    }

    /** Unregisters what registerBroadcast registered; runs when the fragment is destroyed. */
    public void unRegisterBroadcast() {
    }

    /** Frees the pictures the fragment shows while it is hidden; reloadResours shows them again. */
    public void relaseResours() {
    }

    public void reloadResours() {
    }

    /** The bottom tab of this fragment was tapped again while it is shown. */
    public void reBottomClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcast();
    }

    @Override
    public void onDestroy() {
        unRegisterBroadcast();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = context instanceof Activity ? (Activity) context : getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}
