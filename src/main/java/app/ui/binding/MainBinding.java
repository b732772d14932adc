/*
 * Abstract binding for a main layout with a bottom view and a top bar. Both views are public
 * fields, and the listener, navigation contract and view model are kept in protected fields.
 * Subclasses implement the two abstract setters and declare their own setNavListener, which their
 * setVariable calls for its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarView;

import app.nav.NavContract;

public abstract class MainBinding extends ViewDataBinding {
  public final ARBottomView arBottomView;

  public final TopBarView topBar;

  protected TopBarListener topBarListener;

  protected NavContract navListener;

  protected MainViewModel mainViewModel;

  /**
   * Of the views passed in, only arBottomView and topView are kept.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ARBottomView arBottomView, LinearLayout bottomView, FrameLayout frameContainer,
      TopBarView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arBottomView = arBottomView;
    this.topBar = topView;
  }

  public abstract void setTopBarListener(TopBarListener topBarListener);

  public abstract void setMainViewModel(MainViewModel mainViewModel);

  public TopBarListener getTopBarListener() {
    return topBarListener;
  }

  public MainViewModel getMainViewModel() {
    return mainViewModel;
  }
}
