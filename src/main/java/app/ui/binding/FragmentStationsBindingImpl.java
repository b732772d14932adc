/*
 * Binds the stations screen, where the stations list shows the view model's presenters LiveData.
 * Setting the view model sets bit 0x2 and requests a rebind. executeBindings then fetches the
 * LiveData, registers it as local field 0 and hands its current value to the list's ListAdapter.
 * Later values from that LiveData reach onFieldChange, set 0x1 and rebind the list without
 * touching the view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.bindings.ViewAdapters;
import app.stations.StationPresenter;
import app.stations.StationsViewModel;

/**
 * Dirty bits: 0x1 the presenters LiveData, 0x2 the view model, 0x4 everything.
 */
public class FragmentStationsBindingImpl extends StationsFragmentBinding {
  private long mDirtyFlags = -1L;

  public FragmentStationsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FragmentStationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    this.stationsList.setTag(null);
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
    if (14 == variableId) {
      setViewModel((StationsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(StationsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Accepts only whole-value notices from the one registered LiveData. When the model changes,
    // updateLiveDataRegistration replaces the earlier registration.
    if (localFieldId == 0 && fieldId == 0) {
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
    StationsViewModel viewModel = this.viewModel;
    // 0x7 covers every bit, so any dirty state re-reads the presenters. A null model or LiveData
    // registers nothing and hands null to the list.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<List<StationPresenter>> presenters = viewModel == null ? null : viewModel.getStationPresenters();
      updateLiveDataRegistration(0, presenters);
      ViewAdapters.setItems(this.stationsList, presenters == null ? null : presenters.getValue());
    }
  }
}
