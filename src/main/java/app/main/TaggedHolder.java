package app.main;

import android.content.Context;
import android.database.sqlite.SQLiteProgram;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.FontCallbackHolder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.async.ChartView;
import app.async.DispatchRunnable;
import app.callback.TaggedDispatcher;
import app.keyvalue.KeyValueSource;
import app.state.ActiveState;
import app.state.FailedState;
import app.state.ViewState;
import app.util.TimeUtils;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.lee.wheel.widget.TosAbsSpinner;
import com.lee.wheel.widget.SelectTimeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.renvonia.cmsv7.view.Monitor.PlaybackSearchActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailSaveActivity;

/**
 * A multi-purpose holder. kind records which constructor built it, and the types held in data and
 * target depend on that, so a method meant for another kind casts them to the wrong type.
 */
public final class TaggedHolder implements OnApplyWindowInsetsListener, KeyValueSource, BarcodeCallback, SelectTimeDialog.SelectTimeListener {
    public int kind;
    public Object data;
    public Object target;

    public TaggedHolder(int kind, Object data, Object target) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /**
     * Kind 8: data is the string cache that getString fills, and target is the dispatcher it
     * decrypts through.
     */
    public TaggedHolder(Context context, String projectId) {
        this.kind = 8;
        this.data = new ConcurrentHashMap();
        this.target = new TaggedDispatcher(context, projectId);
    }

    /**
     * Argument order differs from the first constructor: the callback goes to target, not data.
     */
    public TaggedHolder(KeyEvent.Callback callback, Object data, int kind) {
        this.kind = kind;
        this.target = callback;
        this.data = data;
    }

