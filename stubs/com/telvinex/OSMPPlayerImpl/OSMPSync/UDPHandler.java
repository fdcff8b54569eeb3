// Stand-in for the video player SDK's UDPHandler (not served by any registry): the UDP transport under
// ClientUDPHandler and ServerUDPHandler. It binds a DatagramSocket, receives Packets on a background
// thread and hands each to onMessage; send() writes one Packet as a datagram.
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.net.ConnectivityManager;
import android.util.Log;

import com.telvinex.OSMPPlayer.VOOSMPType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

public abstract class UDPHandler {
    private static final String TAG = "UDPHandler";
    /** id, ts0, ts1, pts (longs), then the state's value (int), big-endian. */
    private static final int PACKET_SIZE = 4 * 8 + 4;

    private DatagramSocket socket;

    /**
     * @param id the local UDP port to bind; 0 binds any free port (see getLocalPort)
     * @param cm not used: the socket uses the default network
     */
    public UDPHandler(int id, ConnectivityManager cm) {
        try {
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(id));
        } catch (SocketException e) {
            Log.e(TAG, "cannot bind UDP port " + id + ": " + e.getMessage());
            if (socket != null) {
                socket.close();
            }
            socket = null;
            return;
        }
        final DatagramSocket s = socket;
        Thread receiver = new Thread("UDPHandler-" + id) {
            @Override
            public void run() {
                byte[] buf = new byte[PACKET_SIZE];
                while (!s.isClosed()) {
                    DatagramPacket datagram = new DatagramPacket(buf, buf.length);
                    try {
                        s.receive(datagram);
                    } catch (IOException e) {
                        break;
                    }
                    Packet packet = decode(datagram);
                    if (packet != null) {
                        onMessage(packet, datagram.getAddress().getHostAddress(), datagram.getPort());
                    }
                }
            }
        };
        receiver.setDaemon(true);
        receiver.start();
    }

    public abstract void onMessage(Packet packet, String ip, int port);

    public abstract void initRequest();

    /** Sends packet to ip:port; failures are logged. */
    public void send(Packet packet, String ip, int port) {
        if (socket == null) {
            return;
        }
        ByteBuffer b = ByteBuffer.allocate(PACKET_SIZE);
        b.putLong(packet.id).putLong(packet.ts0).putLong(packet.ts1).putLong(packet.pts);
        b.putInt(packet.state != null ? packet.state.getValue() : -1);
        try {
            socket.send(new DatagramPacket(b.array(), PACKET_SIZE, InetAddress.getByName(ip), port));
        } catch (IOException e) {
            Log.e(TAG, "send to " + ip + ":" + port + " failed: " + e.getMessage());
        }
    }

    /** The bound local port, or -1 when the socket could not be bound or is closed. */
    public int getLocalPort() {
        return socket != null ? socket.getLocalPort() : -1;
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    /** null for a datagram of the wrong size. */
    private static Packet decode(DatagramPacket datagram) {
        if (datagram.getLength() != PACKET_SIZE) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(datagram.getData(), datagram.getOffset(), PACKET_SIZE);
        Packet p = new Packet();
        p.id = b.getLong();
        p.ts0 = b.getLong();
        p.ts1 = b.getLong();
        p.pts = b.getLong();
        int state = b.getInt();
        for (VOOSMPType.VO_OSMP_STATE s : VOOSMPType.VO_OSMP_STATE.values()) {
            if (s.getValue() == state) {
                p.state = s;
            }
        }
        return p;
    }
}
