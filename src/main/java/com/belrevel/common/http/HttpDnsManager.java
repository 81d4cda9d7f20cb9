/*
 * Sets up the MSDK HTTP DNS resolver once via init and exposes an OkHttp Dns that asks that
 * resolver first and falls back to the system resolver.
 */
package com.belrevel.common.http;

import android.content.Context;

import com.tencent.msdk.dns.MSDKDnsResolver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsManager {

    public static void init(Context context) {
        // Setup failures are printed and swallowed rather than thrown to the caller.
        try {
            // 初始化 httpdns 调度模块
            MSDKDnsResolver.getInstance().init(context, "", "YOUR_DNS_ID" ,  "YOUR_DNS_KEY", true, 1000);
            // 设置 openid，可以为 null
            MSDKDnsResolver.getInstance().WGSetDnsOpenId(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public static final Dns dns = new Dns() {
        @Override
        public List<InetAddress> lookup(String host) {

            // This path returns only one address, even when the resolver gives several.
            String ip = MSDKDnsResolver.getInstance().getAddrByName(host);
            if (ip != null) {
                // 多个地址以 ";" 分隔，只取第一个
                if (ip.contains(";")) {
                    ip = ip.substring(0, ip.indexOf(";"));
                }
                try {
                    InetAddress address = InetAddress.getByName(ip);
                    List<InetAddress> list = new ArrayList<>();
                    list.add(address);
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on a null or unparsable address; if the system lookup also fails, an empty
            // list replaces the exception.
            try {
                return Dns.SYSTEM.lookup(host);
            } catch (Exception e) {
                e.printStackTrace();
                return Collections.emptyList();
            }
        }
    };

}
