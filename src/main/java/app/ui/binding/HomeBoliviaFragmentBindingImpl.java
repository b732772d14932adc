package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * home_bolivia_fragment has the same web view screen as home_fragment, so it binds the same way.
 */
public class HomeBoliviaFragmentBindingImpl extends FragmentWebViewBindingImpl {
  public HomeBoliviaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
