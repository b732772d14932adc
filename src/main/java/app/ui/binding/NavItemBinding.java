/*
 * Declares the container and title of a side menu row, plus the listener, position and presenter
 * that a subclass binds to them. The static inflate methods inflate side_menu_item and return its
 * binding. The short form passes DataBindingUtil's default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.nav.NavViewItem;
import app.navigation.NavItemClickListener;

/**
 * Binding for side_menu_item: one entry of the side menu. A click on the row reports the item and
 * its position to the listener.
 */
public abstract class NavItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView title;

  protected NavItemClickListener listener;

  /**
   * The click handler passes this value with the presenter to the listener, so it should hold the
   * row's current place in the list.
   */
  protected int position;

  protected NavViewItem presenter;

  protected NavItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
  }

  public abstract void setListener(NavItemClickListener listener);

  public abstract void setPosition(int position);

  public abstract void setPresenter(NavViewItem presenter);

  public static NavItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated row is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_item, root, attachToRoot, component);
  }
}
