/*
 * Abstract binding for a wallpaper menu layout. It keeps only the wallpaper image view as a public
 * field and holds the background color and image for subclasses to bind. The constructor passes
 * the component, root and local field count to ViewDataBinding. Of the ten views it receives, only
 * ivWallpaper is kept.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.links.DownloadableImage;

public abstract class WallpaperMenuBinding extends ViewDataBinding {
  public final ImageView wallpaper;

  protected Integer backgroundColor;

  protected DownloadableImage image;

  protected WallpaperMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlay, ImageView firstItem, ImageView fourthItem, ImageView ivWallpaper,
      LinearLayout menuButtons, ProgressBar progressBar, ImageView secondItem, ImageView thirdItem,
      View viewSeparator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wallpaper = ivWallpaper;
  }
}
