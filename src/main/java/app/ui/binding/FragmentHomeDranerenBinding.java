/*
 * Wraps the inflated home video layout and gives typed access to its player, wallpaper, blocker,
 * full-screen label and root layout. It also declares three variables, whose setters a concrete
 * subclass implements to restyle those views. The static inflate methods build the binding from
 * the layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.links.DownloadableImage;

import com.theoplayer.android.api.THEOplayerView;

/**
 * Binding for home_draneren_video_fragment. It exposes the player, wallpaper and full-screen views,
 * and holds three variables that are set through the abstract setters.
 */
public abstract class FragmentHomeDranerenBinding extends ViewDataBinding {
  public final TextView clickToFullScreen;

  public final ImageView ivWallpaper;

  public final ConstraintLayout linearLayout;

  public final ImageView playerBlockerPlaceholder;

  public final THEOplayerView theoPlayerView;

  protected Integer backgroundColor;

  protected DownloadableImage image;

  protected Integer imageBackgroundColor;

  /**
   * Keeps five of the six views passed in. No field holds viewSeparator, so callers cannot reach
   * it through this class.
   */
  protected FragmentHomeDranerenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clickToFullScreen, ImageView ivWallpaper, ConstraintLayout linearLayout,
      ImageView playerBlockerPlaceholder, THEOplayerView theoPlayerView, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickToFullScreen = clickToFullScreen;
    this.ivWallpaper = ivWallpaper;
    this.linearLayout = linearLayout;
    this.playerBlockerPlaceholder = playerBlockerPlaceholder;
    this.theoPlayerView = theoPlayerView;
  }

  /**
   * The three setters take boxed values, so null is a legal argument here; what a null colour or
   * image does is up to the implementing class.
   */
  public abstract void setBackgroundColor(Integer backgroundColor);

  public abstract void setImage(DownloadableImage image);

  public abstract void setImageBackgroundColor(Integer imageBackgroundColor);

  /**
   * Uses the default binding component, then delegates to the four-argument overload.
   */
  public static FragmentHomeDranerenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDranerenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates home_draneren_video_fragment, and adds it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_draneren_video_fragment, root, attachToRoot, component);
  }
}
