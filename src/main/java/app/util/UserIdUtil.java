package app.util;

import android.os.Binder;
import android.os.UserHandle;

import app.util.TimeUtils;

import java.lang.reflect.Method;

public abstract class UserIdUtil {
    public static final String TAG = UserIdUtil.class.getSimpleName();

    /**
     * Returns the calling Binder user's id. Any reflection or invocation failure is logged and
     * yields 0.
     */
    public static int getUserId() {
        int userId;
        try {
            // Reads the calling user's id through reflection
            UserHandle callingUserHandle = Binder.getCallingUserHandle();
            Method declaredMethod = callingUserHandle.getClass().getDeclaredMethod("getIdentifier", new Class[0]);
            declaredMethod.setAccessible(true);
            userId = ((Integer) declaredMethod.invoke(callingUserHandle, new Object[0])).intValue();
        } catch (Exception e) {
            userId = 0;
            TimeUtils.log(TAG, "get userId exception," + e);
        }
        return userId;
    }
}
