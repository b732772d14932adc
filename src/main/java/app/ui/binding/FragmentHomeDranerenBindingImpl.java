/*
 * Concrete binding that pushes the three variables into the wallpaper and the root layout. Each
 * setter stores its value, sets one dirty bit under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits, then updates only the views whose inputs
 * changed. invalidateAll marks everything dirty, and the constructor calls it to force the first
 * full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.adapters.ColorConverter;
import app.adapters.BackgroundAdapter;
import app.images.ImageAdapter;
import app.links.DownloadableImage;

public class FragmentHomeDranerenBindingImpl extends FragmentHomeDranerenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots of the bindings array. Slots 0 and 1 (the root layout and the
   * wallpaper) are not listed here; they are the two views whose tags the constructor clears after
   * mapping.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_separator, 2);
    sViewsWithIds.put(R.id.theoPlayerView, 3);
    sViewsWithIds.put(R.id.playerBlockerPlaceholder, 4);
    sViewsWithIds.put(R.id.clickToFullScreen, 5);
  }

  // 0x1: backgroundColor, 0x2: image, 0x4: imageBackgroundColor, 0x8: everything
  private long mDirtyFlags = -1L;

  public FragmentHomeDranerenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentHomeDranerenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (com.theoplayer.android.api.THEOplayerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.ivWallpaper.setTag(null);
    this.linearLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, so the scheduled first pass can reach all
    // views.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 1, 4 and 5 match the ids each setter passes to notifyPropertyChanged. Any other id
    // returns false, and a value of the wrong type fails its cast with ClassCastException.
    switch(variableId) {
      case 1: {
        setBackgroundColor((Integer) variable);
        return true;
      }
      case 4: {
        setImage((DownloadableImage) variable);
        return true;
      }
      case 5: {
        setImageBackgroundColor((Integer) variable);
        return true;
      }
      default: {
          return false;
      }
    }
  }

  @Override
  public void setBackgroundColor(Integer backgroundColor) {
    this.backgroundColor = backgroundColor;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setImage(DownloadableImage image) {
    this.image = image;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setImageBackgroundColor(Integer imageBackgroundColor) {
    this.imageBackgroundColor = imageBackgroundColor;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a field change
    // to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step. A setter that runs during this pass then
    // sets a fresh bit and schedules another pass, so its change is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.graphics.drawable.ColorDrawable imageBackgroundColorColor = null;
    java.lang.Integer imageBackgroundColor = null;
    DownloadableImage image = null;
    java.lang.Integer backgroundColor = null;

    backgroundColor = this.backgroundColor;
    image = this.image;
    imageBackgroundColor = this.imageBackgroundColor;

    // Example: after setBackgroundColor alone the flags are 0x1. 0x1 & 0xd passes, but 0x1 & 0xc
    // is zero, so no drawable is built and only the 0x9 branch runs. After invalidateAll the flags
    // are 0x8, and all four checks pass.
    if ((dirtyFlags & 0xdL) != 0) {
        if ((dirtyFlags & 0xcL) != 0) {
                imageBackgroundColorColor = ColorConverter.toDrawable(imageBackgroundColor);
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        BackgroundAdapter.setBackground(this.ivWallpaper, imageBackgroundColorColor);
    }
    // Runs after the wallpaper background is applied. 0xa covers an image change or a full rebind.
    if ((dirtyFlags & 0xaL) != 0) {
        ImageAdapter.loadImage(this.ivWallpaper, image);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        BackgroundAdapter.setBackground(this.linearLayout, ColorConverter.toDrawable(backgroundColor));
    }
  }
}
