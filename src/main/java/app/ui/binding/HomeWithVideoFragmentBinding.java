/*
 * Abstract binding for the home-with-video fragment layout. It exposes four views as public fields
 * and keeps four bindable variables in protected fields for subclasses to apply. Callers get an
 * instance from the static inflate methods, which pass this layout id to
 * ViewDataBinding.inflateInternal. The data-binding mapper then returns the implementation that
 * matches the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.links.DownloadableImage;
import app.player.PlayerControlListener;

import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;

public abstract class HomeWithVideoFragmentBinding extends ViewDataBinding {
  public final TextView clickToFullScreen;

  public final ImageView wallpaper;

  public final ConstraintLayout linearLayout;

  public final VideoPlayerView videoPlayer;

  protected DownloadableImage image;

  /**
   * This is the wallpaper's own background color, separate from backgroundColor, which the
   * implementation applies to the root layout.
   */
  protected Integer imageBackgroundColor;

  protected Integer backgroundColor;

  protected PlayerControlListener listener;

  protected HomeWithVideoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clickToFullScreen, ImageView ivWallpaper,
      ConstraintLayout linearLayout, VideoPlayerView videoPlayerView, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickToFullScreen = clickToFullScreen;
    this.wallpaper = ivWallpaper;
    this.linearLayout = linearLayout;
    this.videoPlayer = videoPlayerView;
  }

  public abstract void setListener(PlayerControlListener listener);

  public abstract void setBackgroundColor(Integer backgroundColor);

  public abstract void setImageBackgroundColor(Integer imageBackgroundColor);

  public abstract void setImage(DownloadableImage image);

  /**
   * Uses the default component installed on DataBindingUtil, which is null unless one was set.
   */
  public static HomeWithVideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeWithVideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflateInternal(inflater, R.layout.home_with_video_fragment, root, attachToRoot,
        component);
  }
}
