/*
 * Binds a station row: the presenter's icon resource and name fill the image and the text, and a
 * click on the row hands the presenter to the listener. The presenter is observed. setPresenter
 * registers it as local field 0, and when it reports a change, onFieldChange sets the presenter
 * bit so the next pass refreshes the icon and the name. executeBindings takes and clears the dirty
 * bits under the lock and updates only the views their masks cover.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapters.TextViewAdapter;
import app.bindings.ViewAdapters;
import app.stations.StationClickHandler;
import app.stations.StationPresenter;

/**
 * Dirty bits: 0x1 presenter (also when the observable presenter reports a change), 0x2 listener,
 * 0x4 everything.
 */
public class StationRowBindingImpl extends StationBinding {
  private long mDirtyFlags = -1L;

  private final View.OnClickListener rowClick = v -> {
    StationClickHandler listener = this.listener;
    if (listener != null) {
      listener.handleClick(this.presenter);
    }
  };

  public StationRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private StationRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field slot is reserved here; setPresenter uses it through updateRegistration(0,
    // ...).
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.ivStation.setTag(null);
    this.stationRow.setTag(null);
    this.tvStation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (7 == variableId) {
      setListener((StationClickHandler) variable);
    } else if (11 == variableId) {
      setPresenter((StationPresenter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(StationClickHandler listener) {
    this.listener = listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setPresenter(StationPresenter presenter) {
    // The new presenter is observed as field 0, so its change reports reach onFieldChange.
    updateRegistration(0, presenter);
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true tells the binding that a rebind is needed. Any other field id is ignored.
    if (localFieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    StationPresenter presenter = this.presenter;
    // 0x5 means the presenter was set, the presenter reported a change, or a full refresh is due.
    if ((dirtyFlags & 0x5L) != 0) {
      // The icon is an int resource, so a null presenter passes 0 here rather than null.
      ViewAdapters.setImageResource(this.ivStation, presenter == null ? 0 : presenter.getIconRes());
      TextViewAdapter.setText(this.tvStation, presenter == null ? null : presenter.getName());
    }
    // 0x6 means the listener was set or a full refresh is due.
    if ((dirtyFlags & 0x6L) != 0) {
      this.stationRow.setOnClickListener(this.listener != null ? rowClick : null);
    }
  }
}
