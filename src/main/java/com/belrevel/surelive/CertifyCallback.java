package com.belrevel.surelive;

/** The outcome of an identity certification. */
public interface CertifyCallback {
    /**
     * Every call reports both flags together with resultCode.
     */
    void onCertifyResult(boolean isCancel, boolean isPass, int resultCode);
}
