// Stand-in for io.agora.rtc.RtcEngine of the Agora RTC 3.x SDK (not served here; the real one is native voice/video).
// Written from the project's callers (manager/AgoraManager, service/CallService, service/LiveService,
// ui/dialog/VolumeControlDialog). A voice engine without audio: engines of this process that join the same channel
// name (static registry) see each other: the joiner gets onJoinChannelSuccess and onUserJoined for those already there,
// they get onUserJoined; leaving gives onLeaveChannel to the leaver and onUserOffline(uid, 0 = quit) to the rest.
// Role, profile, local audio, volumes and audio mixing are kept as package-private state (tests in io.agora.rtc can
// read them); mixing reports 710 playing / 711 paused / 713 stopped through onAudioMixingStateChanged, and a track
// never ends by itself. Every event is posted to the main Looper and dropped if the engine is destroyed by then.
// Static destroy() destroys every engine of the process (the SDK engine is process-wide), without further events.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2, ERR_NOT_READY = -3, ERR_NOT_INITIALIZED = -7,
            ERR_JOIN_CHANNEL_REJECTED = -17;
    static final int MIXING_PLAYING = 710, MIXING_PAUSED = 711, MIXING_STOPPED = 713;
    private static final int USER_OFFLINE_QUIT = 0;

    private static final Object LOCK = new Object();
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    private final IRtcEngineEventHandler handler;
    volatile boolean destroyed;
    String channel; // null while not in a channel
    int uid;
    private long joinedAt;
    int channelProfile;
    int clientRole = 2;
    boolean localAudioEnabled = true;
    int recordingVolume = 100;
    int playbackVolume = 100;
    int mixingPlayoutVolume = 100;
    int mixingPublishVolume = 100;
    String mixingFile;
    int mixingState = MIXING_STOPPED;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty() || handler == null) {
            throw new IllegalArgumentException("RtcEngine needs a context, an app id and a handler");
        }
        RtcEngine engine = new RtcEngine(handler);
        synchronized (LOCK) {
            ENGINES.add(engine);
        }
        return engine;
    }

    public static void destroy() {
        synchronized (LOCK) {
            for (RtcEngine engine : ENGINES) {
                engine.destroyed = true;
                engine.channel = null;
            }
            ENGINES.clear();
            CHANNELS.clear();
        }
    }

    public int setChannelProfile(int profile) {
        synchronized (LOCK) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            channelProfile = profile;
            return 0;
        }
    }

    /** 1 = broadcaster, 2 = audience; kept as state only (every member is visible to the others). */
    public int setClientRole(int role) {
        synchronized (LOCK) {
            if (role != 1 && role != 2) {
                return ERR_INVALID_ARGUMENT;
            }
            clientRole = role;
            return 0;
        }
    }

    public int enableLocalAudio(boolean enabled) {
        synchronized (LOCK) {
            localAudioEnabled = enabled;
            return 0;
        }
    }

    /** uid 0 lets the engine pick one. Joining while already in a channel is rejected. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        synchronized (LOCK) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (channelName == null || channelName.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            this.uid = uid != 0 ? uid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
            channel = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            int me = this.uid;
            post(this, h -> h.onJoinChannelSuccess(channelName, me, elapsed()));
            for (RtcEngine other : members) {
                int them = other.uid;
                post(this, h -> h.onUserJoined(them, elapsed()));
                post(other, h -> h.onUserJoined(me, other.elapsed()));
            }
            members.add(this);
            return 0;
        }
    }

    /** Outside a channel this does nothing and reports nothing. */
    public int leaveChannel() {
        synchronized (LOCK) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            channel = null;
            post(this, h -> h.onLeaveChannel(stats));
            int me = uid;
            for (RtcEngine other : members) {
                post(other, h -> h.onUserOffline(me, USER_OFFLINE_QUIT));
            }
            return 0;
        }
    }

    /** 0..400, 100 = original. */
    public int adjustRecordingSignalVolume(int volume) {
        synchronized (LOCK) {
            if (volume < 0 || volume > 400) {
                return ERR_INVALID_ARGUMENT;
            }
            recordingVolume = volume;
            return 0;
        }
    }

    /** 0..400, 100 = original. */
    public int adjustPlaybackSignalVolume(int volume) {
        synchronized (LOCK) {
            if (volume < 0 || volume > 400) {
                return ERR_INVALID_ARGUMENT;
            }
            playbackVolume = volume;
            return 0;
        }
    }

    /** 0..100; sets both the local playout and the published mixing volume. */
    public int adjustAudioMixingVolume(int volume) {
        synchronized (LOCK) {
            if (volume < 0 || volume > 100) {
                return ERR_INVALID_ARGUMENT;
            }
            mixingPlayoutVolume = volume;
            mixingPublishVolume = volume;
            return 0;
        }
    }

    /** 0..100. */
    public int adjustAudioMixingPlayoutVolume(int volume) {
        synchronized (LOCK) {
            if (volume < 0 || volume > 100) {
                return ERR_INVALID_ARGUMENT;
            }
            mixingPlayoutVolume = volume;
            return 0;
        }
    }

    public int getAudioMixingPlayoutVolume() {
        synchronized (LOCK) {
            return mixingPlayoutVolume;
        }
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        synchronized (LOCK) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (filePath == null || filePath.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            mixingFile = filePath;
            return mixing(MIXING_PLAYING);
        }
    }

    public int pauseAudioMixing() {
        synchronized (LOCK) {
            return mixingState == MIXING_PLAYING ? mixing(MIXING_PAUSED) : ERR_NOT_READY;
        }
    }

    public int resumeAudioMixing() {
        synchronized (LOCK) {
            return mixingState == MIXING_PAUSED ? mixing(MIXING_PLAYING) : ERR_NOT_READY;
        }
    }

    public int stopAudioMixing() {
        synchronized (LOCK) {
            if (mixingState == MIXING_STOPPED) {
                return ERR_NOT_READY;
            }
            mixingFile = null;
            return mixing(MIXING_STOPPED);
        }
    }

    private int mixing(int state) {
        mixingState = state;
        post(this, h -> h.onAudioMixingStateChanged(state, 0));
        return 0;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private static void post(RtcEngine target, Consumer<IRtcEngineEventHandler> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!target.destroyed) {
                event.accept(target.handler);
            }
        });
    }
}
