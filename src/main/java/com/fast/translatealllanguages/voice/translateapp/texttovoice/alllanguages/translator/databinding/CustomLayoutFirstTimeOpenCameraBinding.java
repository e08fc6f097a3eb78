/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed fields for one button and two
 * text views. Either inflate overload inflates the layout and passes the root to bind. bind can
 * also be called on a tree already inflated from the same layout. bind finds every child before
 * building the instance, so a returned instance never holds a null field.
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
import com.google.android.material.button.MaterialButton;

public final class CustomLayoutFirstTimeOpenCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton chooseLanguageButtonDialog;

    @NonNull
    public final TextView contentFIrstTimeDialog;

    @NonNull
    public final TextView titleFirstTieDialog;

    private CustomLayoutFirstTimeOpenCameraBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton chooseLanguageButtonDialog,
            @NonNull TextView contentFIrstTimeDialog, @NonNull TextView titleFirstTieDialog) {
        this.rootView = rootView;
        this.chooseLanguageButtonDialog = chooseLanguageButtonDialog;
        this.contentFIrstTimeDialog = contentFIrstTimeDialog;
        this.titleFirstTieDialog = titleFirstTieDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLayoutFirstTimeOpenCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is not attached and gets no layout params from a
        // parent; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLayoutFirstTimeOpenCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it, and the
        // root is never attached here. Attaching happens only in the branch below, and a true
        // attachToParent with a null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.custom_layout_first_time_open_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLayoutFirstTimeOpenCameraBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a null result breaks out with id naming
        // that view. For example, a missing contentFIrstTimeDialog leaves id at
        // R.id.contentFIrstTimeDialog, and titleFirstTieDialog is never searched.
        missingId: {
            id = R.id.chooseLanguageButtonDialog;
            MaterialButton chooseLanguageButtonDialog = ViewBindings.findChildViewById(rootView, id);
            if (chooseLanguageButtonDialog == null) {
                break missingId;
            }

            id = R.id.contentFIrstTimeDialog;
            TextView contentFIrstTimeDialog = ViewBindings.findChildViewById(rootView, id);
            if (contentFIrstTimeDialog == null) {
                break missingId;
            }

            id = R.id.titleFirstTieDialog;
            TextView titleFirstTieDialog = ViewBindings.findChildViewById(rootView, id);
            if (titleFirstTieDialog == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a
            // ConstraintLayout.
            return new CustomLayoutFirstTimeOpenCameraBinding((ConstraintLayout) rootView,
                    chooseLanguageButtonDialog, contentFIrstTimeDialog, titleFirstTieDialog);
        }
        // Reached only by a break; getResourceName turns the stored id into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
