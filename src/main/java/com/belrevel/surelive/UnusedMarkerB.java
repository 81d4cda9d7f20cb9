/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.belrevel.surelive;

public interface UnusedMarkerB {
}
