/*
 * Abstract data-binding base for a layout with a drawer, a toolbar and two top-bar views. The
 * constructor hands the binding component, root view and local field count to ViewDataBinding and
 * keeps four of the views it is given as public fields. Subclasses implement the three setters and
 * store the values in the protected fields that the getters return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarWithMenuView;

import app.nav.NavContract;

public abstract class DrawerMainBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final Toolbar toolbar;

  public final TopBarLabelsView topBarLabels;

  public final TopBarWithMenuView topBarWithMenu;

  protected TopBarListener topBarListener;

  /**
   * This field has no getter here. Subclasses fill it through their setNavListener.
   */
  protected NavContract navListener;

  protected MainViewModel mainViewModel;

  /**
   * Parameters follow the layout's views. Only drawerLayout, toolbar, topBarLabelsView and topView
   * are kept as fields.
   */
  protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, RecyclerView drawerList, FrameLayout frameContainer,
      Toolbar toolbar, TopBarLabelsView topBarLabelsView, View topSeparator,
      TopBarWithMenuView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.topBarLabels = topBarLabelsView;
    this.topBarWithMenu = topView;
  }

  public abstract void setTopBarListener(TopBarListener topBarListener);

  public abstract void setMainViewModel(MainViewModel mainViewModel);

  public abstract void setNavListener(NavContract navListener);

  public TopBarListener getTopBarListener() {
    return topBarListener;
  }

  public MainViewModel getMainViewModel() {
    return mainViewModel;
  }
}
