/*
 * Answers each sync packet by replying to its sender with the same id, the client's send time
 * echoed in ts0, the current server time and the local player's position and state; it never
 * starts requests itself.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.net.ConnectivityManager;

import com.telvinex.OSMPPlayer.VOCommonPlayer;

import java.lang.ref.WeakReference;

public class ServerUDPHandler extends UDPHandler {
    private final WeakReference<VOCommonPlayer> playerWeakReference;

    public ServerUDPHandler(int id, VOCommonPlayer player,ConnectivityManager cm) {
        super(id, cm);
        this.playerWeakReference = new WeakReference<>(player);
    }
    @Override
    public void onMessage(Packet packet, String ip, int port){
        VOCommonPlayer player = playerWeakReference.get();
        if (player != null) {
            Packet p = new Packet();
            p.id = packet.id;
            // Echoing ts1 lets the client compute round trip and clock offset.
            p.ts0 = packet.ts1;
            p.ts1 = System.currentTimeMillis();
            p.pts = player.getPTSPosition();
            p.state = player.getPlayerState();
            send(p, ip, port);

        }

    }
    @Override
    public void initRequest(){
        //do nothing
    }
}
