/*
 * Base class for the data binding of the email_field layout. It exposes the field's edit text and
 * its surrounding input layout, and holds a nullable MessageItem that subclasses apply through
 * setViewModel. The static inflate helpers inflate that layout and cast the result to this type;
 * the shorter overload passes DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.message.MessageItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractEmailFieldBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @Nullable
    protected MessageItem viewModel;

    protected AbstractEmailFieldBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText editText
        , TextInputLayout inputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(@Nullable MessageItem viewModel);

    @NonNull
    public static AbstractEmailFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractEmailFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding registered for R.layout.email_field extends this
        // class; otherwise it throws ClassCastException.
        return (AbstractEmailFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.email_field, root, attachToRoot, component);
    }

}
