package service.binder;

import android.os.IInterface;

/**
 * A service's interface over a binder.
 */
public interface ServiceInterface extends IInterface {
}
