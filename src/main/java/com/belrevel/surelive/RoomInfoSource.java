/*
 * Empty marker interface: it declares no methods, so implementing it adds no contract.
 */
package com.belrevel.surelive;

public interface RoomInfoSource {

}
