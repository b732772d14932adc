/*
 * Declares the item_info_image binding: the image view found in the layout and the presenter slot.
 * The concrete binding implements setPresenter and decides how the presenter reaches ivInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoImagePresenter;

/**
 * Binding for item_info_image: the radio's image on the radio's colour.
 */
public abstract class InfoImageBinding extends ViewDataBinding {
  public final ImageView ivInfo;

  protected InfoImagePresenter presenter;

  protected InfoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
  }

  public abstract void setPresenter(InfoImagePresenter presenter);
}
