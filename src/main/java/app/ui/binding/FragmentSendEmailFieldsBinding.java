package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.message.MessageViewModel;

/**
 * Binding for fragment_send_email_fields: the scrolling column the field rows go into and the send
 * button, labelled by the view model and handled by the click listener.
 */
public abstract class FragmentSendEmailFieldsBinding extends ViewDataBinding {
  public final Button btnSend;

  public final LinearLayout container;

  public final ScrollView scrollView;

  protected View.OnClickListener clickListener;

  protected MessageViewModel viewModel;

  protected FragmentSendEmailFieldsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSend, LinearLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.container = container;
    this.scrollView = scrollView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(MessageViewModel viewModel);

  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public MessageViewModel getViewModel() {
    return viewModel;
  }
}
