/*
 * Runtime exception for API failures that carries a state code plus an optional description,
 * message and HTTP code; getTipMsg returns the first of these that is set, in that order.
 */
package com.belrevel.common.http;

import com.belrevel.surelive.StringUtils;

public class ApiStateException extends RuntimeException {
    private int stateCode;
    private String message;
    private String desc;
    private Integer httpCode;

    public ApiStateException(int stateCode) {
        // Example: code -2 gives desc "state code:-2" and a null message, so getTipMsg returns
        // that desc.
        this(stateCode, "state code:" + stateCode, null);
    }

    /**
     * Leaves desc and message null, so getTipMsg falls back to the HTTP code, then the state code.
     */
    public ApiStateException(int stateCode, Throwable throwable) {
        super(throwable);
        this.stateCode = stateCode;
    }

    public ApiStateException(int stateCode, String desc, String message) {
        super(StringUtils.isNotEmpty(message) ? message : desc);
        this.stateCode = stateCode;
        this.desc = desc;
        this.message = message;
    }


    public String getTipMsg() {
        if (StringUtils.isNotEmpty(message))
            return message;
        if (StringUtils.isNotEmpty(desc))
            return desc;
        if (httpCode != null)
            return "http code:" + httpCode;
        return "state code:" + stateCode;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }
}
