/*
 * Concrete binding for the main layout that observes two LiveData values from the view model and
 * applies them to the root background and the top bar presenter. Setters and LiveData callbacks
 * set bits in mDirtyFlags. executeBindings copies and clears the mask, re-registers each observed
 * LiveData when the view model or that value changed, reads the current values, and updates only
 * the views whose bits are set. Until a view model is set, only null values reach the views.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class MainBindingImpl extends MainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Unbound views get fixed slots 2 to 4. The root and the top bar take slots 0 and 1.
    sViewsWithIds.put(R.id.frame_container, 2);
    sViewsWithIds.put(R.id.bottomView, 3);
    sViewsWithIds.put(R.id.arBottomView, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 background LiveData changed, 0x2 ui-state LiveData changed, 0x4 top bar listener,
   * 0x10 view model, 0x20 full refresh from invalidateAll.
   */
  private long mDirtyFlags = -1;

  public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Reached through onFieldChange when the LiveData in local slot 0 emits. Only field id 0, the
   * whole value, sets the bit and returns true, and true makes the binding schedule a rebind.
   */
  private boolean onChangeMainBackgroundColor(
      LiveData<Integer> object, int fieldId) {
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
    boolean variableSet = true;
    // Any id not matched returns false. A value of the wrong type throws ClassCastException at the
    // cast.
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
    this.topBarListener = topBarListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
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
    // Local field ids are the slot numbers given to updateLiveDataRegistration in executeBindings:
    // 0 for the background color and 1 for the ui state.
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
    TopBarListener topBarListener = this.topBarListener;
    MainViewModel mainViewModel = this.mainViewModel;
    Integer backgroundColor = null;
    LiveData<Integer> mainViewModelBackgroundColor = null;
    TopBarViewPresenter topBarPresenter = null;
    // 0x33 joins the two inner tests: view model, full refresh, or either LiveData change.
    if ((dirtyFlags & 0x33L) != 0) {
      LiveData<TopBarViewPresenter> mainViewModelUiState = null;
      // For example, after setMainViewModel the mask is 0x10, so this branch and the 0x32 branch
      // both run, and both LiveData are fetched and registered again.
      if ((dirtyFlags & 0x31L) != 0) {
        if (mainViewModel != null) {
          // The root background is taken from the value of getBackgroundColor().
          mainViewModelBackgroundColor = mainViewModel.getBackgroundColor();
        }
        // Registering null removes the previous observer in slot 0. So clearing or replacing the
        // view model stops updates from its old LiveData.
        updateLiveDataRegistration(0, mainViewModelBackgroundColor);
        if (mainViewModelBackgroundColor != null) {
          // getValue returns null until the LiveData holds a value, and that null then reaches the
          // background.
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
      // setBackground exists from API 16 on. On older builds the background is left as it is.
      if (getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
        this.rootLayout.setBackground(ColorConverter.toDrawable(backgroundColor));
      }
    }
    // The listener is applied only when it was set, or on a full refresh. A view model change
    // alone does not apply it.
    if ((dirtyFlags & 0x24L) != 0) {
      this.topBar.setListener(topBarListener);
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

  private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 2 reserves the two LiveData observer slots used in executeBindings.
    super(bindingComponent, root, 2, (ARBottomView) bindings[4], (LinearLayout) bindings[3],
        (FrameLayout) bindings[2], (TopBarView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topBar.setTag(null);
    setRootTag(root);
    // Makes the first pass fetch both LiveData and apply the listener.
    invalidateAll();
  }
}
