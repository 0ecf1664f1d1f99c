/*
 * Turns the hero slide layout into a holder of typed references to its root LinearLayout and six
 * child views. Either inflate overload builds the view tree from R.layout.item_hero_slide and
 * hands its root to bind. bind looks up each child by id in a fixed order. The holder is built
 * only when all six are found; otherwise bind throws a NullPointerException naming the first id
 * that was not found.
 */
package com.ixravo.tv.databinding;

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

import com.ixravo.tv.R;

public final class ItemHeroSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHeroTrailer;

  @NonNull
  public final TextView btnHeroWatch;

  @NonNull
  public final ImageView ivHeroPoster;

  @NonNull
  public final TextView tvHeroDesc;

  @NonNull
  public final TextView tvHeroMeta;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it six views it has
   * already checked for null.
   */
  private ItemHeroSlideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHeroTrailer,
      @NonNull TextView btnHeroWatch, @NonNull ImageView ivHeroPoster,
      @NonNull TextView tvHeroDesc, @NonNull TextView tvHeroMeta, @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.btnHeroTrailer = btnHeroTrailer;
    this.btnHeroWatch = btnHeroWatch;
    this.ivHeroPoster = ivHeroPoster;
    this.tvHeroDesc = tvHeroDesc;
    this.tvHeroMeta = tvHeroMeta;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeroSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the slide is inflated without a parent's layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the slide's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_hero_slide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeroSlideBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btnHeroTrailer;
      TextView btnHeroTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroTrailer == null) {
        break missingId;
      }

      id = R.id.btnHeroWatch;
      TextView btnHeroWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroWatch == null) {
        break missingId;
      }

      id = R.id.ivHeroPoster;
      ImageView ivHeroPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroPoster == null) {
        break missingId;
      }

      id = R.id.tvHeroDesc;
      TextView tvHeroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroDesc == null) {
        break missingId;
      }

      id = R.id.tvHeroMeta;
      TextView tvHeroMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroMeta == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemHeroSlideBinding((LinearLayout) rootView, btnHeroTrailer, btnHeroWatch,
          ivHeroPoster, tvHeroDesc, tvHeroMeta, tvHeroTitle);
    }
    // id still holds the id of the lookup that returned null; for example, if only tvHeroDesc is
    // absent, the message carries the full resource name of R.id.tvHeroDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
