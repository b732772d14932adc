package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import com.garbeno.abssstations.view.VUView;

/**
 * Binding for R.layout.top_bar_left_view. Only the root ConstraintLayout is kept as a field.
 */
public abstract class TopBarLeftViewBinding extends ViewDataBinding {
  public final ConstraintLayout relativeLayout;

  protected TopBarLeftViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageButton btnPlay, ImageView ivIcon, ConstraintLayout relativeLayout,
      TextView tvSubtitle, Chronometer tvTime, TextView tvTitle, View view,
      RelativeLayout vuContainer, VUView vuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
  }

  public static TopBarLeftViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarLeftViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates top_bar_left_view and returns the binding for it. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_left_view, root, attachToRoot, component);
  }
}
