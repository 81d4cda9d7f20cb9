// Stand-in for the vivo push SDK: a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
