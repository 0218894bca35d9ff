/*
 * Contract for a view-owning component: create its view, give a layout id, bind the root view,
 * expose it, and load data.
 */
package com.velvelor.aihealthapp.app.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public int getContentLayout();
    public void bindView(View rootView, Bundle savedInstanceState);
    public View getView();
    public void initData();
}