    /**
     * Kind 10 keeps the holder in data and leaves target null. The SurfaceTexture constructor does
     * the reverse, so exactly one of the two is set.
     */
    public TaggedHolder(SurfaceHolder surfaceHolder) {
        this.kind = 10;
        if (surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.data = surfaceHolder;
    }

    public TaggedHolder(SurfaceTexture surfaceTexture) {
        this.kind = 10;
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.target = surfaceTexture;
    }

    /**
     * Kind 14 leaves data and target null. For every other kind, data must exist before
     * setViewState runs, and it starts the state at INITIAL.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        if (kind != 14) {
            this.data = new MutableLiveData();
            this.target = new CompletableFuture();
            setViewState(ViewState.INITIAL);
        }
    }

    /**
     * Kind 5 with no target; getQuery returns this string.
     */
    public TaggedHolder(String keyPrefix) {
        this(5, keyPrefix, null);
    }

    /**
     * Builds parallel arrays, with colors in data and stops in target. offsetList needs at least
     * as many elements as colorList, and the lists must hold Integer and Float values, or the loop
     * throws.
     */
    public TaggedHolder(ArrayList colorList, ArrayList offsetList) {
        this.kind = 0;
        int size = colorList.size();
        this.data = new int[size];
        this.target = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.data)[i] = ((Integer) colorList.get(i)).intValue();
            ((float[]) this.target)[i] = ((Float) offsetList.get(i)).floatValue();
        }
    }

    public TaggedHolder(int startColor, int endColor) {
        this.kind = 0;
        this.data = new int[]{startColor, endColor};
        this.target = new float[]{0.0f, 1.0f};
    }

    /**
     * Stops at 0, 0.5 and 1 spread the three colors evenly.
     */
    public TaggedHolder(int startColor, int centerColor, int endColor) {
        this.kind = 0;
        this.data = new int[]{startColor, centerColor, endColor};
        this.target = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The Rect is reused as scratch space by every onApplyWindowInsets call.
     */
    public TaggedHolder(ViewPager viewPager) {
        this.kind = 6;
        this.target = viewPager;
        this.data = new Rect();
    }

    /**
     * Views are cached by position for storeView, takeView and recycleViews.
     */
    public TaggedHolder(TosAbsSpinner tosAbsSpinner) {
        this.kind = 11;
        this.target = tosAbsSpinner;
        this.data = new SparseArray();
    }

    @Override
    public final void possibleResultPoints(List<ResultPoint> list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ResultPoint resultPoint = (ResultPoint) it.next();
            ViewfinderView viewfinderView = ((DecoratedBarcodeView) this.target).getViewFinder();
            // The viewfinder keeps at most 20 points and drops the rest, but the full list still
            // reaches the sink in data.
            viewfinderView.addPossibleResultPoint(resultPoint);
        }
        ((BarcodeCallback) this.data).possibleResultPoints(list);
    }

    /**
     * Applies a picked date to whichever of the three layouts in data was clicked; any other view
     * is ignored.
     */
    @Override
    public final void onSelectTime(int year, int month, int day) {
        // Kind 12 holders serve the playback search's time pickers.
        if (this.kind == 12) {
            applyPlaybackTime(year, month, day);
            return;
        }
        Object selected = this.data;
        if (!((View) selected).equals(((VehiDetailSaveActivity) this.target).startTimeLayout) && !((View) selected).equals(((VehiDetailSaveActivity) this.target).endTimeLayout) && !((View) selected).equals(((VehiDetailSaveActivity) this.target).installLayout)) {
            return;
        }
        Calendar instance = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Month goes in unchanged, so it must
        // already be zero-based (0 is January). Hour, minute and second keep the current time.
        instance.set(1, year);
        instance.set(2, month);
        instance.set(5, day);
        Object clicked = this.data;
        if (((View) clicked).equals(((VehiDetailSaveActivity) this.target).startTimeLayout)) {
            Object activity = this.target;
            ((VehiDetailSaveActivity) activity).installCalendar = instance;
            String dateText = TimeUtils.formatDate(((VehiDetailSaveActivity) activity).installCalendar.getTime());
            ((VehiDetailSaveActivity) this.target).startTimeText.setText(dateText);
            Object saveActivity = this.target;
            ((VehiDetailSaveActivity) saveActivity).saveBean.setPayBeginSave(((VehiDetailSaveActivity) saveActivity).installCalendar.getTime().getTime());
            ((VehiDetailSaveActivity) this.target).saveBean.setStrStartTime(dateText);
        } else if (((View) clicked).equals(((VehiDetailSaveActivity) this.target).endTimeLayout)) {
            Object activity = this.target;
            ((VehiDetailSaveActivity) activity).startCalendar = instance;
            String dateText = TimeUtils.formatDate(((VehiDetailSaveActivity) activity).startCalendar.getTime());
            ((VehiDetailSaveActivity) this.target).endTimeText.setText(dateText);
            Object saveActivity = this.target;
            ((VehiDetailSaveActivity) saveActivity).saveBean.setPayEndSave(((VehiDetailSaveActivity) saveActivity).startCalendar.getTime().getTime());
            ((VehiDetailSaveActivity) this.target).saveBean.setStrEndTime(dateText);
        } else {
            Object activity = this.target;
            ((VehiDetailSaveActivity) activity).endCalendar = instance;
            ((VehiDetailSaveActivity) activity).installText.setText(TimeUtils.formatDate(((VehiDetailSaveActivity) activity).endCalendar.getTime()));
            Object saveActivity = this.target;
            ((VehiDetailSaveActivity) saveActivity).saveBean.setInstallDateSave(((VehiDetailSaveActivity) saveActivity).endCalendar.getTime().getTime());
        }
    }

    public final void bindArguments(SQLiteProgram statementBinder) {
        // A null argument array binds nothing.
        Object[] args = (Object[]) this.target;
        if (args != null) {
            int length = args.length;
            int index = 0;
            while (index < length) {
                Object arg = args[index];
                // Statement indices are 1-based.
                index++;
                if (arg == null) {
                    statementBinder.bindNull(index);
                } else if (arg instanceof byte[]) {
                    statementBinder.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Float is widened to double, so 0.1f binds as 0.10000000149011612.
                    statementBinder.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    statementBinder.bindDouble(index, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    statementBinder.bindLong(index, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    // Integer, Short and Byte are widened to long without changing value.
                    statementBinder.bindLong(index, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    statementBinder.bindLong(index, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    statementBinder.bindLong(index, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    statementBinder.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans bind as 1 or 0.
                    statementBinder.bindLong(index, ((Boolean) arg).booleanValue() ? 1 : 0);
                } else {
                    // Arguments before this one are already bound when the exception is thrown.
                    StringBuilder sb = new StringBuilder("Cannot bind ");
                    sb.append(arg);
                    sb.append(" at index ");
                    sb.append(index);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        }
    }

    public final String getQuery() {
        return (String) this.data;
    }

    @Override
    public final void barcodeResult(BarcodeResult resultItem) {
        ((BarcodeCallback) this.data).barcodeResult(resultItem);
    }

    /**
     * target must hold a Boolean or null; anything else throws ClassCastException.
     */
    public final boolean hasTarget() {
        Boolean bool = (Boolean) this.target;
        return bool != null;
    }

    /**
     * Returns every cached view to the spinner, skipping null entries, then empties the cache.
     */
    public final void recycleViews() {
        SparseArray sparseArray = (SparseArray) this.data;
        int size = sparseArray.size();
        for (int i = 0; i < size; i++) {
            View view = (View) sparseArray.valueAt(i);
            if (view != null) {
                TosAbsSpinner.removeDetachedChild((TosAbsSpinner) this.target, view);
            }
        }
        sparseArray.clear();
    }

    @Override
    public final String getString(String key, String defaultValue) {
        // Only non-null results are cached. A key that decrypts to null returns the default and is
        // decrypted again on each call.
        String cached = (String) ((Map) this.data).get(key);
        if (cached != null) {
            return cached;
        }
        // The dispatcher reads and decrypts the stored value; a missing one comes back as the
        // default.
        String value = ((TaggedDispatcher) this.target).getString(key, defaultValue);
        if (value == null) {
            return defaultValue;
        }
        ((Map) this.data).put(key, value);
        return value;
    }

    /**
     * Removes the view it returns, so one cached view is never handed out twice. Returns null when
     * nothing is stored for the position.
     */
    public final View takeView(int position) {
        View view = (View) ((SparseArray) this.data).get(position);
        if (view != null) {
            ((SparseArray) this.data).delete(position);
        }
        return view;
    }

    /**
     * data is the clicked layout. For the date layout the month is one-based and shifted for
     * Calendar, so 3 becomes index 2, March. For the time layouts the three values are hour,
     * minute and second.
     */
    public final void applyPlaybackTime(int yearOrHour, int monthOrMinute, int dayOrSecond) {
        if (((View) this.data).equals(((PlaybackSearchActivity) this.target).dateLayout)) {
            ((PlaybackSearchActivity) this.target).dateCalendar.set(1, yearOrHour);
            ((PlaybackSearchActivity) this.target).dateCalendar.set(2, monthOrMinute - 1);
            Object activity = this.target;
            ((PlaybackSearchActivity) activity).dateCalendar.set(5, dayOrSecond);
            ((PlaybackSearchActivity) this.target).dateView.setText(TimeUtils.formatDate(((PlaybackSearchActivity) activity).dateCalendar.getTime()));
        } else if (((View) this.data).equals(((PlaybackSearchActivity) this.target).beginTimeLayout) || ((View) this.data).equals(((PlaybackSearchActivity) this.target).endTimeLayout)) {
            Calendar instance = Calendar.getInstance();
            // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. The date and milliseconds
            // stay at the current time.
            instance.set(11, yearOrHour);
            instance.set(12, monthOrMinute);
            instance.set(13, dayOrSecond);
            if (((View) this.data).equals(((PlaybackSearchActivity) this.target).beginTimeLayout)) {
                ((PlaybackSearchActivity) this.target).beginTime = instance;
                TextView beginView = ((PlaybackSearchActivity) this.target).beginTimeView;
                beginView.setText(TimeUtils.formatTime(((PlaybackSearchActivity) this.target).beginTime.getTime()));
                return;
            }
            ((PlaybackSearchActivity) this.target).endTime = instance;
            TextView endView = ((PlaybackSearchActivity) this.target).endTimeView;
            endView.setText(TimeUtils.formatTime(((PlaybackSearchActivity) this.target).endTime.getTime()));
        }
    }

    /**
     * Status 0 posts the result to the callback; any other status posts the status code instead.
     * Both run on the handler's thread, not the caller's.
     */
    public final void postStatusUpdate(ChartView statusUpdate) {
        int status = statusUpdate.status;
        boolean succeeded = status == 0;
        if (succeeded) {
            FontCallbackHolder callback = (FontCallbackHolder) this.data;
            ((Handler) this.target).post(new DispatchRunnable(this, callback, statusUpdate.result, 0));
            return;
        }
        FontCallbackHolder callback = (FontCallbackHolder) this.data;
        ((Handler) this.target).post(new androidx.activity.FontFailedRunnable(this, callback, status));
    }

    public final void storeView(int position, View view) {
        ((SparseArray) this.data).put(position, view);
    }

    public final void setViewState(ViewState state) {
        // The state reaches the LiveData's observers on the main thread.
        ((MutableLiveData) this.data).postValue(state);
        // Only ActiveState and FailedState complete the future. Other states, such as INITIAL,
        // only update the LiveData.
        if (state instanceof ActiveState) {
            ((CompletableFuture) this.target).complete(state);
        } else if (state instanceof FailedState) {
            ((CompletableFuture) this.target).completeExceptionally(((FailedState) state).error);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Consumed insets are returned as they are, and the children are not visited.
        if (applied.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) this.data;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        // Each child receives the full parent insets, and each side keeps the smallest value any
        // child returns. For example, a top inset of 24 with children reporting 24 and 0 gives 0.
        // With no children the parent insets are kept.
        for (int i = 0; i < ((ViewPager) this.target).getChildCount(); i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager) this.target).getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final String toString() {
        // Kind 8 returns a fixed string with no field values; every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 8:
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }
}
