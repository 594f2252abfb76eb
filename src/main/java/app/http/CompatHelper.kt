package app.http

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.fragment.app.ScreenViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bidi.DirectionAlgorithm
import bidi.DirectionHeuristics
import chartdata.LineDataSet
import chartprovider.ChartView
import database.OpenHelper
import database.OpenHelperConfig
import database.OpenHelperFactory
import dbhelper.DefaultOpenHelper
import functions.Producer
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import tracking.ActivityTracker

open class CompatHelper() : CookieJar, ViewModelProvider.Factory, androidx.customview.widget.BoundsAdapter,
    androidx.customview.widget.CollectionAdapter, OpenHelperFactory, Producer, DirectionAlgorithm, kotlin.coroutines.CompatHelperMarker {

    /**
     * Both arguments are ignored, so every constructor builds the same object.
     */
    constructor(type: Int) : this()

    constructor(type: Int, extra: Any?) : this()

    companion object {
        @JvmField
        var cachedInstance: CompatHelper? = null

        // The "not set yet" marker of the lazy holders (lazy.SynchronizedLazy, lazy.UnsafeLazy).
        @JvmField
        val fallbackCompat = CompatHelper()

        @JvmField
        var viewFlagsField: Field? = null

        // Set after the first lookup even when it fails, so reflection is tried only once per
        // process.
        @JvmField
        var viewFlagsFieldFetched = false

        @JvmField
        var current: CompatHelper? = null

        @JvmField
        val DEFAULT = CompatHelper()

        @JvmField
        val SHARED = CompatHelper()

        @JvmField
        val COMMON = CompatHelper()

        @JvmField
        val BASIC = CompatHelper()

        @JvmField
        val STANDARD = CompatHelper()

        @JvmField
        val PRIMARY = CompatHelper()

        @JvmField
        val MAIN = CompatHelper()

        /**
         * Builds a [SavedStateHandle] from a restored state, or from the default state when
         * nothing was restored.
         */
        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no restored state, a copy of every default entry is used, or an empty handle
            // when there are no defaults either.
            if (restoredState == null) {
                val handle: SavedStateHandle
                if (defaultState == null) {
                    handle = SavedStateHandle()
                } else {
                    val map = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        map[key] = defaultState.get(key)
                    }
                    handle = SavedStateHandle(map)
                }
                return handle
            }
            // The restored bundle holds keys and values as parallel lists, so index i of each
            // forms one entry.
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // A missing list or a length mismatch would pair keys with the wrong values, so it is
            // rejected.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the restored key order.
            val map = LinkedHashMap<String, Any?>()
            for (index in 0 until keys.size) {
                map[keys[index] as String] = values[index]
            }
            return SavedStateHandle(map)
        }

        /** Returns the y value down to which the area below a line is filled. */
        @JvmStatic
        fun getFillLinePosition(dataSet: LineDataSet, provider: ChartView): Float {
            val yChartMax = provider.getYChartMax()
            val yChartMin = provider.getYChartMin()
            val lineData = provider.getLineData()
            val yMax = dataSet.yMax
            var position = 0.0f
            // A data set that crosses zero fills to 0. Otherwise it fills towards the chart edge
            // away from its values, or to 0 when other sets reach past zero.
            if (!(yMax > 0.0f) || !(dataSet.yMin < 0.0f)) {
                val max = if (lineData.yMax > 0.0f) 0.0f else yChartMax
                val min = if (lineData.yMin < 0.0f) 0.0f else yChartMin
                // Example: a set spanning 2..10, with all line data non-negative and a chart
                // minimum of 0, fills down to yChartMin.
                position = if (dataSet.yMin >= 0.0f) min else max
            }
            return position
        }

        /**
         * Deletes text around the cursor, widened so that whole emoji spans go at once.
         * Returns true if the deletion was handled here.
         */
        @JvmStatic
        fun handleDeleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean
        ): Boolean {
            val lock = androidx.emoji2.text.EmojiLock.LOCK
            var handled = false
            if (editable != null && connection != null && before >= 0 && after >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor is handled. With a selection, false is returned so the
                // caller deletes normally.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    if (inCodePoints) {
                        // Walk back by code points; -1 marks a broken surrogate pair.
                        var remainingBefore = max(before, 0)
                        val textLength = editable.length
                        start = selectionStart
                        if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                            var waitingHighSurrogate = false
                            while (true) {
                                if (remainingBefore == 0) {
                                    break
                                }
                                start--
                                if (start < 0) {
                                    // Running off the start while holding a lone low surrogate
                                    // means a broken pair.
                                    start = if (waitingHighSurrogate) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    // A low then high surrogate pair counts as one code point.
                                    remainingBefore--
                                    waitingHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                } else {
                                    waitingHighSurrogate = true
                                }
                            }
                        } else {
                            start = -1
                        }

                        // Walk forward by code points; -1 marks a broken surrogate pair.
                        var remainingAfter = max(after, 0)
                        val length = editable.length
                        end = selectionEnd
                        if (end >= 0 && length >= end && remainingAfter >= 0) {
                            var waitingLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    break
                                }
                                if (end >= length) {
                                    // Reaching the end after a high surrogate means its low
                                    // surrogate is missing.
                                    end = if (waitingLowSurrogate) -1 else length
                                    break
                                }
                                val ch = editable[end]
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    waitingLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    // The high surrogate is consumed now; the pair counts only
                                    // once its low surrogate is seen.
                                    end++
                                    waitingLowSurrogate = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        // A broken surrogate pair on either side leaves the text untouched and
                        // reports false.
                        if (start == -1 || end == -1) {
                            return handled
                        }
                    } else {
                        // Code-unit mode just clamps to the text bounds, for example cursor 5 and
                        // before 10 gives start 0.
                        start = max(selectionStart - before, 0)
                        end = min(selectionEnd + after, editable.length)
                    }
                    val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                    // With no emoji span in range, false is returned and the plain deletion is
                    // left to the caller.
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widen to cover each emoji span fully, for example range 4..5 over a
                            // span at 3..5 becomes 3..5.
                            start = min(spanStart, start)
                            end = max(spanEnd, end)
                        }
                        val deleteStart = max(start, 0)
                        val deleteEnd = min(end, editable.length)
                        // The batch edit makes the widened deletion a single change to the input
                        // connection.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun setCurrentActivity(activity: Activity?) {
            // A null activity leaves the tracked reference unchanged.
            if (activity != null) {
                val reference = ActivityTracker.activityRef
                // The activity is held weakly, and the reference is replaced only for a different
                // activity.
                if ((reference?.get() as Activity?) !== activity) {
                    ActivityTracker.activityRef = WeakReference(activity)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. The same kind of object is returned for any requested
        // class.
        return ScreenViewModel(true) as T
    }

    override fun apply(): Any? {
        return null
    }

    /**
     * Returns 0 when the first strong character is right-to-left, 1 when it is
     * left-to-right and 2 when none is found.
     */
    override fun checkDirection(text: CharSequence, count: Int): Int {
        // 2 means no strong character has been seen yet, and the loop stops at the first one.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index])
            val heuristic = DirectionHeuristics.DEFAULT
            state = when (directionality.toInt()) {
                // LEFT_TO_RIGHT, LRE and LRO count as left-to-right.
                0, 14, 15 -> 1
                // RIGHT_TO_LEFT, ARABIC, RLE and RLO count as right-to-left.
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return state
    }

    override fun create(config: OpenHelperConfig): OpenHelper {
        val name = config.name
        val callback = config.callback
        val useNoBackupDirectory = config.useNoBackupDirectory
        val context = config.context
        return DefaultOpenHelper(context, name, callback, useNoBackupDirectory)
    }

    open fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    open fun getKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // 64 is PackageManager.GET_SIGNATURES. The returned array may be null.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    open fun isEnabled(): Boolean {
        return false
    }

    open fun handleSpannable(spannable: Spannable): Boolean {
        return false
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        @Suppress("UNCHECKED_CAST")
        val c = HttpUtil.cache[url.host] as List<Cookie>?
        return c ?: ArrayList()
    }

    open fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo): InputConnection? {
        return connection
    }

    open fun setEnabled(enabled: Boolean) {}

    open fun setAllCaps(allCaps: Boolean) {}

    /** Writes the visibility bits straight into View.mViewFlags through reflection. */
    open fun setTransitionVisibility(visibility: Int, view: View) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        // If the field lookup failed, this call does nothing.
        if (field != null) {
            try {
                val flags = field.getInt(view)
                // 0xc covers the VISIBLE, INVISIBLE and GONE bits. For example, flags 0x1008 with
                // visibility 0 become 0x1000. This bypasses setVisibility, so no layout or redraw
                // is requested here.
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // Field not writable; the flags stay as they are.
            }
        }
    }

    open fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? {
        return method
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val c = HttpUtil.cache
        // Each host keeps its latest cookies: a new cookie replaces the stored one of the same
        // name (e.g. a renewed JSESSIONID), and the host's other cookies stay.
        Log.i("HttpClient","saveFromResponse cookieStore")
        @Suppress("UNCHECKED_CAST")
        c[url.host] = (c[url.host] as List<Cookie>? ?: ArrayList()).filter { old -> cookies.none { it.name == old.name } } + cookies
    }
}
