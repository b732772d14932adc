/*
 * Declares the views of the more-items row, along with the holder and presenter that a subclass
 * binds to them. The setters are abstract so the subclass can mark what changed and schedule a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;

/**
 * Binding for item_more: the item's icon and text. A click on the row goes to the holder.
 */
public abstract class MoreItemBinding extends ViewDataBinding {
  public final ImageView ivMore;

  public final LinearLayout itemMore;

  public final TextView tvMore;

  /**
   * The subclass's row click handler reads this field when the row is clicked, not when the row is
   * bound.
   */
  protected MoreItemViewHolder holder;

  protected MoreItemPresenter presenter;

  protected MoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore, LinearLayout itemMore, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.itemMore = itemMore;
    this.tvMore = tvMore;
  }

  public abstract void setHolder(MoreItemViewHolder holder);

  public abstract void setPresenter(MoreItemPresenter presenter);
}
