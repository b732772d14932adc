/*
 * Implementation of HomeWithVideoFragmentBinding for a layout whose only mapped view is the video
 * player, so only the player listener reaches a view. setListener sets bit 0x4 and requests a
 * rebind, while the other three setters only store their values. executeBindings applies the
 * listener when bit 0x4 or the full-refresh bit 0x10 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;

import app.links.DownloadableImage;
import app.player.PlayerControlListener;

public class VideoFragmentBindingImpl extends HomeWithVideoFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With no unbound ids, mapBindings fills slots only from the bound views' tags.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public VideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // A single slot holds the video player.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setBackgroundColor((Integer) variable);
    } else if (4 == variableId) {
      setImage((DownloadableImage) variable);
    } else if (7 == variableId) {
      setListener((PlayerControlListener) variable);
    } else if (5 == variableId) {
      setImageBackgroundColor((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackgroundColor(Integer backgroundColor) {
    // Stored without a dirty bit or rebind. The constructor passes null for the wallpaper and root
    // fields this value would otherwise apply to.
    this.backgroundColor = backgroundColor;
  }

  @Override
  public void setImage(DownloadableImage image) {
    this.image = image;
  }

  @Override
  public void setImageBackgroundColor(Integer ImageBackgroundColor) {
    this.imageBackgroundColor = ImageBackgroundColor;
  }

  @Override
  public void setListener(PlayerControlListener listener) {
    this.listener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigning 0x10 makes the next executeBindings pass the 0x14 test and apply the listener,
      // even when it is null.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayerControlListener listener = this.listener;
    // For example, the first pass after construction sees 0x10 and sets the listener. A later
    // setListener gives 0x4 and sets it again.
    if ((dirtyFlags & 0x14L) != 0) {
      this.videoPlayer.setListener(listener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private VideoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The base fields clickToFullScreen, wallpaper and linearLayout are null in this binding, so
    // code shared with the other implementation must not dereference them.
    super(bindingComponent, root, 0, null, null, null, (VideoPlayerView) bindings[0], null);
    this.videoPlayer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
