/*
 * Concrete binding for the home-with-video layout. It records which variables changed in a bit
 * mask and applies only those on the next rebind. Each setter stores its value, sets its own bit
 * under the instance lock, notifies its property id and requests a rebind. executeBindings copies
 * and clears the mask, then sends the colors and the image to the wallpaper and root layout and
 * the listener to the video player. The constructor maps the views, clears their tags and calls
 * invalidateAll, so the first pass applies every variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.adapters.BackgroundAdapter;
import app.adapters.ColorConverter;
import app.images.ImageAdapter;
import app.links.DownloadableImage;
import app.player.PlayerControlListener;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;

public class HomeWithVideoFragmentBindingImpl extends HomeWithVideoFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with no binding expression get fixed slots 3 and 4 in the bindings array. The bound
    // views fill slots 0 to 2.
    sViewsWithIds.put(R.id.view_separator, 3);
    sViewsWithIds.put(R.id.clickToFullScreen, 4);
  }

  /**
   * Bits: 0x1 backgroundColor, 0x2 image, 0x4 listener, 0x8 imageBackgroundColor, 0x10 full
   * refresh. The -1 start value is replaced by the constructor's invalidateAll before any rebind
   * runs.
   */
  private long mDirtyFlags = -1;

  public HomeWithVideoFragmentBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 5 is the size of the bindings array, matching slots 0 to 4 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id not matched here returns false. A value of the wrong type for a matched id throws
    // ClassCastException at the cast.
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
    this.backgroundColor = backgroundColor;
    synchronized (this) {
      // Holding the lock keeps this OR from interleaving with executeBindings, which reads and
      // zeroes the mask under the same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setImage(DownloadableImage image) {
    this.image = image;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setImageBackgroundColor(Integer ImageBackgroundColor) {
    this.imageBackgroundColor = ImageBackgroundColor;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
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
      // This assigns instead of ORing, so pending bits are replaced by the one bit that every mask
      // in executeBindings also tests.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never marks anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copying the fields to locals gives one pass a fixed set of values even if a setter runs
    // during it.
    Integer backgroundColor = this.backgroundColor;
    DownloadableImage image = this.image;
    PlayerControlListener listener = this.listener;
    Integer imageBackgroundColor = this.imageBackgroundColor;
    // Each mask pairs one variable's bit with the full-refresh bit 0x10. For example, 0x12 is
    // image or a full refresh.
    // This step and the next both act on the wallpaper: the color becomes its background, and the
    // image is loaded into it.
    if ((dirtyFlags & 0x18L) != 0) {
      BackgroundAdapter.setBackground(this.wallpaper, ColorConverter.toDrawable(imageBackgroundColor));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageAdapter.loadImage(this.wallpaper, image);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      BackgroundAdapter.setBackground(this.linearLayout, ColorConverter.toDrawable(backgroundColor));
    }
    // For example, after only setListener the mask is 0x4, so this is the only test that passes.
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

  private HomeWithVideoFragmentBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts depend on slot order: 0 becomes linearLayout, 1 the wallpaper, 2 the video player,
    // 3 the separator and 4 clickToFullScreen.
    super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[1],
        (ConstraintLayout) bindings[0], (VideoPlayerView) bindings[2], (View) bindings[3]);
    // mapBindings marks bound views with tags. Clearing them leaves those tags free.
    this.wallpaper.setTag(null);
    this.linearLayout.setTag(null);
    this.videoPlayer.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings apply all four variables, including any that are still null.
    invalidateAll();
  }
}
