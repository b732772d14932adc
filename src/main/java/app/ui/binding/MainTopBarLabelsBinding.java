/*
 * Binds the drawer-based main layout that has a labels top bar. Two LiveData values from
 * MainViewModel are observed: the background color as local field 0 (bit 0x1) and the UI-state
 * presenter as local field 1 (bit 0x2). The top-bar listener sets 0x4, the view model sets 0x10
 * and invalidateAll sets 0x20. executeBindings reads and re-registers each LiveData only when its
 * own bit, the view-model bit or the full bit is set, then sets the root background and pushes the
 * listener and presenter to the labels bar. The chronometer is switched off only on a full rebind.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ar.unifetv.app.R;

import app.adapters.ColorConverter;
import app.nav.NavContract;
import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarLabelsView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarViewPresenter;

public class MainTopBarLabelsBinding extends DrawerMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 to 6 are found by id. Slots 0, 1 and 2 are the drawer, the root ConstraintLayout
        // and the labels bar cast in the constructor.
        VIEW_IDS.put(R.id.frame_container, 3);
        VIEW_IDS.put(R.id.toolbar, 4);
        VIEW_IDS.put(R.id.topSeparator, 5);
        VIEW_IDS.put(R.id.drawerList, 6);
    }

    // One bit per observed field and variable; 0x20 forces a full rebind
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public MainTopBarLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, covering indices 0 to 6 read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private MainTopBarLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two local fields, the two LiveData values. The last argument is null because this layout
        // has the labels bar in place of the menu bar that MainTopBarMenuBinding passes in that
        // position.
        super(bindingComponent, root, 2
                , (DrawerLayout) bindings[0]
                , (RecyclerView) bindings[6]
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[4]
                , (TopBarLabelsView) bindings[2]
                , (View) bindings[5]
                , null
        );

        drawerLayout.setTag(null);
        // Kept privately as the view whose background follows the color LiveData.
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        topBarLabels.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the color LiveData and local field 1 is the UI-state LiveData,
            // matching the indices passed to updateLiveDataRegistration.
            case 0 :
                return onChangeBackgroundColor((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeTopViewPresenter((LiveData<TopBarViewPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundColor(LiveData<Integer> object, int fieldId) {
        // Only a whole-value change (field id 0) counts; returning true lets the base class
        // schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |=  0x1L;
        }
        return true;
    }
    private boolean onChangeTopViewPresenter(LiveData<TopBarViewPresenter> object, int fieldId) {
        // Same rule as for the color, but it sets bit 0x2, which refreshes only the presenter.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |=  0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 9 and 14 select the listener, the nav listener and the view model; any other id
        // returns false.
        if (13 == variableId) {
            setTopBarListener((TopBarListener) variable);
        }
        else if (9 == variableId) {
            setNavListener((NavContract) variable);
        }
        else if (14 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopBarListener(@Nullable TopBarListener TopBarListener) {
        this.topBarListener = TopBarListener;
        // Bit 0x4 affects only the listener step, so no LiveData is read again for this change.
        synchronized(this) {
            this.dirtyFlags |=  0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            // Bit 0x10 is part of both the 0x31 and 0x32 masks, so a new view model re-registers
            // and reads both LiveData values.
            this.dirtyFlags |=  0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setNavListener(@Nullable NavContract NavListener) {
        // Stored without a dirty bit or a rebind, so executeBindings never reads it.
        this.navListener = NavListener;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x20, which every mask in executeBindings includes, so
            // every step runs.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared together under the lock, so an update made during binding sets
            // new bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopBarListener topBarListener = this.topBarListener;
        MainViewModel viewModel = this.mainViewModel;
        Integer backgroundColor = null;
        TopBarViewPresenter topBarPresenter = null;
        LiveData<Integer> viewModelBackgroundColor = null;
        LiveData<TopBarViewPresenter> mainViewModelGetUiState = null;

        // 0x33 is 0x1, 0x2, 0x10 and 0x20. A change only to the listener (0x4) skips all LiveData
        // work.
        if ((dirtyFlags & 0x33L) != 0) {
            // 0x31 means color changed, new view model or full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                // Runs with null as well, so replacing the view model with null also drops the old
                // color observer.
                updateLiveDataRegistration(0, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    backgroundColor = viewModelBackgroundColor.getValue();
                }
            }
            // 0x32 means UI state changed, new view model or full rebind. For example, flags 0x2
            // read only the presenter and leave the background as it is.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    mainViewModelGetUiState = viewModel.getUiState();
                }
                updateLiveDataRegistration(1, mainViewModelGetUiState);


                // If the LiveData has no value yet, a null presenter is sent to the labels bar.
                if (mainViewModelGetUiState != null) {
                    topBarPresenter = mainViewModelGetUiState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setBackground needs API 16 (JELLY_BEAN), so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootLayout.setBackground(ColorConverter.toDrawable(backgroundColor));
            }
        }


        // Only on a full rebind, which includes the first pass from the constructor, so the
        // chronometer is switched off once per invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.topBarLabels.setChronometerEnabled(false);
        }
        // 0x24 means listener changed or full rebind. For example, flags 0x4 run this step and no
        // other.
        if ((dirtyFlags & 0x24L) != 0) {
            this.topBarLabels.setListener(topBarListener);
        }
        // The presenter is pushed under the same 0x32 mask that read it, so a stale value is never
        // written.
        if ((dirtyFlags & 0x32L) != 0) {
            this.topBarLabels.setPresenter(topBarPresenter);
        }
    }
}
