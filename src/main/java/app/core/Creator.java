package app.core;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;

/**
 * Factory object whose kind says what it makes. Kinds 0 and 2 are the live players' UDP source
 * factories (SetupUdp): each reader takes a udp:// (or rtp://) address, joins it when it is a
 * multicast group, and reads the stream's datagrams in order.
 */
public final class Creator implements ItemProvider {
    public final int kind;

    public Creator(int kind) {
        this.kind = kind;
    }

    @Override
    public final DataReader provide() {
        return new UdpReader();
    }

    /** Reads an IPTV UDP stream: one datagram at a time, handed out in the sizes read() asks for. */
    public static final class UdpReader implements DataReader {
        public Uri uri;
        public MulticastSocket socket;
        public InetAddress group;
        public final DatagramPacket packet = new DatagramPacket(new byte[2000], 2000);
        public int remaining;

        @Override
        public final long open(DataSpec spec) throws ServiceException {
            this.uri = spec.uri;
            try {
                String host = uri.getHost();
                int port = uri.getPort();
                InetAddress address = host == null || host.isEmpty() ? null : InetAddress.getByName(host);
                socket = new MulticastSocket(new InetSocketAddress(port));
                socket.setSoTimeout(8000);
                if (address != null && address.isMulticastAddress()) {
                    group = address;
                    socket.joinGroup(address);
                }
                remaining = 0;
                return -1;
            } catch (IOException e) {
                throw new ServiceException(2001, "UDP open failed: " + e.getMessage(), e);
            }
        }

        @Override
        public final int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) return 0;
            if (remaining == 0) {
                socket.receive(packet);
                remaining = packet.getLength();
            }
            int start = packet.getLength() - remaining;
            int count = Math.min(remaining, len);
            System.arraycopy(packet.getData(), start, b, off, count);
            remaining -= count;
            return count;
        }

        @Override
        public final Uri getUri() {
            return uri;
        }

        @Override
        public final void close() {
            if (socket != null) {
                try {
                    if (group != null) socket.leaveGroup(group);
                } catch (IOException ignored) {
                }
                socket.close();
            }
            socket = null;
            group = null;
            uri = null;
        }

        @Override
        public final void addTransferListener(TransferListener listener) {
        }
    }
}
