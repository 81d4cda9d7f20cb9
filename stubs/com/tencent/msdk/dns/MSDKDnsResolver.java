// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns): there is no HTTPDNS service here, so every
// lookup has no answer and the caller falls back to the system resolver.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String dnsId, String dnsKey, boolean debug, int timeout) {
    }

    public void WGSetDnsOpenId(String openId) {
    }

    /** "ip;ip" when resolved; null here, as nothing is resolved. */
    public String getAddrByName(String host) {
        return null;
    }
}
