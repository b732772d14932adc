/*
 * Holds the views of the top bar labels layout as public final fields, so callers set the text,
 * the chronometer and the play button directly rather than through binding variables. The inflate
 * methods inflate top_bar_labels and return its binding. The short form uses DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

/**
 * Binding for top_bar_labels: the title, subtitle, status and chronometer labels and the play
 * button of TopBarLabelsView. The layout has no variables.
 */
public abstract class TopBarLabelsBinding extends ViewDataBinding {
  public final ImageButton btnPlay;

  public final TextView tvStatus;

  public final TextView tvSubtitle;

  /**
   * This field is typed as Chronometer, while the other tv fields are TextViews.
   */
  public final Chronometer tvTime;

  public final TextView tvTitle;

  protected TopBarLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlay, TextView tvStatus, TextView tvSubtitle, Chronometer tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public static TopBarLabelsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarLabelsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument goes straight to inflateInternal. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_labels, root, attachToRoot, component);
  }
}
