/*
 * Declares the view-facing half of the fragment_info binding: the recycler view found in the
 * layout and the view model slot the implementation fills. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with the fragment_info layout. The short form passes
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ar.unifetv.app.R;

import app.info.InfoViewModel;

/**
 * Binding for fragment_info: the info list, fed with the view model's items, on a background of
 * the view model's colour.
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected InfoViewModel viewModel;

  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding, which stores the model, marks it dirty and asks for a
   * rebind.
   */
  public abstract void setViewModel(InfoViewModel viewModel);

  public InfoViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }
}
