/*
 * Binds a toast layout whose root is a CardView to typed fields for an image and two text views.
 * Both inflate overloads end in bind. bind looks up the three children in turn and either returns
 * a fully populated instance or throws a NullPointerException naming the first missing view.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class CustomToastShowLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageTickToast;

    @NonNull
    public final TextView textTitleToast;

    @NonNull
    public final TextView textUndoToast;

    private CustomToastShowLayoutBinding(@NonNull CardView rootView,
            @NonNull ImageView imageTickToast, @NonNull TextView textTitleToast,
            @NonNull TextView textUndoToast) {
        this.rootView = rootView;
        this.imageTickToast = imageTickToast;
        this.textTitleToast = textTitleToast;
        this.textUndoToast = textUndoToast;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller places getRoot() in a container or uses it on its
        // own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attaching is left to the branch below, and a true attachToParent with a null parent
        // throws a NullPointerException there.
        View root = inflater.inflate(R.layout.custom_toast_show_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastShowLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // When a lookup returns null, the break skips construction and leaves id at the view that
        // was not found. For example, a missing textTitleToast means textUndoToast is never
        // searched.
        missingId: {
            id = R.id.imageTickToast;
            ImageView imageTickToast = ViewBindings.findChildViewById(rootView, id);
            if (imageTickToast == null) {
                break missingId;
            }

            id = R.id.textTitleToast;
            TextView textTitleToast = ViewBindings.findChildViewById(rootView, id);
            if (textTitleToast == null) {
                break missingId;
            }

            id = R.id.textUndoToast;
            TextView textUndoToast = ViewBindings.findChildViewById(rootView, id);
            if (textUndoToast == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the view passed to bind is not a
            // CardView.
            return new CustomToastShowLayoutBinding((CardView) rootView, imageTickToast,
                    textTitleToast, textUndoToast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
