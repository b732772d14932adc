/*
 * Gives callers direct handles to the menu top bar's text, timer, image and button views, inflated
 * from its layout resource. There are no declared variables, so callers update these views
 * themselves rather than through binding expressions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import ar.unifetv.app.R;

/**
 * Binding for top_bar_with_menu_view. It exposes eight views, with relativeLayout as the root
 * layout.
 */
public abstract class TopBarWithMenuBinding extends ViewDataBinding {
  public final Button btnMenu;

  public final ImageButton btnPlay;

  public final ImageView imageLiveStream;

  public final ImageView ivIcon;

  public final ConstraintLayout relativeLayout;

  public final TextView tvSubtitle;

  public final Chronometer tvTime;

  public final TextView tvTitle;

  /**
   * Receives ten views but keeps eight; bottomLine and mediaRouteButton get no field. btnMenu
   * comes last, after tvTitle, so subclass calls must keep that argument order.
   */
  protected TopBarWithMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageButton btnPlay, ImageView imageLiveStream, ImageView ivIcon,
      MediaRouteButton mediaRouteButton, ConstraintLayout relativeLayout, TextView tvSubtitle,
      Chronometer tvTime, TextView tvTitle, Button btnMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenu = btnMenu;
    this.btnPlay = btnPlay;
    this.imageLiveStream = imageLiveStream;
    this.ivIcon = ivIcon;
    this.relativeLayout = relativeLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  public static TopBarWithMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarWithMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_with_menu_view, root, attachToRoot, component);
  }
}
