/*
 * Binds a presenter to a single TextView, setting its text and whether it is centered.
 * setPresenter sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and clears both
 * bits under the lock, and any pending bit refreshes both the text and the centering together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextViewAdapter;
import app.bindings.ViewAdapters;
import com.garbeno.abssstations.ui.component.InfoTextViewPresenter;

public class InfoTextBinding extends AbstractInfoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    // 0x1: presenter changed, 0x2: full rebind
    private long dirtyFlags = -1L;

    @NonNull
    private final TextView infoText;

    public InfoTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the TextView that the private constructor reads at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    private InfoTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
        );

        // The base class exposes no views, so the text view is kept privately here.
        infoText = (TextView) bindings[0];
        infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {}
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11, the presenter, is accepted; every other id returns false.
        if (11 == variableId) {
            setPresenter((InfoTextViewPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The flag is updated under the lock before the rebind request, so executeBindings sees the
     * change.
     */
    public void setPresenter(@Nullable InfoTextViewPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |=  0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask always matches.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared atomically, so a presenter set during binding schedules a new
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean presenterCentered = false;
        InfoTextViewPresenter presenter = this.presenter;
        String presenterText = null;

        // 0x3 covers both bits this class uses, so any pending change reads the presenter again.
        if ((dirtyFlags & 0x3L) != 0) {


                // Without a presenter the view gets null text and is not centered.
                if (presenter != null) {
                    presenterCentered = presenter.getCentered();
                    presenterText = presenter.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and centering are applied together, so the two never come from different
            // presenters.
            TextViewAdapter.setText(this.infoText, presenterText);
            ViewAdapters.setCentered(this.infoText, presenterCentered);
        }
    }
}
