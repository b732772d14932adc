/*
 * Forwards a bound drawable to the data binding library's own background setter, so a binding can
 * set any view's background.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Sets a view's background from a binding.
 */
public final class BackgroundAdapter {
  private BackgroundAdapter() {
  }

  public static void setBackground(View view, Drawable drawable) {
    ViewBindingAdapter.setBackground(view, drawable);
  }
}
