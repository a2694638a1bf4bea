/*
 * Shows a screen with a button that opens a DropDownPageWindow and a brightness seek bar, but only
 * once the overlay permission is granted. While the activity lives it registers its own
 * YZInfoReceiver, for touch down and up only. Without the permission it opens the system
 * overlay-settings screen and stops, leaving binding, window and receiver unset.
 */
package com.cyratra.yzutilsservice;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyratra.yzutilsservice.broadcast.YZInfoReceiver;
import com.cyratra.yzutilsservice.databinding.ActivityMainBinding;
import com.cyratra.yzutilsservice.window.DropDownPageWindow;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityMainBinding binding = null;
    private DropDownPageWindow window;
    private YZInfoReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overlay permission is a runtime grant only from API 23 onward, so older devices skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
                // Returning here leaves receiver null, which is why onDestroy checks it before
                // unregistering.
                return;
            }
        }

        binding=ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Only touch actions are listed, so this instance reacts to gestures and ignores voice,
        // language, light and volume broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(YZInfoReceiver.SCREEN_TOUCH_DOWN);
        intentFilter.addAction(YZInfoReceiver.SCREEN_TOUCH_UP);
        receiver = new YZInfoReceiver();
        registerReceiver(receiver, intentFilter);

        window =new DropDownPageWindow();

        binding.showWindow.setOnClickListener(this);
        binding.seekbarBrightness.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which happens when onCreate returned early.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the show_window button is handled; clicks on any other view do nothing.
        switch (view.getId()){
            case R.id.show_window:
                window.showView();

                break;
        }
    }
}
