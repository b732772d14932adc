/*
 * Finds and checks the children of the info-view chip layout. bind looks up five required child
 * views by id in a fixed order and builds an instance only if every one is found. The first view
 * that is missing stops the search, and bind throws a NullPointerException that names that view's
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.unifetv.app.R;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;

public final class InfoViewChipBinding {

    private InfoViewChipBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container,
        @NonNull Chip infoViewChip,
        @NonNull TextView tvInfoTitle,
        @NonNull TextView tvInfoView,
        @NonNull View view3
    ) {
    }

    @NonNull
    public static InfoViewChipBinding bind(@NonNull View rootView) {

        // Holds the id currently being looked up, so the throw after the block can report which
        // view was missing.
        int id;
        // Each missing view breaks out of this block, which skips the return and falls through to
        // the throw.
        missingId: {
            @NonNull LinearLayout container;
            id = R.id.container;
            // findChildViewById returns null when no child with this id exists, and that null
            // triggers the break.
            container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            @NonNull Chip infoViewChip;
            id = R.id.infoViewChip;
            infoViewChip = (Chip) ViewBindings.findChildViewById(rootView, R.id.infoViewChip);
            if (infoViewChip == null) {
                break missingId;
            }

            @NonNull TextView tvInfoTitle;
            id = R.id.tvInfoTitle;
            tvInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfoTitle);
            if (tvInfoTitle == null) {
                break missingId;
            }

            @NonNull TextView tvInfoView;
            id = R.id.tvInfoView;
            tvInfoView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInfoView);
            if (tvInfoView == null) {
                break missingId;
            }

            @NonNull View view3;
            id = R.id.view3;
            view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
            if (view3 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new InfoViewChipBinding((ConstraintLayout) rootView
                                             , container
                                             , infoViewChip
                                             , tvInfoTitle
                                             , tvInfoView
                                             , view3
            );
        }
        // Reached only through a break. For example, if tvInfoTitle is missing, id still holds
        // R.id.tvInfoTitle when the break happens, so the message names that view and the later
        // lookups never run.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
