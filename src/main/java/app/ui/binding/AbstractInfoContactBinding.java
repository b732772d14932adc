/*
 * Base class for an info-contact row: a LinearLayout holding an icon and a text. It stores the
 * three views from the constructor and keeps a nullable holder and presenter. InfoContactBinding
 * assigns these in its setters and reads them when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoContactPresenter;
import com.garbeno.abssstations.ui.component.InfoContactViewHolder;

public abstract class AbstractInfoContactBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout infoContact;

    @NonNull
    public final ImageView ivContact;

    @NonNull
    public final TextView tvContact;

    /**
     * Source of the row's click handling; a null holder leaves the row without a click listener.
     */
    @Nullable
    protected InfoContactViewHolder holder;

    /**
     * Source of the icon resource and the text shown in the row.
     */
    @Nullable
    protected InfoContactPresenter presenter;

    protected AbstractInfoContactBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout infoContact
        , ImageView ivContact
        , TextView tvContact
    ) {
        super(bindingComponent, root, localFieldCount);
        this.infoContact = infoContact;
        this.ivContact = ivContact;
        this.tvContact = tvContact;
    }
}
