/*
 * Sends music and zone commands as broadcasts and turns incoming player-state broadcasts into
 * PlayerInfoBean updates for registered listeners. Every command is an Intent with action
 * ACTION_MUSIC_INTENT that carries an int option under ACTION_MUSIC_INTENT_OPTION, plus a data
 * string for zone control. The single instance registers its receiver on the application Context
 * when it is first created and keeps the last PlayerInfoBean it was given. Incoming JSON is parsed
 * with Gson and passed to updateMusicInfo, which calls listeners only when a compared field
 * changed.
 */
package com.cyratra.yzutilsservice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyratra.yzutilsservice.YZUtilsServiceApplication;
import com.cyratra.yzutilsservice.bean.PlayerInfoBean;

import java.util.ArrayList;
import java.util.List;

//单例模式,音乐信息管理帮助类，帮助向底层发送命令
public class MusicInfoUtils {
    private static final String TAG = "MusicInfoUtils";
    /**
     * Action used for every outgoing command; VolumeControl also sends its area volume commands
     * with it.
     */
    public static final String ACTION_MUSIC_INTENT = "action.music.intent.option";

    private static MusicInfoUtils instance = null;
    private Context mContext = null;

    private PlayerInfoBean playerInfo;

    /**
     * Listeners are called in the order they were added, and each appears at most once because
     * duplicates are refused.
     */
    private List<MusicInfoListener> listenerList;

    /**
     * Extra key under which each outgoing command stores its int option code.
     */
    public static final String ACTION_MUSIC_INTENT_OPTION = "music_option";
    public static final int ACTION_MUSIC__OPTION_PRE = 2;
    public static final int ACTION_MUSIC__OPTION_NEXT = 3;
    public static final int ACTION_MUSIC__OPTION_PAUSEANDPLAY = 4;
    public static final int ACTION_MUSIC_OPTION_LOCK = 12126;
    public static final int ACTION_MUSIC_OPTION_LIGHT1 = 12127;
    public static final int ACTION_MUSIC_OPTION_LIGHT2 = 12128;

    /**
     * Value of the incoming TYPE extra that marks a player-state message; the receiver ignores any
     * other type.
     */
    public static final int TYPE_PLAYER_STATE = 3;
    public static final int ACTION_MUSIC__OPTION_VOLUME = 2002;
    public static final int TYPE_REQUEST_DATA = 86;
    public static final String VOLUME_AREA = "VOLUME_AREA";
    public static final String SEEKBAR_POSITION = "seekbar_position";

    /**
     * The only action the receiver is registered for.
     */
    public static final String MUSIC_STATE_INFO = "ACTION_TO_REMOTE_CONTROL_SERVER";

    private MusicInfoUtils() {
        // Field initialisers run before this constructor body, so playerInfoReceiver is already
        // non-null when it is registered.
        this.mContext = YZUtilsServiceApplication.getInstance();
        //playerInfoReceiver为接收底层反馈信息广播接收者
        mContext.registerReceiver(playerInfoReceiver, new IntentFilter(MUSIC_STATE_INFO));

        listenerList = new ArrayList<>();

    }

