/*
 * Holds typed references to the wallpaper image and the scroll view root of a web page layout,
 * plus three variables. It declares no setters or inflate methods, so values are set through the
 * concrete class or setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.links.DownloadableImage;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  public final ImageView ivWallpaper;

  public final ScrollView scrollView;

  protected Integer backgroundColor;

  protected DownloadableImage image;

  protected Integer imageBackgroundColor;

  /**
   * The linear layout, progress bar, separator and web view are passed in but not kept.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWallpaper, LinearLayout linearLayout, ProgressBar progressBar,
      ScrollView scrollView, View viewSeparator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWallpaper = ivWallpaper;
    this.scrollView = scrollView;
  }
}
