/*
 * Binds the main container layout, tinting the root layout's background with the view model's
 * background color LiveData. That LiveData is observed as local field 0: a change sets bit 0x1,
 * setViewModel sets 0x4 and invalidateAll sets 0x8, and any of these makes executeBindings
 * register the observer again and apply the color. The constructor binds the included info-view
 * chip through InfoViewChipBinding.bind when that view exists. setNavListener only stores its
 * value.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ar.unifetv.app.R;

import app.adapters.ColorConverter;
import app.nav.NavContract;
import com.garbeno.abssstations.ui.main.MainViewModel;

public class InfoViewContainerBinding extends AbstractMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views reached by id fill slots 1 and 2; the private constructor takes slot 0 as the root
     * ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.infoView, 1);
        VIEW_IDS.put(R.id.frame_container, 2);
    }

    // One bit per observed field and variable; 0x8 forces a full rebind
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public InfoViewContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout, the info view and the frame container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private InfoViewContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field, index 0, which is the background color LiveData watched through
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                ,  bindings[1] != null ? InfoViewChipBinding.bind((View) bindings[1]) : null
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the background color LiveData registered in
                // executeBindings.
                return onChangeBackgroundColor((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundColor(LiveData<Integer> object, int fieldId) {
        // Only a change reported with field id 0 marks the color dirty. Returning true lets the
        // base class schedule the rebind, because this method does not request one itself.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |=  0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the nav listener and id 14 is the view model; any other id returns false.
        if (9 == variableId) {
            setNavListener((NavContract) variable);
        }
        else if (14 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x8, which is part of the 0xD mask, so the next pass
            // re-registers the LiveData and sets the color.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a LiveData change arriving during this pass
            // sets 0x1 again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel viewModel = this.viewModel;
        Integer backgroundColor = null;
        LiveData<Integer> viewModelBackgroundColor = null;

        // 0xD is 0x1 (color changed), 0x4 (new view model) and 0x8 (full rebind). For example,
        // after setViewModel the flags are 0x4, and 0x4 & 0xD is nonzero, so the color is read
        // again.
        if ((dirtyFlags & 0xDL) != 0) {

                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                // Runs even when the view model is null. Passing null drops the observer on slot
                // 0, and passing a new LiveData moves the observer to it.
                updateLiveDataRegistration(0, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    // getValue is null until a value has been posted, and that null is passed to
                    // ColorConverter as is.
                    backgroundColor = viewModelBackgroundColor.getValue();
                }
        }
        if ((dirtyFlags & 0xDL) != 0) {
            // View.setBackground exists only from API 16 (JELLY_BEAN), so older builds skip the
            // color.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootLayout.setBackground(ColorConverter.toDrawable(backgroundColor));
            }
        }
    }
    public void setNavListener(@Nullable NavContract NavListener) {
        // Sets no dirty bit and requests no rebind, so changing the nav listener never touches the
        // views.
        this.navListener = NavListener;
    }
    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Bit 0x4 makes the next pass re-register the LiveData of the new view model; property id
        // 14 is notified.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |=  0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
