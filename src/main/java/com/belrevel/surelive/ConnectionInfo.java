package com.belrevel.surelive;

import java.io.Serializable;

/**
 * Statistics of a network connection, passed across processes as a Serializable.
 */
public class ConnectionInfo implements Serializable {
    /**
     * Fixed version id, so both processes agree on the serialized form.
     */
    private static final long serialVersionUID = 1L;
}
