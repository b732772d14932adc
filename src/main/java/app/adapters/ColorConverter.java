package app.adapters;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.adapters.Converters;

/**
 * Turns a bound colour into a drawable. The colour variables are boxed, so null is accepted and
 * gives a transparent drawable, as the generated code's safeUnbox would.
 */
public final class ColorConverter {
  private ColorConverter() {
  }

  public static ColorDrawable toDrawable(Integer color) {
    return Converters.convertColorToDrawable(color == null ? 0 : color);
  }
}
