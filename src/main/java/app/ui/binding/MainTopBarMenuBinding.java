/*
 * Binds the drawer-based main layout whose top bar is a TopBarWithMenuView. The background color
 * and UI-state presenter LiveData values from MainViewModel are observed as local fields 0 and 1
 * and set bits 0x1 and 0x2. setTopBarListener sets 0x4, setMainViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings takes and clears these bits under the lock,
 * re-registers and reads only the LiveData whose bits call for it, and then updates the root
 * background, the bar's listener and the bar's presenter. The nav listener is only stored.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ar.unifetv.app.R;

import app.adapters.ColorConverter;
import app.nav.NavContract;
import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarViewPresenter;
import com.garbeno.abssstations.view.TopBarWithMenuView;

public class MainTopBarMenuBinding extends DrawerMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 are the drawer, the root layout and the menu
        // bar.
        VIEW_IDS.put(R.id.frame_container, 3);
        VIEW_IDS.put(R.id.drawerList, 4);
    }

    // One bit per observed field and variable; 0x20 forces a full rebind
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public MainTopBarMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4, as read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private MainTopBarMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The toolbar, labels bar and separator positions get null because this layout does not
        // have them; the menu bar from slot 2 goes last.
        super(bindingComponent, root, 2
                , (DrawerLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[3]
                , null
                , null
                , null
                , (TopBarWithMenuView) bindings[2]
        );

        drawerLayout.setTag(null);
        // The root ConstraintLayout is kept privately because its background follows the color
        // LiveData.
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        topBarWithMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Indices 0 and 1 match the slots passed to updateLiveDataRegistration for the color
            // and the UI state.
            case 0 :
                return onChangeBackgroundColor((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeTopViewPresenter((LiveData<TopBarViewPresenter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundColor(LiveData<Integer> object, int fieldId) {
        // A change with any field id other than 0 is ignored; true lets the base class request the
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |=  0x1L;
        }
        return true;
    }
    private boolean onChangeTopViewPresenter(LiveData<TopBarViewPresenter> object, int fieldId) {
        // Sets 0x2, so only the presenter step runs for a UI-state change.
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
        // Same variable ids as the labels binding: 13 is the listener, 9 the nav listener and 14
        // the view model.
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
        // Only the listener step matches 0x4; no LiveData is touched.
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
            // 0x10 is in both LiveData masks, so both observers move to the new view model's
            // LiveData.
            this.dirtyFlags |=  0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setNavListener(@Nullable NavContract NavListener) {
        // No bit and no rebind, so this value never reaches a view.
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
            // Assignment, not OR: the full-rebind bit 0x20 is part of every mask below.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, matching the setters' locking.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopBarListener topBarListener = this.topBarListener;
        MainViewModel viewModel = this.mainViewModel;
        Integer backgroundColor = null;
        TopBarViewPresenter topBarPresenter = null;
        LiveData<Integer> viewModelBackgroundColor = null;
        LiveData<TopBarViewPresenter> mainViewModelGetUiState = null;

        // 0x33 skips all LiveData work when only the listener changed.
        if ((dirtyFlags & 0x33L) != 0) {
            // 0x31: color changed, view model changed or full rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                // Called even with null, so the old color observer is dropped when the view model
                // becomes null.
                updateLiveDataRegistration(0, viewModelBackgroundColor);


                if (viewModelBackgroundColor != null) {
                    backgroundColor = viewModelBackgroundColor.getValue();
                }
            }
            // 0x32: UI state changed, view model changed or full rebind.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    mainViewModelGetUiState = viewModel.getUiState();
                }
                updateLiveDataRegistration(1, mainViewModelGetUiState);


                // An unset LiveData gives a null presenter, which is passed on to the bar as is.
                if (mainViewModelGetUiState != null) {
                    topBarPresenter = mainViewModelGetUiState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setBackground needs API 16 (JELLY_BEAN), so older builds leave the background as it
            // is.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootLayout.setBackground(ColorConverter.toDrawable(backgroundColor));
            }
        }



        // Unlike the labels binding, no chronometer step runs on a full rebind. 0x24 means
        // listener changed or full rebind; for example, flags 0x20 run this step and the two
        // before it.
        if ((dirtyFlags & 0x24L) != 0) {
            this.topBarWithMenu.setListener(topBarListener);
        }
        // The presenter is written under the same 0x32 mask that read it; flags 0x1 alone leave
        // the bar as it is.
        if ((dirtyFlags & 0x32L) != 0) {
            this.topBarWithMenu.setPresenter(topBarPresenter);
        }
    }
}
