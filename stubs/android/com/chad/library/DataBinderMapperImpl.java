// Stand-in for the mapper of BaseRecyclerViewAdapterHelper (com.chad.library), which its served aar
// lacks; written from com.renviren.DataBinderMapperImpl, which lists it. The library has no bound layouts.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }
}
