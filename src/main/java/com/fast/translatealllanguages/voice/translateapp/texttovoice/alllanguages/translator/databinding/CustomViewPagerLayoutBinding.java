/*
 * Binds a pager page layout whose root is a ConstraintLayout to typed fields for three guidelines,
 * an image view and two text views. Either inflate overload inflates the layout and forwards the
 * root to bind, which also works on a tree already inflated from the same layout. bind looks the
 * children up one by one and throws a NullPointerException naming the first id not found, so a
 * returned instance never holds a null field.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class CustomViewPagerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are bound like any other child, so removing one from the layout makes bind throw
     * even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline bottomGuideLine;

    @NonNull
    public final Guideline centerGuideLine;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final AppCompatImageView howToUseCenterImageLoad;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final Guideline topGuideLine;

    private CustomViewPagerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideLine, @NonNull Guideline centerGuideLine,
            @NonNull TextView contentTextView, @NonNull AppCompatImageView howToUseCenterImageLoad,
            @NonNull TextView titleTextView, @NonNull Guideline topGuideLine) {
        this.rootView = rootView;
        this.bottomGuideLine = bottomGuideLine;
        this.centerGuideLine = centerGuideLine;
        this.contentTextView = contentTextView;
        this.howToUseCenterImageLoad = howToUseCenterImageLoad;
        this.titleTextView = titleTextView;
        this.topGuideLine = topGuideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false: the root is not attached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with false lets the inflater fit the root's layout params to that parent
        // without adding it. Adding happens only in the branch below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.custom_view_pager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomViewPagerLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and each first stores its id. For example, if
        // howToUseCenterImageLoad is absent, id holds R.id.howToUseCenterImageLoad at the break,
        // and titleTextView and topGuideLine are not searched.
        missingId: {
            id = R.id.bottomGuideLine;
            Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideLine == null) {
                break missingId;
            }

            id = R.id.centerGuideLine;
            Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideLine == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.howToUseCenterImageLoad;
            // The result is cast to the assignment's type, so a view with this id that is not an
            // AppCompatImageView fails with ClassCastException rather than the missing-view error.
            AppCompatImageView howToUseCenterImageLoad = ViewBindings.findChildViewById(rootView, id);
            if (howToUseCenterImageLoad == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.topGuideLine;
            Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (topGuideLine == null) {
                break missingId;
            }

            return new CustomViewPagerLayoutBinding((ConstraintLayout) rootView, bottomGuideLine,
                    centerGuideLine, contentTextView, howToUseCenterImageLoad, titleTextView,
                    topGuideLine);
        }
        // Reached only by a break; getResourceName resolves the stored id to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
