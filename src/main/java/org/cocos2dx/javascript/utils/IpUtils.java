package org.cocos2dx.javascript.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Walks the network interfaces and their addresses in the order the platform lists them. On a
 * device with both Wi-Fi and mobile data, that order decides which address is returned.
 */
public class IpUtils {

    /**
     * 本机第一个非回环的 IPv4 地址，没有时返回 null。
     */
    public static String getIPAddress(Context context) {
        try {
            // Collections.list copies each Enumeration into a list so the for-each loops can walk
            // it.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is printed and then falls through to the null result.
            e.printStackTrace();
        }
        return null;
    }
}
