/*
 * A full-screen pull-down panel that shows now-playing music info and gives buttons for launching
 * apps, toggling voice pickup, switching the playback area, and sliders for volume and screen
 * brightness. The base window builds the view, and findViewById connects every button and slider
 * to this class. showView fills the UI from MusicInfoUtils, VolumeControl, DropDownPageUtils and
 * SystemBrightManager. It also registers this object for music updates, and hideView unregisters
 * it. Area numbers run 0 for synced, 1 for area one and 2 for area two. The same number selects
 * both the area icon and which area's volume the slider shows.
 */
package com.cyratra.yzutilsservice.window;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import com.cyratra.yzutilsservice.R;
import com.cyratra.yzutilsservice.YZUtilsServiceApplication;
import com.cyratra.yzutilsservice.bean.PlayerInfoBean;
import com.cyratra.yzutilsservice.databinding.DropDownPageWindowLayoutBinding;
import com.cyratra.yzutilsservice.utils.AppUtils;
import com.cyratra.yzutilsservice.utils.DropDownPageUtils;
import com.cyratra.yzutilsservice.utils.MusicInfoUtils;
import com.cyratra.yzutilsservice.utils.SystemBrightManager;
import com.cyratra.yzutilsservice.utils.VolumeControl;
import com.cyratra.yzutilsservice.view.VerticalSeekBar;

public class DropDownPageWindow extends AbstractWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MusicInfoUtils.MusicInfoListener {
    private final static String TAG = "DropDownPageWindow";
    private ImageButton areaControlIbn, areaSynIbn, voiceBt, playAndPause;
    private DropDownPageWindowLayoutBinding binding = null;
    private Context mContext = null;
    private TextView musicSingerTV, musicNameTv;
    private VolumeControl volumeControl;
    private MusicInfoUtils musicInfoUtils;
    private VerticalSeekBar volumeBar, brightnessBar;
    private TextClock time, date;
    // The room whose volume the volume slider shows, as last given to updateVolume.
    private int volumeRoom;

    /**
     * By the time this body runs, the super constructor has already inflated the layout and wired
     * the listeners through loadView and findViewById.
     */
    public DropDownPageWindow() {
        mContext = YZUtilsServiceApplication.getInstance();
        volumeControl = VolumeControl.getInstance();
        musicInfoUtils = MusicInfoUtils.getInstance();
    }

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        binding = DropDownPageWindowLayoutBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    public void findViewById(View mRootView) {
        areaControlIbn = mRootView.findViewById(R.id.ibn_area_toggle);
        areaSynIbn = mRootView.findViewById(R.id.ibn_area_syn);
        musicNameTv = mRootView.findViewById(R.id.music_name);
        musicSingerTV = mRootView.findViewById(R.id.music_singer);
        voiceBt = mRootView.findViewById(R.id.ibn_voice);
        volumeBar = mRootView.findViewById(R.id.seekbar_volume);
        brightnessBar = mRootView.findViewById(R.id.seekbar_brightness);
        // The brightness slider runs 0 to 30; onProgressChanged maps that range onto the system's
        // 0 to 255 brightness.
        brightnessBar.setMax(30);
        volumeBar.setOnSeekBarChangeListener(this);
        brightnessBar.setOnSeekBarChangeListener(this);

        playAndPause = mRootView.findViewById(R.id.music_play_pause);
        binding.ibnHome.setOnClickListener(this);
        binding.ibnBt.setOnClickListener(this);
        binding.ibnLock.setOnClickListener(this);
        voiceBt.setOnClickListener(this);
        binding.ibnSettings.setOnClickListener(this);
        binding.ibnWifi.setOnClickListener(this);
        binding.musicPre.setOnClickListener(this);
        playAndPause.setOnClickListener(this);
        binding.musicNext.setOnClickListener(this);
        areaControlIbn.setOnClickListener(this);
        areaSynIbn.setOnClickListener(this);
        time = mRootView.findViewById(R.id.main_page_time);
        date = mRootView.findViewById(R.id.main_page_date);
    }


    @Override
    public int getWindowWidth() {
        return YZUtilsServiceApplication.getInstance().getScreenWidth();
    }

    @Override
    public int getWindowHeight() {
        return YZUtilsServiceApplication.getInstance().getScreenHeight();
    }

