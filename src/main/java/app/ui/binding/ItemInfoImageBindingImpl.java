/*
 * Binds an image row: the presenter's image is loaded into the single ImageView, and the
 * presenter's color, turned into a drawable, becomes its background. setPresenter records a dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the lock and
 * pushes the values to the view. The constructor calls invalidateAll, so the first pass runs even
 * before a presenter is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapters.BackgroundAdapter;
import app.adapters.ColorConverter;
import app.images.ImageAdapter;
import com.garbeno.abssstations.ui.component.InfoImagePresenter;

/**
 * Dirty bits: 0x1 presenter, 0x2 everything. The holder (id 3) is not bound.
 */
public class ItemInfoImageBindingImpl extends InfoImageBinding {
  private long mDirtyFlags = -1L;

  public ItemInfoImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There is one slot, because the root view is itself the ImageView taken from bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemInfoImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
        );
    this.ivInfo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, replacing the all-bits value from the field initializer
        // with the single full-refresh bit.
        mDirtyFlags = 0x2L;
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
    if (11 == variableId) {
      setPresenter((InfoImagePresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPresenter(InfoImagePresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under one lock, so a setter that runs during the pass sets
    // a bit for the next pass instead of having it erased.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // 0x3 means the presenter was set or a full refresh is due. With a null presenter, both the
    // image and the color are passed as null.
    if ((dirtyFlags & 0x3L) != 0) {
      InfoImagePresenter presenter = this.presenter;
      ImageAdapter.loadImage(this.ivInfo, presenter == null ? null : presenter.getImage());
      BackgroundAdapter.setBackground(this.ivInfo,
          ColorConverter.toDrawable(presenter == null ? null : presenter.getColor()));
    }
  }
}
