/*
 * Gives typed access to the transaction detail layout: an ImageView, logo, and a TextView,
 * tvTransaction, under a RelativeLayout root. inflate produces the root and may first add it to a
 * parent; bind then resolves logo before tv_transaction. Because of that order, the exception
 * names whichever absent view comes first.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class LayoutDetailTransactionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvTransaction;

  public LayoutDetailTransactionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull TextView tvTransaction) {
    this.rootView = rootView;
    this.logo = logo;
    this.tvTransaction = tvTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching to a non-null parent happens in the
    // next step, which keeps the returned view as the layout's root.
    View root = inflater.inflate(R.layout.layout_detail_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type ends in
      // ClassCastException here.
      return new LayoutDetailTransactionBinding((RelativeLayout) rootView, logo, tvTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
