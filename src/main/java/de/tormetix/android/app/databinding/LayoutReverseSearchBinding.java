/*
 * Binds the reverse search layout: an autocomplete input, a text view and a find button under a
 * LinearLayout root. It offers only bind, so the view must already be inflated; bind looks up each
 * child by id and throws a NullPointerException naming the first one that is missing.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

public final class LayoutReverseSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DynamicAutoCompleteText reverseInput;

  @NonNull
  public final TextView reverseText;

  @NonNull
  public final Button viewReverseSearchFind;

  public LayoutReverseSearchBinding(@NonNull LinearLayout rootView,
      @NonNull DynamicAutoCompleteText reverseInput, @NonNull TextView reverseText,
      @NonNull Button viewReverseSearchFind) {
    this.rootView = rootView;
    this.reverseInput = reverseInput;
    this.reverseText = reverseText;
    this.viewReverseSearchFind = viewReverseSearchFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReverseSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order input, text, button; the break leaves id at the failed lookup,
    // which is what the message after the block reports.
    missingId: {
      id = R.id.reverse_input;
      DynamicAutoCompleteText reverseInput = ViewBindings.findChildViewById(rootView, id);
      if (reverseInput == null) {
        break missingId;
      }

      id = R.id.reverse_text;
      TextView reverseText = ViewBindings.findChildViewById(rootView, id);
      if (reverseText == null) {
        break missingId;
      }

      id = R.id.view_reverse_search_find;
      Button viewReverseSearchFind = ViewBindings.findChildViewById(rootView, id);
      if (viewReverseSearchFind == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException even when all children exist.
      return new LayoutReverseSearchBinding((LinearLayout) rootView, reverseInput, reverseText,
          viewReverseSearchFind);
    }
    // getResourceName turns the int into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
