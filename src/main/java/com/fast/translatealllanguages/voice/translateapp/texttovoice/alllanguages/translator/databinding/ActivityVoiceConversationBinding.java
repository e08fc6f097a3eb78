/*
 * Wraps the inflated activity_voice_conversation layout and holds direct references to its root
 * ConstraintLayout and eighteen of its child views, so callers reach them through fields instead
 * of repeated lookups. Both inflate overloads funnel into bind, which finds each child by its
 * resource ID beneath the root. If a child is absent, bind stops at it and throws a
 * NullPointerException that names it. Only after every lookup succeeds is the root cast to
 * ConstraintLayout and passed with the children to the private constructor, so any instance that
 * exists has every field filled.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityVoiceConversationBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot; its type matches the
   * cast bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressConversation;

  @NonNull
  public final ConstraintLayout bottomMicButtonLayout;

  @NonNull
  public final AppCompatImageView copyMultipleLiveChatButton;

  @NonNull
  public final ImageView crossHistoryButton;

  @NonNull
  public final AppCompatImageView deleteFavButton;

  @NonNull
  public final ImageView fromMicVoiceButton;

  @NonNull
  public final MaterialTextView fromSpinnerTextLangSelector;

  @NonNull
  public final TextView hintTextTapToButtons;

  @NonNull
  public final ConstraintLayout languageSelectorTopLayout;

  @NonNull
  public final RecyclerView liveVoiceChatRec;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class the layout places under
   * main_ads_banner; anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View mainAdsBanner;

  @NonNull
  public final TextView selectionShowText;

  @NonNull
  public final AppCompatImageView shareMultipleLiveChatButton;

  @NonNull
  public final AppCompatImageView swapLangBtn;

  @NonNull
  public final TextView titleConversation;

  @NonNull
  public final ImageView toMicVoiceButton;

  @NonNull
  public final MaterialTextView toSpinnerTextLangSelector;

  @NonNull
  public final ConstraintLayout toolBarConversation;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * does no checks of its own, relying on bind having already rejected any null.
   */
  private ActivityVoiceConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressConversation, @NonNull ConstraintLayout bottomMicButtonLayout,
      @NonNull AppCompatImageView copyMultipleLiveChatButton,
      @NonNull ImageView crossHistoryButton, @NonNull AppCompatImageView deleteFavButton,
      @NonNull ImageView fromMicVoiceButton, @NonNull MaterialTextView fromSpinnerTextLangSelector,
      @NonNull TextView hintTextTapToButtons,
      @NonNull ConstraintLayout languageSelectorTopLayout, @NonNull RecyclerView liveVoiceChatRec,
      @NonNull View mainAdsBanner, @NonNull TextView selectionShowText,
      @NonNull AppCompatImageView shareMultipleLiveChatButton,
      @NonNull AppCompatImageView swapLangBtn, @NonNull TextView titleConversation,
      @NonNull ImageView toMicVoiceButton,
      @NonNull MaterialTextView toSpinnerTextLangSelector,
      @NonNull ConstraintLayout toolBarConversation) {
    this.rootView = rootView;
    this.backPressConversation = backPressConversation;
    this.bottomMicButtonLayout = bottomMicButtonLayout;
    this.copyMultipleLiveChatButton = copyMultipleLiveChatButton;
    this.crossHistoryButton = crossHistoryButton;
    this.deleteFavButton = deleteFavButton;
    this.fromMicVoiceButton = fromMicVoiceButton;
    this.fromSpinnerTextLangSelector = fromSpinnerTextLangSelector;
    this.hintTextTapToButtons = hintTextTapToButtons;
    this.languageSelectorTopLayout = languageSelectorTopLayout;
    this.liveVoiceChatRec = liveVoiceChatRec;
    this.mainAdsBanner = mainAdsBanner;
    this.selectionShowText = selectionShowText;
    this.shareMultipleLiveChatButton = shareMultipleLiveChatButton;
    this.swapLangBtn = swapLangBtn;
    this.titleConversation = titleConversation;
    this.toMicVoiceButton = toMicVoiceButton;
    this.toSpinnerTextLangSelector = toSpinnerTextLangSelector;
    this.toolBarConversation = toolBarConversation;
  }

  /**
   * Returns the same root object on every call, so it can be handed to setContentView or added to
   * a container once the binding exists.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller places it.
   */
  @NonNull
  public static ActivityVoiceConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a parent only supplies layout parameters for the
   * root; the explicit addView below does the attaching. A non-null parent is required whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityVoiceConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, from backPressConversation to toolBarConversation, and id
   * always holds the ID being checked. For example, with swapLangBtn absent, the next four lookups
   * never run and the exception names swapLangBtn's ID, even if titleConversation is also absent.
   */
  @NonNull
  public static ActivityVoiceConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backPressConversation;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing in that subtree carries the ID.
      ImageView backPressConversation = ViewBindings.findChildViewById(rootView, id);
      if (backPressConversation == null) {
        break missingId;
      }

      id = R.id.bottomMicButtonLayout;
      ConstraintLayout bottomMicButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMicButtonLayout == null) {
        break missingId;
      }

      id = R.id.copyMultipleLiveChatButton;
      AppCompatImageView copyMultipleLiveChatButton = ViewBindings.findChildViewById(rootView, id);
      if (copyMultipleLiveChatButton == null) {
        break missingId;
      }

      id = R.id.crossHistoryButton;
      ImageView crossHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (crossHistoryButton == null) {
        break missingId;
      }

      id = R.id.deleteFavButton;
      AppCompatImageView deleteFavButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteFavButton == null) {
        break missingId;
      }

      id = R.id.fromMicVoiceButton;
      ImageView fromMicVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (fromMicVoiceButton == null) {
        break missingId;
      }

      id = R.id.fromSpinnerTextLangSelector;
      MaterialTextView fromSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (fromSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.hintTextTapToButtons;
      TextView hintTextTapToButtons = ViewBindings.findChildViewById(rootView, id);
      if (hintTextTapToButtons == null) {
        break missingId;
      }

      id = R.id.languageSelectorTopLayout;
      ConstraintLayout languageSelectorTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectorTopLayout == null) {
        break missingId;
      }

      id = R.id.liveVoiceChatRec;
      RecyclerView liveVoiceChatRec = ViewBindings.findChildViewById(rootView, id);
      if (liveVoiceChatRec == null) {
        break missingId;
      }

      // The layout ID is main_ads_banner while the field is mainAdsBanner; if the XML ID is
      // renamed without this reference, the lookup returns null and bind throws.
      id = R.id.main_ads_banner;
      View mainAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsBanner == null) {
        break missingId;
      }

      id = R.id.selectionShowText;
      TextView selectionShowText = ViewBindings.findChildViewById(rootView, id);
      if (selectionShowText == null) {
        break missingId;
      }

      id = R.id.shareMultipleLiveChatButton;
      AppCompatImageView shareMultipleLiveChatButton = ViewBindings.findChildViewById(rootView, id);
      if (shareMultipleLiveChatButton == null) {
        break missingId;
      }

      id = R.id.swapLangBtn;
      AppCompatImageView swapLangBtn = ViewBindings.findChildViewById(rootView, id);
      if (swapLangBtn == null) {
        break missingId;
      }

      id = R.id.titleConversation;
      TextView titleConversation = ViewBindings.findChildViewById(rootView, id);
      if (titleConversation == null) {
        break missingId;
      }

      id = R.id.toMicVoiceButton;
      ImageView toMicVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (toMicVoiceButton == null) {
        break missingId;
      }

      id = R.id.toSpinnerTextLangSelector;
      MaterialTextView toSpinnerTextLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (toSpinnerTextLangSelector == null) {
        break missingId;
      }

      id = R.id.toolBarConversation;
      ConstraintLayout toolBarConversation = ViewBindings.findChildViewById(rootView, id);
      if (toolBarConversation == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups pass, so a missing child is reported
      // before a root of the wrong class would raise a ClassCastException.
      return new ActivityVoiceConversationBinding((ConstraintLayout) rootView, backPressConversation,
          bottomMicButtonLayout, copyMultipleLiveChatButton, crossHistoryButton, deleteFavButton,
          fromMicVoiceButton, fromSpinnerTextLangSelector, hintTextTapToButtons,
          languageSelectorTopLayout, liveVoiceChatRec, mainAdsBanner, selectionShowText,
          shareMultipleLiveChatButton, swapLangBtn, titleConversation, toMicVoiceButton,
          toSpinnerTextLangSelector, toolBarConversation);
    }
    // getResourceName turns the int held in id back into its package:type/entry name so the
    // message is readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller of bind or inflate never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
