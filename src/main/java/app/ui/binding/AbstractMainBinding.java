/*
 * Base class for the main container binding, holding a nullable nav listener and MainViewModel.
 * InfoViewContainerBinding sets both and reads only the view model when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.nav.NavContract;
import com.garbeno.abssstations.ui.main.MainViewModel;

public abstract class AbstractMainBinding extends ViewDataBinding {

    @Nullable
    protected NavContract navListener;

    @Nullable
    protected MainViewModel viewModel;

    protected AbstractMainBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer
        , InfoViewChipBinding infoView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
