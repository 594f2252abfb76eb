// Stand-in for the vivo push SDK (com.vivo.push.util.VivoPushException): a failed vivo push call.
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
