/*
 * Declares the video player view and the listener that a subclass binds. The inflate methods
 * inflate fragment_video_main and return the binding. The short form uses DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.player.PlayerControlListener;
import com.garbeno.abssstations.ui.video.widget.VideoPlayerView;

/**
 * Binding for fragment_video_main: the full-screen player, whose control clicks go to the
 * listener.
 */
public abstract class VideoFragmentBinding extends ViewDataBinding {
  public final VideoPlayerView videoView;

  /**
   * This is set through setListener, whose body a subclass provides.
   */
  protected PlayerControlListener listener;

  protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  public abstract void setListener(PlayerControlListener listener);

  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument goes straight to inflateInternal. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_main, root, attachToRoot, component);
  }
}
