/*
 * Runnable that walks a range of int-encoded IPv4 addresses and tries a TCP connection to port 7
 * on each, using the given timeout. Progress goes to a weakly held ScanCallback. Connection
 * results are discarded: the callback receives one count per address, so callers can track
 * completion but not which hosts answered.
 */
package com.lorretec.whoisconnected.tasks;

import com.lorretec.whoisconnected.callbacks.ScanCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PortScanTask implements Runnable {

    private int start;
    private int end;
    private int timeout;
    private final WeakReference<ScanCallback> listener;

    public PortScanTask(int start, int end, int timeout, WeakReference<ScanCallback> listener) {
        this.start = start;
        this.end = end;
        this.timeout = timeout;
        this.listener = listener;
    }

    @Override
    public void run() {

        ScanCallback cb;

        // Both bounds are inclusive, so start 10 and end 12 visit three addresses.
        for (int ip = start; ip <= end; ip++) {

            Socket socket = new Socket();
            try {
                socket.setTcpNoDelay(true);

                // each value in the range is an IPv4 address in integer form
                byte[] bytes = BigInteger.valueOf(ip).toByteArray();

                // 0xC0A80101 is negative as an int, but toByteArray yields the four bytes C0 A8 01
                // 01, which map to 192.168.1.1.
                InetAddress address = InetAddress.getByAddress(bytes);
                InetSocketAddress remoteAddress = new InetSocketAddress(address, 7);

                // A refused, timed-out or failed attempt throws IOException, which is ignored.
                socket.connect(remoteAddress, timeout);

            } catch (IOException ignored) {
            } finally {

                try {
                    socket.close();
                } catch (IOException ignored) {
                }

                // Counts every address, whether or not it connected. Once the callback has been
                // garbage collected, the loop keeps scanning without reporting.
                if ((cb = listener.get()) != null) {
                    cb.onCount(1);
                }
            }
        }
    }
}