    @Override
    public int getDelayTime() {
        // 120 * 1000 ms is two minutes; the base class only schedules this when isRunDelayTime
        // returns true.
        return 120 * 1000;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public boolean isShowBgView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibn_home:
                // Each launch hides the panel first. FLAG_ACTIVITY_NEW_TASK is needed because the
                // application context, not an activity, starts the activity.
                hideView();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                mContext.startActivity(intent);
                break;
            case R.id.ibn_bt:
                hideView();
                intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same home intent as the home button, with an extra naming the page the home app
                // should open.
                intent.putExtra("TO_PAGE", "MORE_APP_PAGE");
                intent.addCategory(Intent.CATEGORY_HOME);
                mContext.startActivity(intent);
                break;
            case R.id.ibn_wifi:
                hideView();
                Intent openNetPage = new Intent("com.cyratra.settings.newSetting"
                        + ".NewSettingActivity");
                openNetPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                openNetPage.setPackage("com.cyratra.music");
                // Unlike the settings button below, this starts the same activity with an openPage
                // extra of 0.
                openNetPage.putExtra("openPage", 0);
                mContext.startActivity(openNetPage);
                break;
            case R.id.ibn_settings:
                hideView();
                Intent settings = new Intent("com.cyratra.settings.newSetting."
                        + "NewSettingActivity");
                settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settings.setPackage("com.cyratra.music");
                mContext.startActivity(settings);
                break;
            case R.id.ibn_lock:
                hideView();
                AppUtils.getInstance().openApp("com.cyratra.intercom");
                break;
            case R.id.ibn_voice:
                Intent voiceIntent = new Intent();
                voiceIntent.setAction("com.cyratra.key.Voice");
                // Sends the opposite of the current voice state, so each press toggles it. The
                // button icon is refreshed by updateVoice, not here.
                voiceIntent.putExtra("VOICE_STUTE",
                        !DropDownPageUtils.getInstance().isVoiceState());
                mContext.sendBroadcast(voiceIntent);
                break;
            case R.id.ibn_area_toggle:
                // Flips between the two separate areas: from area 1 it goes to area 2, and from 2
                // or synced (0) it goes to area 1. The UI is updated before the command is sent.
                // Without player info the panel shows area 1, as in showView.
                if ((musicInfoUtils.getPlayerInfo() != null ? musicInfoUtils.getPlayerInfo().getRoom() : 1) == 1) {
                    updateArea(2);
                    musicInfoUtils.areaControl(2);
                } else {
                    updateArea(1);
                    musicInfoUtils.areaControl(1);
                }
                break;
            case R.id.ibn_area_syn:
                // Toggles syncing: any separate area (1 or 2) becomes synced (0), and synced
                // becomes area 1. Without player info the panel shows area 1, as in showView.
                if ((musicInfoUtils.getPlayerInfo() != null ? musicInfoUtils.getPlayerInfo().getRoom() : 1) != 0) {
                    updateArea(0);
                    musicInfoUtils.areaControl(0);
                } else {
                    updateArea(1);
                    musicInfoUtils.areaControl(1);
                }
                // Both outcomes show area one's volume, since updateVolume maps rooms 0 and 1 to
                // area 1.
                updateVolume(1);
                break;
            case R.id.music_play_pause:
                musicInfoUtils.playAndPause();
                break;
            case R.id.music_pre:
                musicInfoUtils.pre();
                break;
            case R.id.music_next:
                musicInfoUtils.next();
                break;
        }
    }


    /**
     * 更新音量信息
     *
     * @param room 分区号 0：同步 1：分区一 2：分区二
     */
    public void updateVolume(int room) {
        Log.d(TAG, "updateVolume: room = " + room);
        volumeBar.setMax(30);
        volumeRoom = room;
        switch (room) {
            // Synced (0) and area one share area one's volume; any other value, including
            // unexpected ones, falls to area two.
            case 0:
            case 1:
                volumeBar.setProgress(volumeControl.getArea1Volume(), false);
                break;
            default:
                volumeBar.setProgress(volumeControl.getArea2Volume(), false);
                break;
        }
    }

    /**
     * 更新拾音状态
     *
     * @param voiceState
     *   true：开启 false：关闭
     */
    public void updateVoice(boolean voiceState) {
        Log.d(TAG, "updateVoice: voiceState = " + voiceState);
        if (voiceState) {
            voiceBt.setImageResource(R.mipmap.btn_voice);
        } else {
            voiceBt.setImageResource(R.mipmap.btn_voice_off);
        }
    }

    public void updateLight(String type, boolean state) {

    }

    /**
     * 更新音量和分区UI显示
     * @param area 分区号 0：同步 1：分区一 2：分区二
     */
    public void updateArea(int area) {
        updateVolume(area);
        // Values other than 0, 1 and 2 still update the volume slider above but leave both buttons
        // unchanged.
        switch (area) {
            case 0:
                areaControlIbn.setImageResource(R.mipmap.btn_syn);
                areaSynIbn.setBackgroundResource(R.drawable.btn_bg_on);
                break;
            case 1:
                areaControlIbn.setImageResource(R.mipmap.btn_area1);
                areaSynIbn.setBackgroundResource(R.drawable.btn_bg);
                break;
            case 2:
                areaControlIbn.setImageResource(R.mipmap.btn_area2);
                areaSynIbn.setBackgroundResource(R.drawable.btn_bg);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d(TAG, "onProgressChanged: progress = " + progress + "   isUser = " + volumeBar.isUser() + "  seekBar.getId() = " + seekBar.getId() + "   R.id.seekbar_volume = " + R.id.seekbar_volume);
        switch (seekBar.getId()) {
            case R.id.seekbar_volume:
                // The volume is written only when volumeBar.isUser() is true, to the area whose
                // volume the slider shows (see updateVolume).
                if (volumeBar.isUser()) {
                    if (volumeRoom == 0 || volumeRoom == 1) {
                        volumeControl.setArea1Volume(progress);
                    } else {
                        volumeControl.setArea2Volume(progress);
                    }
                }
                break;
            case R.id.seekbar_brightness:
                // Maps slider steps to brightness, eight per step with the top pinned. For
                // example, 15 gives 120 and 29 gives 232, while 30 gives 255 instead of 240, and 0
                // gives 0, which setSystemBrightness raises to 1.
                if (progress == 30) {
                    SystemBrightManager.setSystemBrightness(mContext, 255);
                } else if (progress > 0) {
                    SystemBrightManager.setSystemBrightness(mContext, progress * 8);
                } else {
                    SystemBrightManager.setSystemBrightness(mContext, 0);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 更新UI状态
     */
    @Override
    public void showView() {
        // super.showView only posts the add, so the UI updates below run before the window is
        // attached.
        super.showView();
        updateVoice(DropDownPageUtils.getInstance().isVoiceState());
        // Both lines fall back to area 1 when no player info is available yet; updateArea also
        // calls updateVolume, so the volume is set twice with the same room.
        updateVolume(musicInfoUtils.getPlayerInfo() != null ? musicInfoUtils.getPlayerInfo().getRoom() : 1);
        updateArea(musicInfoUtils.getPlayerInfo() != null ? musicInfoUtils.getPlayerInfo().getRoom() : 1);
        onMusicInfoListener(musicInfoUtils.getPlayerInfo());
        // Registered on every show and removed in hideView, so updates only arrive while the panel
        // is meant to be visible.
        musicInfoUtils.addMusicInfoListener(this);
        if (time != null && date != null) {
            time.setFormat24Hour("HH:mm");
            date.setFormat24Hour("yyyy/MM/dd EEEE");
        }
        // getCurrentBright is converted back into the slider's 0 to 30 scale so the slider starts
        // at the current brightness.
        brightnessBar.setProgress(SystemBrightManager.bright255To30(SystemBrightManager.getCurrentBright()));
    }

    @Override
    public void hideView() {
        super.hideView();
        // The listener is removed at once, even when the base class posts the actual window
        // removal for later.
        musicInfoUtils.removeMusicInfoListener(this);
    }

    @Override
    public void onMusicInfoListener(PlayerInfoBean data) {
        // A null update is ignored, so the last shown track info stays. A null or empty name or
        // artist is shown as blank.
        if (data != null) {
            musicNameTv.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");
            musicSingerTV.setText(!TextUtils.isEmpty(data.getArtist()) ? data.getArtist() : "");
            // A playing value of 1 shows the btn_play image; every other value shows btn_pause.
            if (data.getPlaying() == 1) {
                playAndPause.setImageResource(R.drawable.btn_play);
            } else {
                playAndPause.setImageResource(R.drawable.btn_pause);
            }
        }
    }
}
