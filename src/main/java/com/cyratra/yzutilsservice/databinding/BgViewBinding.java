/*
 * Gives a typed handle to the bg_view layout, whose root is a ConstraintLayout and which has no
 * child views with ids. Callers either inflate the layout, optionally adding it to a parent, or
 * wrap a view that is already inflated. Both routes end in bind.
 */
package com.cyratra.yzutilsservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyratra.yzutilsservice.R;

public final class BgViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BgViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed to the inflater: the parent still supplies layout parameters, and the
    // view is added by hand below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgViewBinding bind(@NonNull View rootView) {
    // The root is then cast to ConstraintLayout, so a view of any other type throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BgViewBinding((ConstraintLayout) rootView);
  }
}
