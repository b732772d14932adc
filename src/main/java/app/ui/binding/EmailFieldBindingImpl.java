/*
 * Implements the email field binding. The constructor finds the root, the input layout and the
 * edit text by their binding tags, hooks a text watcher that writes typed text back to the item,
 * and schedules a first full bind. Setting the view model registers the item as observed local
 * field 0, so its notifyChange calls arrive through onFieldChange. executeBindings takes and
 * clears the dirty bits under the lock, then updates only the parts whose bits are set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.TextViewAdapter;
import app.message.MessageItem;

/**
 * Binds one message field: its title as the hint, its text both ways (what the user types is
 * written back to the item), single or multi line, and its error under the input. Dirty bits: 0x1
 * the item, 0x2 a change the item reports, 0x4 everything.
 */
public class EmailFieldBindingImpl extends AbstractEmailFieldBinding {
  private long mDirtyFlags = -1L;

  /**
   * Runs on each text change in the edit text. The item's text setter returns early on an equal
   * value, so pushing the same text back into the view raises no new change notice.
   */
  private final InverseBindingListener editTextTextAttrChanged = () -> {
    MessageItem viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.setText(TextViewBindingAdapter.getTextString(this.editText));
    }
  };

  public EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private EmailFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    this.editText.setTag(null);
    this.inputLayout.setTag(null);
    TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextTextAttrChanged);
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
      setViewModel((MessageItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(MessageItem viewModel) {
    // Registers before storing, so a later notifyChange from the item sets bit 0x2. Passing null
    // drops the observation of the former item.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    MessageItem viewModel = this.viewModel;
    // 0x5 means a new item or a full bind. The title and single-line flag are read-only on the
    // item, so only these two cases update them. A null item leaves the hint empty and the input
    // single line.
    if ((dirtyFlags & 0x5L) != 0) {
      this.inputLayout.setHint(viewModel == null ? null : viewModel.getTitle());
      this.editText.setSingleLine(viewModel == null || viewModel.getSingleLine());
    }
    // 0x7 also covers the item's change notices. For example, setting error to a message sets 0x2,
    // and the next bind shows it under the input.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewAdapter.setText(this.editText, viewModel == null ? null : viewModel.getText());
      this.inputLayout.setError(viewModel == null ? null : viewModel.getError());
    }
  }
}
