package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The offset between this device's elapsed-realtime clock and the time of an SNTP time server,
 * asked once. synced tells that the offset is known; lock is held while it is asked for and
 * stateLock while the two values are read or written.
 */
public final class ServerClock {
    public static final Object lock = new Object();
    public static final Object stateLock = new Object();
    public static boolean synced;
    public static long offset;

    private ServerClock() {
    }

    /**
     * Asks time.android.com (SNTP, UDP port 123) for the time and returns the server time in
     * milliseconds minus SystemClock.elapsedRealtime(), taking half the round trip as the delay.
     */
    public static long readOffset() throws IOException {
        byte[] packet = new byte[48];
        // Leap indicator 0, version 3, mode 3 (client).
        packet[0] = 0x1B;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(10000);
            InetAddress address = InetAddress.getByName("time.android.com");
            long requestTime = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(packet, packet.length, address, 123));
            DatagramPacket response = new DatagramPacket(packet, packet.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            // Transmit timestamp: seconds since 1900 and a 32-bit fraction, at byte 40.
            long seconds = readUnsigned32(packet, 40);
            long fraction = readUnsigned32(packet, 44);
            long serverTimeMs = (seconds - 2208988800L) * 1000L + (fraction * 1000L >>> 32);
            return serverTimeMs + (responseTime - requestTime) / 2 - responseTime;
        }
    }

    private static long readUnsigned32(byte[] data, int offset) {
        return ((data[offset] & 0xFFL) << 24) | ((data[offset + 1] & 0xFFL) << 16) | ((data[offset + 2] & 0xFFL) << 8) | (data[offset + 3] & 0xFFL);
    }
}
