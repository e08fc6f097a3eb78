/*
 * Binds a dictionary result layout whose root is a ConstraintLayout to typed fields: eight text
 * views, an image view, a nested RecyclerView and the root itself. Each inflate overload inflates
 * the layout and hands the root to bind, which can also be used on a tree already inflated from
 * that layout. bind resolves ten children by id, reuses the root for one field, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class DictionaryResultShowAdapterLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView definitionExampleShowText;

    @NonNull
    public final TextView definitionPositionShowText;

    @NonNull
    public final TextView definitionShowText;

    @NonNull
    public final TextView firstFavouriteItemLineID;

    @NonNull
    public final TextView partOfSpeechTitleShow;

    @NonNull
    public final TextView phoneticTextShow;

    @NonNull
    public final ImageView speakDayOFWordShow;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView synomymsContentShowText;

    @NonNull
    public final TextView synomymsShowText;

    /**
     * Refers to the root, not a child, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout wordOFTheDayViewsParentLayout;

    @NonNull
    public final TextView wordSearchShow;

    private DictionaryResultShowAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView definitionExampleShowText,
            @NonNull TextView definitionPositionShowText, @NonNull TextView definitionShowText,
            @NonNull TextView firstFavouriteItemLineID, @NonNull TextView partOfSpeechTitleShow,
            @NonNull TextView phoneticTextShow, @NonNull ImageView speakDayOFWordShow,
            @NonNull RecyclerView synomymsContentShowText, @NonNull TextView synomymsShowText,
            @NonNull ConstraintLayout wordOFTheDayViewsParentLayout,
            @NonNull TextView wordSearchShow) {
        this.rootView = rootView;
        this.definitionExampleShowText = definitionExampleShowText;
        this.definitionPositionShowText = definitionPositionShowText;
        this.definitionShowText = definitionShowText;
        this.firstFavouriteItemLineID = firstFavouriteItemLineID;
        this.partOfSpeechTitleShow = partOfSpeechTitleShow;
        this.phoneticTextShow = phoneticTextShow;
        this.speakDayOFWordShow = speakDayOFWordShow;
        this.synomymsContentShowText = synomymsContentShowText;
        this.synomymsShowText = synomymsShowText;
        this.wordOFTheDayViewsParentLayout = wordOFTheDayViewsParentLayout;
        this.wordSearchShow = wordSearchShow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DictionaryResultShowAdapterLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DictionaryResultShowAdapterLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with false lets the inflater build layout params for that parent while
        // leaving the root detached. The branch below attaches it only on request, and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dictionary_result_show_adapter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DictionaryResultShowAdapterLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ten lookups run in field order, and id is updated before each. If phoneticTextShow is
        // missing, the five lookups before it have run and the break leaves id at
        // R.id.phoneticTextShow. speakDayOFWordShow and the later views are never searched.
        missingId: {
            id = R.id.definitionExampleShowText;
            TextView definitionExampleShowText = ViewBindings.findChildViewById(rootView, id);
            if (definitionExampleShowText == null) {
                break missingId;
            }

            id = R.id.definitionPositionShowText;
            TextView definitionPositionShowText = ViewBindings.findChildViewById(rootView, id);
            if (definitionPositionShowText == null) {
                break missingId;
            }

            id = R.id.definitionShowText;
            TextView definitionShowText = ViewBindings.findChildViewById(rootView, id);
            if (definitionShowText == null) {
                break missingId;
            }

            id = R.id.firstFavouriteItemLineID;
            TextView firstFavouriteItemLineID = ViewBindings.findChildViewById(rootView, id);
            if (firstFavouriteItemLineID == null) {
                break missingId;
            }

            id = R.id.partOfSpeechTitleShow;
            TextView partOfSpeechTitleShow = ViewBindings.findChildViewById(rootView, id);
            if (partOfSpeechTitleShow == null) {
                break missingId;
            }

            id = R.id.phoneticTextShow;
            TextView phoneticTextShow = ViewBindings.findChildViewById(rootView, id);
            if (phoneticTextShow == null) {
                break missingId;
            }

            id = R.id.speakDayOFWordShow;
            ImageView speakDayOFWordShow = ViewBindings.findChildViewById(rootView, id);
            if (speakDayOFWordShow == null) {
                break missingId;
            }

            id = R.id.synomymsContentShowText;
            // The result is cast to RecyclerView on assignment, so a view with this id of another
            // type throws ClassCastException instead of the missing-view error.
            RecyclerView synomymsContentShowText = ViewBindings.findChildViewById(rootView, id);
            if (synomymsContentShowText == null) {
                break missingId;
            }

            id = R.id.synomymsShowText;
            TextView synomymsShowText = ViewBindings.findChildViewById(rootView, id);
            if (synomymsShowText == null) {
                break missingId;
            }

            // Reuses the root without a lookup, so this step never breaks out. The root is cast to
            // ConstraintLayout here and again in the constructor call.
            ConstraintLayout wordOFTheDayViewsParentLayout = (ConstraintLayout) rootView;

            id = R.id.wordSearchShow;
            TextView wordSearchShow = ViewBindings.findChildViewById(rootView, id);
            if (wordSearchShow == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; rootView is passed twice, as the root and
            // as wordOFTheDayViewsParentLayout.
            return new DictionaryResultShowAdapterLayoutBinding((ConstraintLayout) rootView,
                    definitionExampleShowText, definitionPositionShowText, definitionShowText,
                    firstFavouriteItemLineID, partOfSpeechTitleShow, phoneticTextShow,
                    speakDayOFWordShow, synomymsContentShowText, synomymsShowText,
                    wordOFTheDayViewsParentLayout, wordSearchShow);
        }
        // getResourceName turns the id of the first missing view into its package:type/entry name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
