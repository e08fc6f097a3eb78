/*
 * Binds the gallery media item layout, whose root is a CardView holding one image child. bind
 * looks up only imageLoadMedia by id. The root is exposed twice, as rootView and as
 * parentClickMediaShow, so both refer to the same card object. A missing image child raises a
 * NullPointerException naming its resource.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R;

public final class GalleryMediaListShowAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageLoadMedia;

  @NonNull
  public final CardView parentClickMediaShow;

  private GalleryMediaListShowAdapterBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageLoadMedia, @NonNull CardView parentClickMediaShow) {
    this.rootView = rootView;
    this.imageLoadMedia = imageLoadMedia;
    this.parentClickMediaShow = parentClickMediaShow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryMediaListShowAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryMediaListShowAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_media_list_show_adapter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryMediaListShowAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.imageLoadMedia;
      AppCompatImageView imageLoadMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadMedia == null) {
        break missingId;
      }

      // The clickable card is the root view itself, so it comes from a cast of rootView instead of
      // a child lookup and can never be the reported missing view.
      CardView parentClickMediaShow = (CardView) rootView;

      return new GalleryMediaListShowAdapterBinding((CardView) rootView, imageLoadMedia,
          parentClickMediaShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
