// Stand-in for the vivo push SDK (com.vivo.push.model.UPSNotificationMessage): a notification message.
package com.vivo.push.model;

public class UPSNotificationMessage {
}
