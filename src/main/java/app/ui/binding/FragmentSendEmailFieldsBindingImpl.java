/*
 * Binds the send-email form: the send button gets the click listener, and its text comes from the
 * view model's send string. The button is found by its binding tag, while the scroll view and the
 * field container are found by id through sViewsWithIds. Nothing is observed: the local field
 * count is 0 and onFieldChange returns false. So the button text changes only when setViewModel or
 * invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import ar.unifetv.app.R;

import app.adapters.TextViewAdapter;
import app.message.MessageViewModel;

/**
 * Dirty bits: 0x1 click listener, 0x2 view model, 0x4 everything.
 */
public class FragmentSendEmailFieldsBindingImpl extends FragmentSendEmailFieldsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 and 3 must match the casts in the private constructor, so changing one means
    // changing the other.
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.container, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentSendEmailFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentSendEmailFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ScrollView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    this.btnSend.setTag(null);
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
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (14 == variableId) {
      setViewModel((MessageViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(MessageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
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
    // 0x5 is a new listener or a full bind. A null listener clears the button's click handler.
    if ((dirtyFlags & 0x5L) != 0) {
      this.btnSend.setOnClickListener(this.clickListener);
    }
    // 0x6 is a new view model or a full bind. With no model, the button text is set to null.
    if ((dirtyFlags & 0x6L) != 0) {
      MessageViewModel viewModel = this.viewModel;
      TextViewAdapter.setText(this.btnSend, viewModel == null ? null : viewModel.getSendString());
    }
  }
}
