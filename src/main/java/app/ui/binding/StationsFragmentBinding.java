/*
 * Declares the stations RecyclerView and the view model that a subclass binds. The inflate methods
 * inflate fragment_stations and return its binding, and the short form uses DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ar.unifetv.app.R;

import app.stations.StationsViewModel;

/**
 * Binding for fragment_stations: the stations list, fed with the view model's station presenters.
 */
public abstract class StationsFragmentBinding extends ViewDataBinding {
  public final RecyclerView stationsList;

  protected StationsViewModel viewModel;

  protected StationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView stationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationsList = stationsList;
  }

  public abstract void setViewModel(StationsViewModel viewModel);

  public static StationsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument goes straight to inflateInternal. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stations, root, attachToRoot, component);
  }
}
