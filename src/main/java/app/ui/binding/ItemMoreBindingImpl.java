/*
 * Binds a row of the more-items list: the presenter supplies the icon and the text, and a click on
 * the row goes to the holder. Each setter sets its own bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears the bits and updates only the views tied to them. The click
 * lambda is created once and reads the holder when the click happens, so changing the holder needs
 * no new listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapters.TextViewAdapter;
import app.images.ImageAdapter;
import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;

/**
 * Dirty bits: 0x1 holder, 0x2 presenter, 0x4 everything.
 */
public class ItemMoreBindingImpl extends MoreItemBinding {
  private long mDirtyFlags = -1L;

  /**
   * The holder is read into a local once, so the null check and the call use the same reference.
   */
  private final View.OnClickListener rowClick = v -> {
    MoreItemViewHolder holder = this.holder;
    if (holder != null) {
      holder.onClick(v);
    }
  };

  public ItemMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are three slots: the row layout at 0, the icon at 1 and the text at 2, matching the
    // casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.ivMore.setTag(null);
    this.itemMore.setTag(null);
    this.tvMore.setTag(null);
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
    if (3 == variableId) {
      setHolder((MoreItemViewHolder) variable);
    } else if (11 == variableId) {
      setPresenter((MoreItemPresenter) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setHolder(MoreItemViewHolder holder) {
    this.holder = holder;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setPresenter(MoreItemPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // 0x5 is the holder bit or the full-refresh bit. For example, setHolder(null) sets 0x1, so
    // this block runs and removes the click listener, while the 0x6 block is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      this.itemMore.setOnClickListener(this.holder != null ? rowClick : null);
    }
    // 0x6 is the presenter bit or the full-refresh bit. A presenter change alone leaves the click
    // listener as it was.
    if ((dirtyFlags & 0x6L) != 0) {
      MoreItemPresenter presenter = this.presenter;
      ImageAdapter.loadImage(this.ivMore, presenter == null ? null : presenter.getImage());
      TextViewAdapter.setText(this.tvMore, presenter == null ? null : presenter.getText());
    }
  }
}
