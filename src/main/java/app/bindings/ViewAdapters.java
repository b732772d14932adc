package app.bindings;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binding adapters for the list rows and the lists that hold them.
 */
public final class ViewAdapters {
  private ViewAdapters() {
  }

  /**
   * 0 clears the image.
   */
  public static void setImageResource(ImageView view, int resId) {
    view.setImageResource(resId);
  }

  public static void setCentered(TextView view, boolean centered) {
    view.setGravity(centered ? Gravity.CENTER_HORIZONTAL : Gravity.START);
  }

  /**
   * Hands the bound items to the list's adapter; does nothing while the list has no ListAdapter.
   */
  @SuppressWarnings("unchecked")
  public static <T> void setItems(RecyclerView view, List<T> items) {
    RecyclerView.Adapter<?> adapter = view.getAdapter();
    if (adapter instanceof ListAdapter) {
      ((ListAdapter<T, ?>) adapter).submitList(items);
    }
  }
}
