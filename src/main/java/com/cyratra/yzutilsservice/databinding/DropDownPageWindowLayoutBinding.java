/*
 * Gives typed, non-null references to the 19 views of the drop-down page window layout and to its
 * root ConstraintLayout. The views are eleven ImageButtons, two TextClocks, two TextViews, two
 * VerticalSeekBars, a RelativeLayout and a LinearLayout. Callers either inflate the layout,
 * optionally adding it to a parent, or bind a view that is already inflated. Both routes end in
 * bind, which looks up each child by resource id and throws at the first one that is absent. The
 * object only holds these references, so listeners and any other view behaviour must be set up by
 * whoever uses the binding.
 */
package com.cyratra.yzutilsservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyratra.yzutilsservice.R;
import com.cyratra.yzutilsservice.view.VerticalSeekBar;

public final class DropDownPageWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibnAreaSyn;

  @NonNull
  public final ImageButton ibnAreaToggle;

  @NonNull
  public final ImageButton ibnBt;

  @NonNull
  public final ImageButton ibnHome;

  @NonNull
  public final ImageButton ibnLock;

  @NonNull
  public final ImageButton ibnSettings;

  @NonNull
  public final ImageButton ibnVoice;

  @NonNull
  public final ImageButton ibnWifi;

  @NonNull
  public final TextClock mainPageDate;

  @NonNull
  public final TextClock mainPageTime;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final ImageButton musicNext;

  @NonNull
  public final ImageButton musicPlayPause;

  @NonNull
  public final ImageButton musicPre;

  @NonNull
  public final TextView musicSinger;

  @NonNull
  public final VerticalSeekBar seekbarBrightness;

  @NonNull
  public final VerticalSeekBar seekbarVolume;

  @NonNull
  public final RelativeLayout showDropdownContent;

  @NonNull
  public final LinearLayout simplePlay;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is set once and
   * none is null.
   */
  private DropDownPageWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibnAreaSyn, @NonNull ImageButton ibnAreaToggle,
      @NonNull ImageButton ibnBt, @NonNull ImageButton ibnHome, @NonNull ImageButton ibnLock,
      @NonNull ImageButton ibnSettings, @NonNull ImageButton ibnVoice,
      @NonNull ImageButton ibnWifi, @NonNull TextClock mainPageDate,
      @NonNull TextClock mainPageTime, @NonNull TextView musicName,
      @NonNull ImageButton musicNext, @NonNull ImageButton musicPlayPause,
      @NonNull ImageButton musicPre, @NonNull TextView musicSinger,
      @NonNull VerticalSeekBar seekbarBrightness, @NonNull VerticalSeekBar seekbarVolume,
      @NonNull RelativeLayout showDropdownContent, @NonNull LinearLayout simplePlay) {
    this.rootView = rootView;
    this.ibnAreaSyn = ibnAreaSyn;
    this.ibnAreaToggle = ibnAreaToggle;
    this.ibnBt = ibnBt;
    this.ibnHome = ibnHome;
    this.ibnLock = ibnLock;
    this.ibnSettings = ibnSettings;
    this.ibnVoice = ibnVoice;
    this.ibnWifi = ibnWifi;
    this.mainPageDate = mainPageDate;
    this.mainPageTime = mainPageTime;
    this.musicName = musicName;
    this.musicNext = musicNext;
    this.musicPlayPause = musicPlayPause;
    this.musicPre = musicPre;
    this.musicSinger = musicSinger;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarVolume = seekbarVolume;
    this.showDropdownContent = showDropdownContent;
    this.simplePlay = simplePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownPageWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownPageWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent can still supply layout
    // parameters while the view is added by hand just below.
    View root = inflater.inflate(R.layout.drop_down_page_window_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownPageWindowLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the resource id
    // whose lookup returned null.
    int id;
    // Lookups run in a fixed order. The first one that returns null breaks out of this block,
    // which skips the remaining lookups and the constructor and drops to the error path below.
    missingId: {
      id = R.id.ibn_area_syn;
      ImageButton ibnAreaSyn = rootView.findViewById(id);
      if (ibnAreaSyn == null) {
        break missingId;
      }

      id = R.id.ibn_area_toggle;
      ImageButton ibnAreaToggle = rootView.findViewById(id);
      if (ibnAreaToggle == null) {
        break missingId;
      }

      id = R.id.ibn_bt;
      ImageButton ibnBt = rootView.findViewById(id);
      if (ibnBt == null) {
        break missingId;
      }

      id = R.id.ibn_home;
      ImageButton ibnHome = rootView.findViewById(id);
      if (ibnHome == null) {
        break missingId;
      }

      id = R.id.ibn_lock;
      ImageButton ibnLock = rootView.findViewById(id);
      if (ibnLock == null) {
        break missingId;
      }

      id = R.id.ibn_settings;
      ImageButton ibnSettings = rootView.findViewById(id);
      if (ibnSettings == null) {
        break missingId;
      }

      id = R.id.ibn_voice;
      ImageButton ibnVoice = rootView.findViewById(id);
      if (ibnVoice == null) {
        break missingId;
      }

      id = R.id.ibn_wifi;
      ImageButton ibnWifi = rootView.findViewById(id);
      if (ibnWifi == null) {
        break missingId;
      }

      id = R.id.main_page_date;
      TextClock mainPageDate = rootView.findViewById(id);
      if (mainPageDate == null) {
        break missingId;
      }

      id = R.id.main_page_time;
      TextClock mainPageTime = rootView.findViewById(id);
      if (mainPageTime == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageButton musicNext = rootView.findViewById(id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_play_pause;
      ImageButton musicPlayPause = rootView.findViewById(id);
      if (musicPlayPause == null) {
        break missingId;
      }

      id = R.id.music_pre;
      ImageButton musicPre = rootView.findViewById(id);
      if (musicPre == null) {
        break missingId;
      }

      id = R.id.music_singer;
      TextView musicSinger = rootView.findViewById(id);
      if (musicSinger == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // VerticalSeekBar is the project's own widget class; the generic findViewById returns it as
      // that type, so the view in the layout must be that class.
      VerticalSeekBar seekbarBrightness = rootView.findViewById(id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_volume;
      VerticalSeekBar seekbarVolume = rootView.findViewById(id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.show_dropdown_content;
      RelativeLayout showDropdownContent = rootView.findViewById(id);
      if (showDropdownContent == null) {
        break missingId;
      }

      id = R.id.simple_play;
      LinearLayout simplePlay = rootView.findViewById(id);
      if (simplePlay == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The root is cast to ConstraintLayout,
      // so a layout whose root has another type throws ClassCastException here instead.
      return new DropDownPageWindowLayoutBinding((ConstraintLayout) rootView, ibnAreaSyn,
          ibnAreaToggle, ibnBt, ibnHome, ibnLock, ibnSettings, ibnVoice, ibnWifi, mainPageDate,
          mainPageTime, musicName, musicNext, musicPlayPause, musicPre, musicSinger,
          seekbarBrightness, seekbarVolume, showDropdownContent, simplePlay);
    }
    // getResourceName turns the failing numeric id into its resource name, so the exception names
    // the exact view that is missing from the inflated layout rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
