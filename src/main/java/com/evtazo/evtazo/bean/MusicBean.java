package com.evtazo.evtazo.bean;

import java.io.Serializable;

/**
 * Background-music track: name, author and download link (or local path). Serializable because
 * lists of tracks go into fragment arguments.
 */
public class MusicBean implements Serializable {
    private String musicName;
    private String musicAuthor;
    private String downloadLink;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
