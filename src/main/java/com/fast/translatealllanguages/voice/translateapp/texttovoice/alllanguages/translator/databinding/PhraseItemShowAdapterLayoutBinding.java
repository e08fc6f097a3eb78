/*
 * Binds the phrase_item_show_adapter_layout resource: a ConstraintLayout root and thirteen
 * children found by id. These include text views, image buttons, nested ConstraintLayouts, a
 * ProgressBar and a plain View. Both inflate overloads finish in bind, which checks the children
 * one after another and stops at the first missing id with a NullPointerException naming it. Each
 * bind call walks the tree thirteen times. Keeping the returned binding next to its view and
 * reusing it avoids repeating those lookups for the same tree. All references are final and set
 * once by the private constructor.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class PhraseItemShowAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowUpDownIcon;

  /**
   * Typed as ImageView, so the view at this id may be an ImageView or any subclass such as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView copyResultPhraseText;

  @NonNull
  public final ConstraintLayout enterTextSpeakLayout;

  @NonNull
  public final ConstraintLayout iconLayoutResultPhrase;

  @NonNull
  public final TextView itemNameShow;

  @NonNull
  public final ConstraintLayout itemPhraseClick;

  /**
   * Held only as View, so this id may be on any view type.
   */
  @NonNull
  public final View liveViewBottomShow;

  /**
   * A ProgressBar is required here; a different view at this id would throw ClassCastException
   * during bind.
   */
  @NonNull
  public final ProgressBar loadingPhrase;

  @NonNull
  public final TextView resultPhraseItem;

  @NonNull
  public final ConstraintLayout resultPhraseLayout;

  @NonNull
  public final ImageView shareResultPhraseBtn;

  @NonNull
  public final AppCompatImageView speakStopEnterUser;

  @NonNull
  public final AppCompatImageView speakTextEnterUser;

  /**
   * Called only from bind once all thirteen lookups have succeeded; the argument order must match
   * the order of the fields passed there.
   */
  private PhraseItemShowAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowUpDownIcon, @NonNull ImageView copyResultPhraseText,
      @NonNull ConstraintLayout enterTextSpeakLayout,
      @NonNull ConstraintLayout iconLayoutResultPhrase, @NonNull TextView itemNameShow,
      @NonNull ConstraintLayout itemPhraseClick, @NonNull View liveViewBottomShow,
      @NonNull ProgressBar loadingPhrase, @NonNull TextView resultPhraseItem,
      @NonNull ConstraintLayout resultPhraseLayout, @NonNull ImageView shareResultPhraseBtn,
      @NonNull AppCompatImageView speakStopEnterUser,
      @NonNull AppCompatImageView speakTextEnterUser) {
    this.rootView = rootView;
    this.arrowUpDownIcon = arrowUpDownIcon;
    this.copyResultPhraseText = copyResultPhraseText;
    this.enterTextSpeakLayout = enterTextSpeakLayout;
    this.iconLayoutResultPhrase = iconLayoutResultPhrase;
    this.itemNameShow = itemNameShow;
    this.itemPhraseClick = itemPhraseClick;
    this.liveViewBottomShow = liveViewBottomShow;
    this.loadingPhrase = loadingPhrase;
    this.resultPhraseItem = resultPhraseItem;
    this.resultPhraseLayout = resultPhraseLayout;
    this.shareResultPhraseBtn = shareResultPhraseBtn;
    this.speakStopEnterUser = speakStopEnterUser;
    this.speakTextEnterUser = speakTextEnterUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseItemShowAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item root has no container layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseItemShowAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the item root for bind; a supplied parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.phrase_item_show_adapter_layout, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseItemShowAdapterLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child jumps to the error below with its id.
    int id;
    missingId: {
      // Each step sets id before its lookup so that a later break reports the right name. A newly
      // added child must follow the same pattern.
      id = R.id.arrowUpDownIcon;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AppCompatImageView arrowUpDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpDownIcon == null) {
        break missingId;
      }

      id = R.id.copyResultPhraseText;
      // The declared type is checked only when the result is assigned. A view of an unrelated
      // class at this id throws ClassCastException instead of reaching the missing-id error.
      ImageView copyResultPhraseText = ViewBindings.findChildViewById(rootView, id);
      if (copyResultPhraseText == null) {
        break missingId;
      }

      id = R.id.enterTextSpeakLayout;
      ConstraintLayout enterTextSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterTextSpeakLayout == null) {
        break missingId;
      }

      id = R.id.iconLayoutResultPhrase;
      ConstraintLayout iconLayoutResultPhrase = ViewBindings.findChildViewById(rootView, id);
      if (iconLayoutResultPhrase == null) {
        break missingId;
      }

      id = R.id.itemNameShow;
      TextView itemNameShow = ViewBindings.findChildViewById(rootView, id);
      if (itemNameShow == null) {
        break missingId;
      }

      id = R.id.itemPhraseClick;
      ConstraintLayout itemPhraseClick = ViewBindings.findChildViewById(rootView, id);
      if (itemPhraseClick == null) {
        break missingId;
      }

      id = R.id.liveViewBottomShow;
      // Any view type is accepted for this id.
      View liveViewBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (liveViewBottomShow == null) {
        break missingId;
      }

      id = R.id.loadingPhrase;
      ProgressBar loadingPhrase = ViewBindings.findChildViewById(rootView, id);
      if (loadingPhrase == null) {
        break missingId;
      }

      id = R.id.resultPhraseItem;
      TextView resultPhraseItem = ViewBindings.findChildViewById(rootView, id);
      if (resultPhraseItem == null) {
        break missingId;
      }

      id = R.id.resultPhraseLayout;
      ConstraintLayout resultPhraseLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultPhraseLayout == null) {
        break missingId;
      }

      id = R.id.shareResultPhraseBtn;
      ImageView shareResultPhraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareResultPhraseBtn == null) {
        break missingId;
      }

      id = R.id.speakStopEnterUser;
      AppCompatImageView speakStopEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakStopEnterUser == null) {
        break missingId;
      }

      id = R.id.speakTextEnterUser;
      AppCompatImageView speakTextEnterUser = ViewBindings.findChildViewById(rootView, id);
      if (speakTextEnterUser == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after every child was found.
      return new PhraseItemShowAdapterLayoutBinding((ConstraintLayout) rootView, arrowUpDownIcon,
          copyResultPhraseText, enterTextSpeakLayout, iconLayoutResultPhrase, itemNameShow,
          itemPhraseClick, liveViewBottomShow, loadingPhrase, resultPhraseItem, resultPhraseLayout,
          shareResultPhraseBtn, speakStopEnterUser, speakTextEnterUser);
    }
    // id holds whichever lookup failed first. For example, if everything up to loadingPhrase is
    // present but resultPhraseItem is not, the message names resultPhraseItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
