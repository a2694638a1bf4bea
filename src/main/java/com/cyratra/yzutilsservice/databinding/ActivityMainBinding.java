/*
 * Binds the main activity layout's views to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up the brightness slider and the show-window
 * button by id and throws as soon as one is absent. getRoot then returns the root that was bound.
 */
package com.cyratra.yzutilsservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyratra.yzutilsservice.R;
import com.cyratra.yzutilsservice.view.VerticalSeekBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalSeekBar seekbarBrightness;

  @NonNull
  public final Button showWindow;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalSeekBar seekbarBrightness, @NonNull Button showWindow) {
    this.rootView = rootView;
    this.seekbarBrightness = seekbarBrightness;
    this.showWindow = showWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a miss, which leaves id set to the view that was not
    // found; that id's resource name goes into the exception below.
    missingId: {
      id = R.id.seekbar_brightness;
      VerticalSeekBar seekbarBrightness = rootView.findViewById(id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.show_window;
      Button showWindow = rootView.findViewById(id);
      if (showWindow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityMainBinding((ConstraintLayout) rootView, seekbarBrightness, showWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
