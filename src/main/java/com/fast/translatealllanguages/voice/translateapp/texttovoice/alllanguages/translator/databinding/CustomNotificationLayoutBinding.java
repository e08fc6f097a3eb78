/*
 * Binds a notification layout whose root is a LinearLayout to typed fields for three image views,
 * a nested layout, two text views and the root itself. Either inflate overload inflates the layout
 * and forwards the root to bind, which also works on a tree already inflated from that layout.
 * bind throws a NullPointerException naming the first required child it cannot find, so a returned
 * instance has every field set.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class CustomNotificationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appImageButton;

    @NonNull
    public final ImageView cameraButtonIcon;

    @NonNull
    public final ImageView conversationIcon;

    /**
     * Holds the root view itself, not a child found by id, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout paret;

    @NonNull
    public final LinearLayout textTranslation;

    @NonNull
    public final TextView translateButton;

    @NonNull
    public final TextView txtUserEnterText;

    private CustomNotificationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView appImageButton, @NonNull ImageView cameraButtonIcon,
            @NonNull ImageView conversationIcon, @NonNull LinearLayout paret,
            @NonNull LinearLayout textTranslation, @NonNull TextView translateButton,
            @NonNull TextView txtUserEnterText) {
        this.rootView = rootView;
        this.appImageButton = appImageButton;
        this.cameraButtonIcon = cameraButtonIcon;
        this.conversationIcon = conversationIcon;
        this.paret = paret;
        this.textTranslation = textTranslation;
        this.translateButton = translateButton;
        this.txtUserEnterText = txtUserEnterText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing supplies layout params to the root and nothing attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToParent only decides whether the next step adds the root, and a true value with a
        // null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.custom_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomNotificationLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each lookup so that the failure path after the block reports the
        // view that was missing. The first absent child, in lookup order, is the one named.
        missingId: {
            id = R.id.appImageButton;
            ImageView appImageButton = ViewBindings.findChildViewById(rootView, id);
            if (appImageButton == null) {
                break missingId;
            }

            id = R.id.cameraButtonIcon;
            ImageView cameraButtonIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraButtonIcon == null) {
                break missingId;
            }

            id = R.id.conversationIcon;
            ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
            if (conversationIcon == null) {
                break missingId;
            }

            // No lookup happens here because the root is reused for paret, so this step cannot
            // break out. The cast still throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout paret = (LinearLayout) rootView;

            id = R.id.textTranslation;
            LinearLayout textTranslation = ViewBindings.findChildViewById(rootView, id);
            if (textTranslation == null) {
                break missingId;
            }

            id = R.id.translateButton;
            TextView translateButton = ViewBindings.findChildViewById(rootView, id);
            if (translateButton == null) {
                break missingId;
            }

            id = R.id.txtUserEnterText;
            TextView txtUserEnterText = ViewBindings.findChildViewById(rootView, id);
            if (txtUserEnterText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; rootView is passed twice, once as the
            // root and once as paret.
            return new CustomNotificationLayoutBinding((LinearLayout) rootView, appImageButton,
                    cameraButtonIcon, conversationIcon, paret, textTranslation, translateButton,
                    txtUserEnterText);
        }
        // getResourceName turns the stored id into a package:type/entry name, so the message names
        // the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
