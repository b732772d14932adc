/*
 * Binds one side menu entry: the presenter's title goes into the title view, and a click on the
 * container calls the listener with the presenter and the position. Each of the three setters sets
 * its own dirty bit and schedules a rebind. executeBindings takes and clears the bits and
 * refreshes only what they cover. No block tests the position bit 0x2, because the position is
 * read only inside the click handler.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapters.TextViewAdapter;
import app.nav.NavViewItem;
import app.navigation.NavItemClickListener;

/**
 * Dirty bits: 0x1 listener, 0x2 position, 0x4 presenter, 0x8 everything. The click handler reads
 * the variables when the row is clicked.
 */
public class SideMenuItemBindingImpl extends NavItemBinding {
  private long mDirtyFlags = -1L;

  private final View.OnClickListener containerClick = v -> {
    NavItemClickListener listener = this.listener;
    if (listener != null) {
      listener.onNavItemClick(this.presenter, this.position);
    }
  };

  public SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    this.title.setTag(null);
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
    if (7 == variableId) {
      setListener((NavItemClickListener) variable);
    } else if (10 == variableId) {
      // The value arrives as an Integer and is unboxed here, so passing null throws
      // NullPointerException instead of being ignored.
      setPosition((Integer) variable);
    } else if (11 == variableId) {
      setPresenter((NavViewItem) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setListener(NavItemClickListener listener) {
    this.listener = listener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setPresenter(NavViewItem presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    // For example, setListener(null) sets 0x1. Since 0x1 & 0x9 is nonzero, the container loses its
    // click listener and a click then does nothing.
    if ((dirtyFlags & 0x9L) != 0) {
      this.container.setOnClickListener(this.listener != null ? containerClick : null);
    }
    // 0xc is the presenter bit or the full-refresh bit. A null presenter passes a null title to
    // the adapter.
    if ((dirtyFlags & 0xcL) != 0) {
      NavViewItem presenter = this.presenter;
      TextViewAdapter.setText(this.title, presenter == null ? null : presenter.getTitle());
    }
  }
}
