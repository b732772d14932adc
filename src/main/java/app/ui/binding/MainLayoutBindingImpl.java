/*
 * Second implementation of MainBinding, for a layout whose root is a RelativeLayout. It binds the
 * view model's background color LiveData to the root and its ui-state LiveData to the top bar
 * presenter. The view model setter and the two LiveData callbacks set bits in mDirtyFlags.
 * executeBindings copies and clears the mask, re-registers and reads the LiveData, and updates the
 * views those bits cover. setTopBarListener and setNavListener only store their values and request
 * no rebind.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ar.unifetv.app.R;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarListener;
import com.garbeno.abssstations.view.TopBarView;
import com.garbeno.abssstations.view.TopBarViewPresenter;

import app.adapters.ColorConverter;
import app.nav.NavContract;

public class MainLayoutBindingImpl extends MainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Unbound views take slots 2 to 4, in a different order from MainBindingImpl. The
    // constructor's casts depend on this order.
    sViewsWithIds.put(R.id.bottomView, 2);
    sViewsWithIds.put(R.id.arBottomView, 3);
    sViewsWithIds.put(R.id.frame_container, 4);
  }

  private final RelativeLayout rootLayout;

  /**
   * Bits: 0x1 background LiveData changed, 0x2 ui-state LiveData changed, 0x10 view model, 0x20
   * full refresh from invalidateAll.
   */
  private long mDirtyFlags = -1;

  public MainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private boolean onChangeMainBackgroundColor(
      LiveData<Integer> object, int fieldId) {
    // Only field id 0, a change of the whole value, marks the background dirty. Returning true
    // makes the binding schedule a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTopViewPresenter(
      LiveData<TopBarViewPresenter> object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id not matched returns false. A value of the wrong type throws ClassCastException at the
    // cast.
    boolean variableSet = true;
    if (13 == variableId) {
      setTopBarListener((TopBarListener) variable);
    } else if (9 == variableId) {
      setNavListener((NavContract) variable);
    } else if (14 == variableId) {
      setMainViewModel((MainViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopBarListener(TopBarListener topBarListener) {
    // Stores the value only. No dirty bit is set and no rebind is requested.
    this.topBarListener = topBarListener;
  }

  @Override
  public void setMainViewModel(MainViewModel mainViewModel) {
    this.mainViewModel = mainViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match those passed to updateLiveDataRegistration: 0 for the background color
    // and 1 for the ui state.
    switch (localFieldId) {
      case 0: {
        return onChangeMainBackgroundColor((LiveData<Integer>) object, fieldId);
      }
      case 1: {
        return onChangeTopViewPresenter((LiveData<TopBarViewPresenter>) object, fieldId);
      }
    }
    return false;
  }

  public void setNavListener(NavContract navListener) {
    this.navListener = navListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel mainViewModel = this.mainViewModel;
    Integer backgroundColor = null;
    LiveData<Integer> mainViewModelBackgroundColor = null;
    TopBarViewPresenter topBarPresenter = null;
    // For example, if only the ui-state LiveData emits, the mask is 0x2. The 0x32 branch reads the
    // presenter again, while the 0x31 branch and the background update below are both skipped, so
    // the root background keeps its earlier value.
    if ((dirtyFlags & 0x33L) != 0) {
      LiveData<TopBarViewPresenter> mainViewModelUiState = null;
      if ((dirtyFlags & 0x31L) != 0) {
        if (mainViewModel != null) {
          // The root background comes from the value of getBackgroundColor().
          mainViewModelBackgroundColor = mainViewModel.getBackgroundColor();
        }
        // Passing null removes the old observer in slot 0, so a replaced view model's LiveData
        // stops marking this binding dirty.
        updateLiveDataRegistration(0, mainViewModelBackgroundColor);
        if (mainViewModelBackgroundColor != null) {
          backgroundColor = mainViewModelBackgroundColor.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        if (mainViewModel != null) {
          mainViewModelUiState = mainViewModel.getUiState();
        }
        updateLiveDataRegistration(1, mainViewModelUiState);
        if (mainViewModelUiState != null) {
          topBarPresenter = mainViewModelUiState.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // setBackground exists from API 16 on. Older builds keep their current background.
      if (getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
        this.rootLayout.setBackground(ColorConverter.toDrawable(backgroundColor));
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.topBar.setPresenter(topBarPresenter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private MainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Here slot 3 is the ARBottomView, slot 2 the LinearLayout and slot 4 the FrameLayout,
    // matching sViewsWithIds above.
    super(bindingComponent, root, 2, (ARBottomView) bindings[3], (LinearLayout) bindings[2],
        (FrameLayout) bindings[4], (TopBarView) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
