/*
 * Binds fragment_info: the root's background follows the view model's colour LiveData, and the
 * recycler view's list follows its items LiveData. Each LiveData is registered as a local field, 0
 * for the colour and 1 for the items. A new value arrives through onFieldChange, sets its bit and
 * triggers a rebind. executeBindings re-reads and re-registers a LiveData only when its own bit,
 * the view model bit or the full bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.adapters.BackgroundAdapter;
import app.adapters.ColorConverter;
import app.bindings.ViewAdapters;
import app.info.InfoViewModel;
import com.garbeno.abssstations.component.BasePresenter;

/**
 * Dirty bits: 0x1 the colour LiveData, 0x2 the items LiveData, 0x4 the view model, 0x8 everything.
 */
public class FragmentInfoBindingImpl extends FragmentInfoBinding {
  private long mDirtyFlags = -1L;

  public FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      setViewModel((InfoViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(InfoViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value notices (field id 0) from the two registered LiveData count; anything else
    // is ignored without a rebind.
    if (fieldId != 0 || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    InfoViewModel viewModel = this.viewModel;
    // 0xd is colour, view model or all. A missing model or colour value becomes a transparent
    // background through ColorConverter.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<Integer> viewModelBackgroundColor = viewModel == null ? null : viewModel.getBackgroundColor();
      updateLiveDataRegistration(0, viewModelBackgroundColor);
      BackgroundAdapter.setBackground(getRoot(),
          ColorConverter.toDrawable(viewModelBackgroundColor == null ? null : viewModelBackgroundColor.getValue()));
    }
    // 0xe is items, view model or all. A null list is handed on, and nothing happens while the
    // recycler view has no ListAdapter.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<List<BasePresenter>> items = viewModel == null ? null : viewModel.getItems();
      updateLiveDataRegistration(1, items);
      ViewAdapters.setItems(this.recyclerView, items == null ? null : items.getValue());
    }
  }
}
