/*
 * Adds nothing to AbstractLiveRoomModel, so all of its behaviour comes from that base class.
 */
package com.belrevel.surelive.mvp.model;

public class LoversRoomModel extends AbstractLiveRoomModel {


}
