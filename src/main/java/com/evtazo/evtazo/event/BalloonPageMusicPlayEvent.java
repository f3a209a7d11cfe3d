package com.evtazo.evtazo.event;

/**
 * Posted when a banner voice clip starts (true) or stops (false) playing.
 */
public class BalloonPageMusicPlayEvent {
    private final boolean isStart;

    public BalloonPageMusicPlayEvent(boolean isStart) {
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }
}
