/*
 * Binds top_bar_left_view, a layout with no variables: the constructor maps the inflated views by
 * slot and hands them to the base class. After that the binding cycle only tracks whether its one
 * initial pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

public class TopBarLeftViewBindingImpl extends TopBarLeftViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the bindings array; the root takes slot 0 without an id, so
   * mapBindings is asked for ten slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvSubtitle, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
    sViewsWithIds.put(R.id.vuContainer, 5);
    sViewsWithIds.put(R.id.vuView, 6);
    sViewsWithIds.put(R.id.view, 7);
    sViewsWithIds.put(R.id.btnPlay, 8);
    sViewsWithIds.put(R.id.bottomLine, 9);
  }

  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public TopBarLeftViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TopBarLeftViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[9]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Chronometer) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.garbeno.abssstations.view.VUView) bindings[6]
        );
    // The root's layout tag is cleared, then setRootTag(root) links the root view to this binding.
    this.relativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is ever set. executeBindings resets it to 0, and hasPendingBindings then
        // returns false.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A local field count of 0 means no observables are registered, so there is never a change to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only clears the flags under the lock that invalidateAll also
    // takes.
    synchronized(this) {
            this.mDirtyFlags = 0;
    }
  }
}
