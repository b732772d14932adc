/*
 * Declares the station row's icon, row layout and name views, plus the listener and presenter that
 * a subclass binds to them. The inflate methods inflate station_row and return its binding. The
 * short form uses DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.stations.StationClickHandler;
import app.stations.StationPresenter;

/**
 * Binding for station_row: the station's icon and name. A click on the row goes to the listener
 * with the presenter.
 */
public abstract class StationBinding extends ViewDataBinding {
  public final ImageView ivStation;

  public final LinearLayout stationRow;

  public final TextView tvStation;

  /**
   * The row's click handler reads this field at click time and passes the presenter to it.
   */
  protected StationClickHandler listener;

  protected StationPresenter presenter;

  protected StationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStation, LinearLayout stationRow, TextView tvStation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStation = ivStation;
    this.stationRow = stationRow;
    this.tvStation = tvStation;
  }

  public abstract void setListener(StationClickHandler listener);

  public abstract void setPresenter(StationPresenter presenter);

  public static StationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument goes straight to inflateInternal. When attachToRoot is true, the row
    // is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.station_row, root, attachToRoot, component);
  }
}
