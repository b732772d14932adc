/*
 * Base class for a single info text; it keeps only a nullable presenter, which InfoTextBinding
 * sets and reads for text and centering.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoTextViewPresenter;

public abstract class AbstractInfoTextBinding extends ViewDataBinding {

    @Nullable
    protected InfoTextViewPresenter presenter;

    protected AbstractInfoTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
