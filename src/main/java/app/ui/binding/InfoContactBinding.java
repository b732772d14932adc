/*
 * Binds an info-contact row: the holder supplies the row's click listener, and the presenter
 * supplies the icon resource and the text. Each setter sets its own dirty bit, notifies the
 * property and requests a rebind. executeBindings takes and clears the bits under the object's
 * lock, recomputes only the values whose bit or the full-rebind bit is set, and then applies them
 * to the views. One click-listener object is created lazily and rebound to each new holder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextViewAdapter;
import app.bindings.ViewAdapters;
import com.garbeno.abssstations.ui.component.InfoContactPresenter;
import com.garbeno.abssstations.ui.component.InfoContactViewHolder;

public class InfoContactBinding extends AbstractInfoContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Created on first use and reused; bind points it at the current holder, so a rebind allocates
     * nothing new.
     */
    @Nullable
    private InfoContactClickListener clickListener;

    // 0x1: holder changed, 0x2: presenter changed, 0x4: full rebind
    private long dirtyFlags = -1L;

    public InfoContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots match the three views cast at indices 0 to 2 in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private InfoContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observable fields are tracked (0 local fields), which is why onFieldChange never has
        // a case to handle.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );

        // The tags are cleared once the views have been mapped, and setRootTag then links the root
        // view to this binding.
        infoContact.setTag(null);
        ivContact.setTag(null);
        tvContact.setTag(null);
        setRootTag(root);
        // dirtyFlags starts at -1 and is narrowed here to the full-rebind bit 0x4, which matches
        // both the 0x5 and 0x6 masks, so the first pass fills every view even if no setter has run
        // yet.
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
        // Id 3 selects the holder and id 11 the presenter. Any other id returns false so the
        // caller knows this binding does not take it, and a variable of the wrong type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setHolder((InfoContactViewHolder) variable);
        }
        else if (11 == variableId) {
            setPresenter((InfoContactPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHolder(@Nullable InfoContactViewHolder Holder) {
        this.holder = Holder;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a binding pass is kept for the next pass.
        synchronized(this) {
            this.dirtyFlags |=  0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Same sequence as setHolder, using bit 0x2 and property id 11.
     */
    public void setPresenter(@Nullable InfoContactPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |=  0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the constructor narrows
            // it.
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the flags rather than OR-ing into them, replacing any pending bits with 0x4.
            // Nothing is lost because 0x4 alone refreshes every view.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed atomically, so a setter that runs after this point sets
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InfoContactClickListener holderClickListener = null;
        InfoContactViewHolder holder = this.holder;
        int presenterImageResource = 0;
        InfoContactPresenter presenter = this.presenter;
        String presenterValue = null;

        // 0x5 means holder changed (0x1) or full rebind (0x4). After only setPresenter the flags
        // are 0x2: 0x2 & 0x5 is 0, so the click listener is left as it is, while 0x2 & 0x6 is 2,
        // so the icon and text are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null holder, holderClickListener stays null, and the call at 281 removes
                // any click listener from the row.
                if (holder != null) {
                    holderClickListener = (((clickListener == null) ? (clickListener = new InfoContactClickListener()) : clickListener).bind(holder));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null presenter leaves the image resource 0 and the text null, and both are
                // passed to the adapters as they are.
                if (presenter != null) {
                    // read presenter.imageResource
                    presenterImageResource = presenter.getImageResource();
                    // read presenter.value
                    presenterValue = presenter.getValue();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.infoContact.setOnClickListener(holderClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapters.setImageResource(this.ivContact, presenterImageResource);
            TextViewAdapter.setText(this.tvContact, presenterValue);
        }
    }
    public static class InfoContactClickListener implements View.OnClickListener{
        private InfoContactViewHolder holder;

        /**
         * Returns null for a null holder, so the result can go straight to setOnClickListener;
         * otherwise it returns this same instance.
         */
        public InfoContactClickListener bind(InfoContactViewHolder value) {
            this.holder = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The listener is attached only after bind received a non-null holder, so this
            // delegates to the most recently bound holder.
            this.holder.onClick(arg0);
        }
    }
}