    public static MusicInfoUtils getInstance() {
        if (instance == null) {
            synchronized (MusicInfoUtils.class) {
                if (instance == null) {
                    instance = new MusicInfoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 开始和暂停音乐
     */
    public void playAndPause() {
        // Each command method builds a fresh Intent and broadcasts it; nothing is returned and no
        // reply is awaited.
        Intent intent = new Intent(ACTION_MUSIC_INTENT);
        intent.putExtra(ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC__OPTION_PAUSEANDPLAY);
        mContext.sendBroadcast(intent);
    }

    /**
     * 切换下一首
     */
    public void next() {
        Intent intent = new Intent(ACTION_MUSIC_INTENT);
        intent.putExtra(ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC__OPTION_NEXT);
        mContext.sendBroadcast(intent);
    }

    /**
     * 切换上一首
     */
    public void pre() {
        Intent intent = new Intent(ACTION_MUSIC_INTENT);
        intent.putExtra(ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC__OPTION_PRE);
        mContext.sendBroadcast(intent);
    }

    /**
     * 辅控锁屏控制功能
     */
    public void lock() {
        Intent intent = new Intent(ACTION_MUSIC_INTENT);
        intent.putExtra(ACTION_MUSIC_INTENT_OPTION, ACTION_MUSIC_OPTION_LOCK);
        mContext.sendBroadcast(intent);
    }

    /**
     * 分区同步起不起禁止
     *
     * @param area 区域分区1分区2 或者其他
     */
    public void areaControl(int area) {
        Intent intent = new Intent(ACTION_MUSIC_INTENT);
        intent.putExtra(ACTION_MUSIC_INTENT_OPTION, TYPE_REQUEST_DATA);
        // The area number is appended to a fixed prefix, so areaControl(1) sends "6,split:1" and
        // areaControl(2) sends "6,split:2".
        intent.putExtra("data", "6,split:" + area);
        mContext.sendBroadcast(intent);
    }

    /**
     * Registered through the Context without a Handler, so onReceive runs on the main thread.
     */
    private BroadcastReceiver playerInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "onReceive: action = " + action);
            switch (action) {
                case MUSIC_STATE_INFO:
                    // -1 is the fallback when TYPE is absent, and it never equals
                    // TYPE_PLAYER_STATE.
                    int type = intent.getIntExtra("TYPE", -1);
                    String remoteIp = intent.getStringExtra("REMOTE_IP");
                    byte[] musicInfos = intent.getByteArrayExtra("SUB_PLAYER_STATE");
                    if (type == TYPE_PLAYER_STATE) {
                        if (musicInfos != null) {
                            Log.d(TAG, "onReceive: musicInfo = " + new String(musicInfos));
                            // The bytes are decoded with the platform default charset and must
                            // hold a JSON PlayerInfoBean.
                            String playerInfoStr = new String(musicInfos);
                            if (!TextUtils.isEmpty(playerInfoStr)) {
                                // An empty string is skipped above; malformed JSON makes Gson
                                // throw inside onReceive.
                                PlayerInfoBean tempPlayerInfo = new Gson().fromJson(playerInfoStr, PlayerInfoBean.class);
                                updateMusicInfo(tempPlayerInfo);
                            }
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /*
     * 通知所有的观察者，需要更新UI
     * */
    public void updateMusicInfo(PlayerInfoBean tempPlayerInfo) {
        if (tempPlayerInfo != null) {
            // Listeners are notified when name, artist, playing state or room differs, and always
            // for the first bean, since playerInfo starts null. For example, the same song going
            // from playing to paused notifies, while an identical repeat does not.
            if (playerInfo == null ||
                    !playerInfo.getName().equals(tempPlayerInfo.getName()) ||
                    !playerInfo.getArtist().equals(tempPlayerInfo.getArtist()) ||
                    playerInfo.getPlaying() != tempPlayerInfo.getPlaying() ||
                    playerInfo.getRoom() != tempPlayerInfo.getRoom()) {
                for (MusicInfoListener listener : listenerList) {
                    listener.onMusicInfoListener(tempPlayerInfo);
                }
            }
            // The latest bean is stored even when nothing changed; a null input leaves the
            // previous one in place.
            playerInfo = tempPlayerInfo;
        }
    }

    public PlayerInfoBean getPlayerInfo() {
        return playerInfo;
    }

    public void addMusicInfoListener(MusicInfoListener listener) {
        // contains uses equals, so adding the same listener twice keeps a single entry.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeMusicInfoListener(MusicInfoListener listener) {
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    public interface MusicInfoListener {
        void onMusicInfoListener(PlayerInfoBean playerInfo);
    }
}
