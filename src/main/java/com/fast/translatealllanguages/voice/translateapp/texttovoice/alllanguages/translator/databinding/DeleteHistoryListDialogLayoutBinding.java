/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed fields for four text views. Both
 * inflate overloads inflate the layout and delegate to bind. bind resolves all four children
 * before building the instance and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class DeleteHistoryListDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelDeleteDialogButton;

    @NonNull
    public final TextView contentDeleteDialog;

    @NonNull
    public final TextView deleteDialogButton;

    @NonNull
    public final TextView titleDeleteDialog;

    private DeleteHistoryListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelDeleteDialogButton, @NonNull TextView contentDeleteDialog,
            @NonNull TextView deleteDialogButton, @NonNull TextView titleDeleteDialog) {
        this.rootView = rootView;
        this.cancelDeleteDialogButton = cancelDeleteDialogButton;
        this.contentDeleteDialog = contentDeleteDialog;
        this.deleteDialogButton = deleteDialogButton;
        this.titleDeleteDialog = titleDeleteDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteHistoryListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and the caller decides
        // where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeleteHistoryListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent only shapes the root's layout params here; the root is added only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.delete_history_list_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteHistoryListDialogLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If cancelDeleteDialogButton is missing, the block exits at the first check with id equal
        // to R.id.cancelDeleteDialogButton, and none of the other three views is looked up.
        missingId: {
            id = R.id.cancelDeleteDialogButton;
            TextView cancelDeleteDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelDeleteDialogButton == null) {
                break missingId;
            }

            id = R.id.contentDeleteDialog;
            TextView contentDeleteDialog = ViewBindings.findChildViewById(rootView, id);
            if (contentDeleteDialog == null) {
                break missingId;
            }

            id = R.id.deleteDialogButton;
            TextView deleteDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteDialogButton == null) {
                break missingId;
            }

            id = R.id.titleDeleteDialog;
            TextView titleDeleteDialog = ViewBindings.findChildViewById(rootView, id);
            if (titleDeleteDialog == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new DeleteHistoryListDialogLayoutBinding((ConstraintLayout) rootView,
                    cancelDeleteDialogButton, contentDeleteDialog, deleteDialogButton,
                    titleDeleteDialog);
        }
        // Reached only by a break, with id still holding the view that was not found, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
