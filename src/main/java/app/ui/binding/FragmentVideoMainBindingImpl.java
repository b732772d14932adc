/*
 * Binds the video fragment, whose layout root is the VideoPlayerView itself, so mapBindings looks
 * for one slot and the view sits in slot 0. The only variable is the control listener: setListener
 * marks bit 0x1, and the next executeBindings hands the listener to the player view. Nothing is
 * observed, so onFieldChange never asks for a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.player.PlayerControlListener;
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;

/**
 * Dirty bits: 0x1 listener, 0x2 everything.
 */
public class FragmentVideoMainBindingImpl extends VideoFragmentBinding {
  private long mDirtyFlags = -1L;

  public FragmentVideoMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentVideoMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (VideoPlayerView) bindings[0]);
    this.videoView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Variable id 7 is the one routed to setListener; any other id is refused with false.
    if (7 == variableId) {
      setListener((PlayerControlListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setListener(PlayerControlListener listener) {
    this.listener = listener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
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
    // 0x3 is a new listener or a full bind. A null listener is passed on as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.videoView.setListener(this.listener);
    }
  }
}
