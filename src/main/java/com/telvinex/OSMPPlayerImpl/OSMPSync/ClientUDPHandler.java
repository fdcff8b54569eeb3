/*
 * Keeps a local player in step with a remote one over UDP. A thread started by initRequest sends
 * local send time, position and state to the fixed server every 10 ms, then every 500 ms after ten
 * replies. Each accepted reply refines the clock offset from the sample with the smallest half
 * round trip, copies the server's pause or play state, then changes playback speed or seeks toward
 * the server's estimated current position. The volatile startRequest flag, cleared by close, ends
 * the sending loop.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.net.ConnectivityManager;
import android.util.Log;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.lang.ref.WeakReference;

public class ClientUDPHandler extends UDPHandler {
    private final String TAG = "ClientUDPHandler";
    /**
     * Smallest half round trip in the current window and the offset measured with it; MAX_VALUE
     * lets the first sample win.
     */
    long delay = Long.MAX_VALUE;
    long offset = 0;
    /**
     * Best sample of the window being collected once phase is true; it replaces delay and offset
     * at the next window boundary.
     */
    long nextDelay = Long.MAX_VALUE;
    long nextOffset = 0;
    int ackNumber = 0;
    int reqId = 1;
    long lastReqId = 0;
    boolean warmup = false;
    boolean phase = false;
    volatile boolean startRequest = false;
   long lastReceiveTs = 0;
    final int shuffelInterval = 100;
    final int warmupCount = 10;
    final int sleepTimeBeforeWarmup = 10;
    final int sleepTimeAfterWarmup = 500;
    final int printPeriod = 5000;
    final long udpTimeout = 5000;

    int avgDelay = 0;
    String serverIp;
    int serverPort;

    private final WeakReference<VOCommonPlayer> playerWeakReference;

    public ClientUDPHandler(int id, String ip, int port, VOCommonPlayer player, ConnectivityManager cm) {
        super(id, cm);
        serverIp = ip;
        serverPort = port;
        playerWeakReference = new WeakReference<>(player);
    }

    @Override
    public void onMessage(Packet packet,  String ip, int port) {
        // Replies with an id below the newest seen are dropped, so a late reply cannot override
        // newer data; an equal id is still accepted.
        if (playerWeakReference.get() != null && packet.id >= lastReqId) {
            lastReceiveTs = System.currentTimeMillis();
            lastReqId = packet.id;
            ackNumber++;
            updateOffset(packet.ts0, packet.ts1, System.currentTimeMillis()); // For calculating offset, closest packet by RTT
            updateState(packet.state, packet.pts);
            // Speed is tuned only while both sides play; in any other case it goes back to 1.0.
            if (packet.state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING && playerWeakReference.get().getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                updateSpeed(packet.ts1, packet.pts);
            } else {
                playerWeakReference.get().setAudioPlaybackSpeed(1.0f);
            }

            // The first ten replies switch the send loop to its slow interval; later resets of
            // ackNumber do not undo this.
            if (!warmup && ackNumber == warmupCount) {
                warmup = true;
            }
        }

    }

    @Override
    public void initRequest() {
        // Lets repeated calls start at most one sender thread while the flag stays set.
        if (startRequest) return;
        startRequest = true;
        new Thread() {
            @Override
            public void run() {
                while (startRequest && playerWeakReference != null) {
                    long sleepTime;
                    if (warmup) {
                        sleepTime = sleepTimeAfterWarmup;
                    } else {
                        sleepTime = sleepTimeBeforeWarmup;
                    }
                    try {
                        sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (startRequest && playerWeakReference.get() != null) {
                        Packet packet = generatePacket();

                        send(packet,  serverIp, serverPort);
                        // With no reply in the last 5000 ms, including before the first reply,
                        // speed falls back to 1.0.
                        if (!isServerConnected()) {
                            playerWeakReference.get().setAudioPlaybackSpeed(1.0f);
                        }
                    }
                }
                startRequest = false;
            }
        }.start();

    }

    @Override
    public void close() {
        startRequest = false;
        super.close();
    }

    private void updateOffset(long t0, long t1, long t2) {
        // t0 is client send time, t1 server reply time, t2 client receive time. Example: t0=1000,
        // t1=5060, t2=1100 gives d=50 and o=(4060+3960)/2=4010, server clock minus client clock.
        long d = (t2 - t0) / 2;
        long o = ((t1 - t0) + (t1 - t2)) / 2;
        avgDelay += d;
        if (d < delay) {
            delay = d;
            offset = o;
        }
        if (phase && d < nextDelay) {
            nextDelay = d;
            nextOffset = o;
        }
        // Every 100 replies closes a window: the first only starts collecting a second best, later
        // ones adopt it, so the offset follows drift using low-delay samples.
        if (ackNumber == shuffelInterval) {
            if (phase) {
                delay = nextDelay;
                offset = nextOffset;
                nextDelay = Long.MAX_VALUE;
                nextOffset = 0;
            } else {
                phase = true;
            }
            Log.i(TAG, "Average Delay:" + avgDelay / ackNumber);
            avgDelay = 0;
            ackNumber = 0;
        }
        if (ackNumber % 10 == 0) {
            Log.i(TAG, "Offset:" + offset + ",Delay:" + delay);
        }
    }

    private void updateState(VOOSMPType.VO_OSMP_STATE state, long pts) {
        if (state == playerWeakReference.get().getPlayerState()) return;
        boolean isLive = playerWeakReference.get().isLiveStreaming();

        switch (state) {
            case VO_OSMP_STATE_PAUSED:
                playerWeakReference.get().pause();
                // A paused on-demand stream is also moved to the server's paused position.
                if (!isLive) {
                    playerWeakReference.get().setPosition(pts);
                }
                break;
            case VO_OSMP_STATE_PLAYING:
                playerWeakReference.get().start();
                break;
            default:
                playerWeakReference.get().setAudioPlaybackSpeed(1.0f);
                break;
        }
    }

    private void updateSpeed(long serverTimestamp, long pts) {
        boolean isLive = playerWeakReference.get().isLiveStreaming();
        // Server pts plus the time since the reply was stamped, mapped to local time through
        // offset, estimates the server position now; positive posDiff means the local player is
        // behind, in ms.
        long posDiff = pts - (serverTimestamp - (offset + System.currentTimeMillis())) - playerWeakReference.get().getPTSPosition();
        float max = isLive ? 1.5f : 16f;
        float min = isLive ? 0.5f : 0.01f;

        float speedValue = calculateSpeedValue(posDiff, max, min);
        Log.i(TAG, "Time Diff :" + posDiff);
        // Non-live gaps of 10 s or more are closed by seeking; live streams only change speed.
        if (Math.abs(posDiff) < 10000 || isLive) {
            playerWeakReference.get().setAudioPlaybackSpeed(speedValue);
            Log.i(TAG, "playback speed: " + speedValue);
        } else {
            long seekPts = pts - (serverTimestamp - (offset + System.currentTimeMillis()));

            playerWeakReference.get().setPosition(seekPts);
            Log.i(TAG, "Seek to: " + seekPts);
        }

    }

    private float calculateSpeedValue(long posDiff, float max, float min) {
        if(Math.abs(posDiff) < 15){
            return 1.0f;
        }
        // Example: posDiff=300 gives 1.2; posDiff=-1200 gives 0.2, clamped to 0.5 for live.
        return Math.min(Math.max(1.0f + posDiff / 1500f, min), max);
    }

    private Packet generatePacket() {
        Packet p = new Packet();
        p.id = reqId;
        p.ts0 = 0;
        p.ts1 = System.currentTimeMillis();
        p.pts = playerWeakReference.get().getPTSPosition();
        p.state = playerWeakReference.get().getPlayerState();
        reqId++;
        return p;
    }

    private boolean isServerConnected(){
        return (System.currentTimeMillis() - lastReceiveTs) < (udpTimeout);
    }

}
