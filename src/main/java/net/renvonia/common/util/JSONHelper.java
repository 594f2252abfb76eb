/*
 * Turns any object into JSON text through one static call to fastjson's JSON.toJSONString.
 */
package net.renvonia.common.util;

import com.alibaba.fastjson.JSON;

public final class JSONHelper {

    private JSONHelper() {
    }

    public static String toJSON(Object object) {
        return JSON.toJSONString(object);
    }
}
