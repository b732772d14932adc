package app.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Sets a bound text; the text view is left alone when the text did not change.
 */
public final class TextViewAdapter {
  private TextViewAdapter() {
  }

  public static void setText(TextView view, CharSequence text) {
    TextViewBindingAdapter.setText(view, text);
  }
}
