/*
 * Wraps the movie card layout in a holder with typed references to its root FrameLayout, the
 * MaterialCardView inside it, the poster image and the title text. Inflating from
 * R.layout.item_movie_card leads to bind, which resolves cardRoot, ivPoster and tvTitle in that
 * order. If any of them is absent, bind throws a NullPointerException that names that id.
 */
package com.ixravo.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixravo.tv.R;

public final class ItemMovieCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the public fields can be
   * null.
   */
  private ItemMovieCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardRoot,
      @NonNull ImageView ivPoster, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below so that the card's
    // own root reaches bind.
    View root = inflater.inflate(R.layout.item_movie_card, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.cardRoot;
      MaterialCardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this throws ClassCastException even though all three
      // children were found.
      return new ItemMovieCardBinding((FrameLayout) rootView, cardRoot, ivPoster, tvTitle);
    }
    // For example, if cardRoot exists but ivPoster does not, id is R.id.ivPoster when the loop
    // breaks out, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
