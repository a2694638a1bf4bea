/*
 * Holds a player's state: track ids, timing, artist, name and path, extended playback settings and
 * room information. Every field is settable to any value, null included, with no checks between
 * fields. Numeric fields are boxed Integers, so an unset one reads as null and throws
 * NullPointerException if unboxed into an int. Artist and name replace null with an empty string
 * on read; every other getter returns the stored value unchanged.
 */
package com.cyratra.yzutilsservice.bean;

public class PlayerInfoBean {

    /**
     * Left null until set; the same holds for every field below.
     */
    private Integer alumid;
    private Integer duration;
    private Integer musicid;
    private Integer playing;
    private Integer time;
    private String artist;
    private String name;
    private String path;

    private Integer ex_FlagLocal;//播放的类型
    private Integer ex_EQMode;//音效模式
    private Integer ex_PlayMode;//播放模式
    /**
     * Nothing ties this to ex_VolumeCur, so the bean accepts a current volume above the maximum.
     */
    private Integer ex_VolumeMax;//可设置的最大音量
    private Integer ex_VolumeCur;//当前音量
    private Integer ex_Mute;//静音状态

    /**
     * The bean does not link room to room1Name or room2Name; each is set independently.
     */
    private Integer room;//房间
    private String room1Name;
    private String room2Name;

    public Integer getAlumid() {
        return alumid;
    }

    public void setAlumid(Integer alumid) {
        this.alumid = alumid;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getMusicid() {
        return musicid;
    }

    public void setMusicid(Integer musicid) {
        this.musicid = musicid;
    }

    public Integer getPlaying() {
        return playing;
    }

    public void setPlaying(Integer playing) {
        this.playing = playing;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * Substitutes an empty string for null so callers can display or concatenate the artist
     * without a null check.
     */
    public String getArtist() {
        if (artist == null) {
            return "";
        }
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Uses the same empty-string fallback as getArtist.
     */
    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike artist and name, a missing path comes back as null.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getEx_FlagLocal() {
        return ex_FlagLocal;
    }

    public void setEx_FlagLocal(Integer ex_FlagLocal) {
        this.ex_FlagLocal = ex_FlagLocal;
    }

    public Integer getEx_EQMode() {
        return ex_EQMode;
    }

    public void setEx_EQMode(Integer ex_EQMode) {
        this.ex_EQMode = ex_EQMode;
    }

    public Integer getEx_PlayMode() {
        return ex_PlayMode;
    }

    public void setEx_PlayMode(Integer ex_PlayMode) {
        this.ex_PlayMode = ex_PlayMode;
    }

    public Integer getEx_VolumeMax() {
        return ex_VolumeMax;
    }

    public void setEx_VolumeMax(Integer ex_VolumeMax) {
        this.ex_VolumeMax = ex_VolumeMax;
    }

    public Integer getEx_VolumeCur() {
        return ex_VolumeCur;
    }

    public void setEx_VolumeCur(Integer ex_VolumeCur) {
        this.ex_VolumeCur = ex_VolumeCur;
    }

    public Integer getEx_Mute() {
        return ex_Mute;
    }

    public void setEx_Mute(Integer ex_Mute) {
        this.ex_Mute = ex_Mute;
    }

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    /**
     * May return null; there is no fallback as there is for name.
     */
    public String getRoom1Name() {
        return room1Name;
    }

    public void setRoom1Name(String room1Name) {
        this.room1Name = room1Name;
    }

    public String getRoom2Name() {
        return room2Name;
    }

    public void setRoom2Name(String room2Name) {
        this.room2Name = room2Name;
    }
}
