/*
 * Concrete wallpaper menu binding that loads the image into the wallpaper view and applies the
 * background color to the root ConstraintLayout. setImage and setBackgroundColor store their
 * value, set bit 0x1 or 0x4, notify and request a rebind. executeBindings copies and clears the
 * mask and runs each adapter whose own bit, or the full-refresh bit 0x8, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.adapters.BackgroundAdapter;
import app.adapters.ColorConverter;
import app.images.ImageAdapter;
import app.links.DownloadableImage;

public class WallpaperMenuBindingImpl extends WallpaperMenuBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The nine unbound views get fixed slots 2 to 10. Slots 0 and 1 are the root and the
    // wallpaper.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_separator, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.btnPlay, 5);
    sViewsWithIds.put(R.id.menuButtons, 6);
    sViewsWithIds.put(R.id.firstItem, 7);
    sViewsWithIds.put(R.id.secondItem, 8);
    sViewsWithIds.put(R.id.thirdItem, 9);
    sViewsWithIds.put(R.id.fourthItem, 10);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 image, 0x4 backgroundColor, 0x8 full refresh. The -1 start value is replaced by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  public WallpaperMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 11 slots cover indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id not matched returns false. A value of the wrong type throws ClassCastException at the
    // cast.
    if (4 == variableId) {
      setImage((DownloadableImage) variable);
    } else if (5 == variableId) {
      setImageBackgroundColor((Integer) variable);
    } else if (1 == variableId) {
      setBackgroundColor((Integer) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageBackgroundColor(Integer ImageBackgroundColor) {
  }

  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of ORing, leaving only the bit that both masks in executeBindings
      // share.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  public void setBackgroundColor(Integer backgroundColor) {
    this.backgroundColor = backgroundColor;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setImage(DownloadableImage image) {
    this.image = image;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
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
    DownloadableImage image = this.image;
    Integer backgroundColor = this.backgroundColor;
    // For example, setBackgroundColor alone leaves the mask at 0x4, so only the 0xc test passes
    // and the image is not loaded again.
    if ((dirtyFlags & 0x9L) != 0) {
      ImageAdapter.loadImage(this.wallpaper, image);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      BackgroundAdapter.setBackground(this.rootLayout, ColorConverter.toDrawable(backgroundColor));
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

  private WallpaperMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The argument order differs from slot order. Each cast takes the slot registered above, such
    // as 7 for firstItem and 10 for fourthItem.
    super(bindingComponent, root, 0, (ImageButton) bindings[5], (ImageView) bindings[7],
        (ImageView) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[6],
        (ProgressBar) bindings[4], (ImageView) bindings[8], (ImageView) bindings[9],
        (View) bindings[2], (WebView) bindings[3]);
    this.wallpaper.setTag(null);
    // Slot 0 is the layout root, kept here because the base class does not store it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
