package com.belrevel.surelive;

/**
 * Event posted when the user is logged out.
 */
public class LogoutEvent {
}
