package com.belrevel.surelive;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own address.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The first non-loopback IPv4 address of an interface that is up, or "" if there is none. */
    public static String getIp() {
        try {
            // Interfaces that are down are skipped. The first match wins, so with several
            // interfaces the result follows the enumeration order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are never returned, even when they are the only ones.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // Also returned when listing the interfaces throws SocketException.
        return "";
    }
}
