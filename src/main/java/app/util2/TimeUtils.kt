package app.util2

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.anim.AnimationEndListener

import app.dialog.DialogOkListener

import app.monitor.ActionClickListener

import app.res.AppResources

import app.ui2.MarginAnimationListener
import app.ui2.RuleAnimationListener
import app.ui2.ViewState

import app.views.LayoutIds
import app.views.ViewIds

import h0.UnhandledKeyEventManager
import h0.ViewCompat
import h0.Api19Impl
import androidx.core.view.KeyEventDispatcher

import u6.ByteUtilsInstance
import u6.ByteString

import app.util2.RootCaStore

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

fun bytesToHex(bytes: ByteArray): String {
    var recordNumber = ""

    for (i in bytes.indices) {
        // Masking with 0xFF stops sign extension, so byte -1 becomes "ff", not "ffffffff".
        // Single-digit values get a leading zero, so 0x0A becomes "0a". Empty input gives "".
        val recordNumberStr = Integer.toHexString(bytes[i].toInt() and 0xFF)
        if (recordNumberStr.length == 1) {
            recordNumber += "0$recordNumberStr"
        } else {
            recordNumber += recordNumberStr
        }
    }
    return recordNumber
}

fun bytesToHexUpper(bytes: ByteArray): String = bytesToHex(bytes).uppercase()

var enableLog: Boolean = true

var enableErrorLog: Boolean = true

var enableDebugLog: Boolean = true

fun logError(msg: String) {
    // enableLog is a master switch. Both it and the level flag must be true for anything to be
    // logged.
    if (enableErrorLog && enableLog) {
        Log.e("mcssdk---", "MCS-->$msg")
    }
}

fun logDebug(msg: String) {
    if (enableDebugLog && enableLog) {
        Log.d("mcssdk---", "MCS-->$msg")
    }
}

fun logErrorTagged(tag: String, msg: String) {
    if (enableErrorLog && enableLog) {
        Log.e(tag, "MCS-->$msg")
    }
}

fun logDebugTagged(tag: String, msg: String) {
    if (enableDebugLog && enableLog) {
        Log.d(tag, "MCS-->$msg")
    }
}

/**
 * The input is milliseconds and hours are not wrapped at 24: 3_723_000 gives "01:02:03" and
 * 90_000_000 gives "25:00:00".
 */
fun formatDuration(duration: Int): String {
    val hour = duration / (1000 * 60 * 60)
    val minute = duration % (1000 * 60 * 60) / (1000 * 60)
    val second = duration % (1000 * 60) / 1000
    return String.format("%02d:%02d:%02d", hour, minute, second)
}

fun currentDate(): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(System.currentTimeMillis()))
}

fun formatDateTime(time: Long): String {
    // Zero counts as no time and gives "".
    if (time == 0L) {
        return ""
    }
    val date = Date()
    try {
        date.time = time
    } catch (_: NumberFormatException) {
    }

    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)
}

fun formatDateOnlyMillis(time: Long): String {
    if (time == 0L) {
        return ""
    }

    val date = Date()
    try {
        date.time = time
    } catch (_: NumberFormatException) {
    }
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
}

fun formatDateString(time: String?): String {
    if (time == null) {
        // Null gives a single space, not the empty string the other formatters return.
        return " "
    }
    val date = Date()
    try {
        // A non-numeric string leaves the date at the current time, so the result is today's date
        // rather than an error.
        date.time = time.toLong()
    } catch (_: NumberFormatException) {
    }
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
}

fun formatDateTimeValue(date: Date?): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", (Locale.ENGLISH))
    return date?.let { formatter.format(it) } ?: ""
}

fun formatDateOnly(date: Date?): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd", (Locale.ENGLISH))
    return date?.let { formatter.format(it) } ?: ""
}

fun formatTimeOnly(date: Date?): String {
    val formatter = SimpleDateFormat("HH:mm:ss", (Locale.ENGLISH))
    return date?.let { formatter.format(it) } ?: ""
}

fun formatCompactTimestamp(date: Date): String {
    val formatter = SimpleDateFormat("yyyyMMddHHmmss", (Locale.ENGLISH))
    return formatter.format(date)
}

fun parseDateTimeMillis(dateString: String): Long {
    try {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateString).time
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return 0L
}

fun parseDateMillis(dateText: String): Long {
    // Unlike its neighbours, this lets a parse failure propagate as ParseException.
    return SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(dateText).time
}

fun parseDateTime(dateString: String): Date? {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    try {
        return sdf.parse(dateString)
    } catch (e: ParseException) {
        return null
    }
}

fun formatMonthDayTime(dateString: String): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val outputFormat = SimpleDateFormat("MM-dd HH:mm:ss", Locale.ENGLISH)
    var result: String
    try {
        result = outputFormat.format(inputFormat.parse(dateString))
    } catch (e: ParseException) {
        e.printStackTrace()
        result = ""
    }
    return result
}

@Throws(ParseException::class)
fun convertIsoDateTime(isoDateString: String): String {
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", (Locale.ENGLISH))
    // Parsing stops after the minutes and ignores trailing text, so the seconds in the output are
    // always 00.
    val date = isoFormat.parse(isoDateString)

    val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", (Locale.ENGLISH))
    return outputFormat.format(date)
}

fun deleteFileIfExists(filePath: String) {
    val file = File(filePath)
    // Directories are never deleted here.
    if (file.isFile && file.exists()) {
        file.delete()
    }
}

/** Sums the sizes of all files below [path]; missing files are created empty. */
@Throws(IOException::class)
fun directorySize(path: File): Long {
    val files = path.listFiles()
    var totalSize = 0L

    for (file in files) {
        // Recurses into subdirectories and adds their totals.
        val size =
            if (file.isDirectory) directorySize(file) else {
                if (file.exists()) {
                    FileInputStream(file).use { it.available().toLong() }
                } else {
                    file.createNewFile()
                    0L
                }
            }

        totalSize += size
    }

    return totalSize
}

fun renameFile(directory: String, oldName: String, newName: String) {
    if (newName != oldName) {
        // The directory is joined without a separator, so it must end with one. An existing target
        // is never overwritten.
        val oldFile = File("$directory$oldName")
        val newFile = File("$directory$newName")
        if (oldFile.exists() && !newFile.exists()) {
            oldFile.renameTo(newFile)
        }
    }
}

/**
 * Marks a size that was not given. resolveCollectionSize replaces it with the collection's actual
 * size, and any other value passes through unchanged.
 */
private const val COLLECTION_SIZE = -1234567890

/** Replaces the default size marker with the real size of [source]. */
fun resolveCollectionSize(source: ByteString, size: Int): Int =
    if (size == COLLECTION_SIZE) source.size() else size

fun secondsSince(dateString: String?): Int {
    if (dateString == null) return 0

    if (dateString.isEmpty()) return 0

    val currentTime = System.currentTimeMillis()
    var targetDate: Date? = null

    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    try {
        targetDate = sdf.parse(dateString)
    } catch (e: ParseException) {
        e.printStackTrace()
        return 0
    }

    var delta = currentTime - targetDate!!.time
    // Future times give 0. The result is truncated to whole seconds.
    if (delta < 0) return 0
    delta /= 1000

    return delta.toInt()
}

fun formatDurationUnits(
    seconds: Int,
    dayUnit: String,
    hourUnit: String,
    minuteUnit: String,
    secondUnit: String
): String {
    val builder = StringBuilder()
    var remaining = seconds
    // For example, 90061 seconds gives one day, one hour, one minute and one second. Hours are not
    // subtracted here because the modulo below drops them.
    if (remaining >= 3600 * 24) {
        val days = remaining / (3600 * 24)
        builder.append(days.toString()).append(dayUnit)
        remaining -= days * 3600 * 24
    }
    if (remaining >= 3600) {
        builder.append(remaining / 3600).append(hourUnit)
    }
    val afterHours = remaining % 3600
    val minutes = afterHours / 60
    if (minutes > 0) {
        builder.append(minutes).append(minuteUnit)
    }
    val finalSeconds = afterHours % 60
    if (finalSeconds > 0) {
        builder.append(finalSeconds).append(secondUnit)
    } else if (builder.isEmpty()) {
        builder.append(finalSeconds).append(secondUnit)
    }
    return builder.toString()
}

fun formatSecondsClock(totalSeconds: Int): String {
    // Only one day is taken off. 90000 gives "01:00:00", exactly 86400 gives "24:00:00", and
    // values above two days still show hours past 24.
    val adjustedSeconds = if (totalSeconds > 24 * 3600) totalSeconds - 24 * 3600 else totalSeconds
    val hours = adjustedSeconds / 3600
    val remainingSeconds = adjustedSeconds % 3600
    val minutes = remainingSeconds / 60
    val seconds = remainingSeconds % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

fun formatElapsed(
    context: Context?,
    startTimeStr: String?,
    endTimeStr: String?,
    simple: Boolean
): String {
    var startTime = startTimeStr
    var endTime = endTimeStr
    var result = ""
    if (startTime == null || endTime == null || startTime.isEmpty() || endTime.isEmpty()) {
        return result
    }
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    var date: Date? = null
    var date2: Date? = null
    var cha = 0L

    try {
        date = sdf.parse(startTime)
        date2 = sdf.parse(endTime)
        // The difference is start minus end, so the start must be the later time. A zero or
        // negative difference gives "".
        cha = date!!.time - date2!!.time
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    if (cha > 0) {
        var second = cha / 1000
        val day = second / (60 * 60 * 24)
        second %= (60 * 60 * 24)
        val hour = second / (60 * 60)
        second %= (60 * 60)
        val min = second / 60
        second %= 60
        val sec = second

        // In simple mode only the largest non-zero unit is shown, so 3661 seconds gives one hour.
        // The context is read only when the difference is positive.
        if (day != 0L) {
            startTime = context!!.getString(AppResources.date_util_time_day_ex)
            result = day.toString() + startTime
            if (simple) {
                return result
            }
        }

        if (hour != 0L) {
            startTime = context!!.getString(AppResources.date_util_time_hour_ex)
            result += hour.toString() + startTime
            if (simple) {
                return result
            }
        }

        if (min != 0L) {
            startTime = context!!.getString(AppResources.date_util_time_min_ex)
            result += min.toString() + startTime
            if (simple) {
                return result
            }
        }

        if (sec != 0L) {
            startTime = context!!.getString(AppResources.date_util_time_sec_ex)
            result += sec.toString() + startTime
        }
    }

    return result
}

fun timeAgo(context: Context, timeStr: String): String {
    if (timeStr.isEmpty()) {
        return ""
    }

    val currentTime = System.currentTimeMillis()
    var targetDate: Date? = null

    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    try {
        targetDate = sdf.parse(timeStr)
    } catch (e: ParseException) {
        e.printStackTrace()
        return ""
    }

    val delta = currentTime - targetDate!!.time
    // A time in the future gives "" rather than a negative span.
    if (delta < 0) {
        return ""
    }

    // Shows days and hours, or hours and minutes when there is no full day. Seconds are never
    // shown, so anything under a minute gives "". With days but zero hours, minutes follow the
    // days.
    val day = delta / (24 * 60 * 60 * 1000)
    val hour = delta % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
    val min = delta % (60 * 60 * 1000) / (60 * 1000)
    val sec = delta % (60 * 1000) / 1000

    var result = ""

    if (day != 0L) {
        result += day.toString() + context.getString(AppResources.date_util_time_day_ex)
    }
    if (hour != 0L) {
        result += hour.toString() + context.getString(AppResources.date_util_time_hour_ex)
        if (day != 0L) {
            return result
        }
    }

    if (min != 0L) {
        result += min.toString() + context.getString(AppResources.date_util_time_min_ex)
    }

    return result
}

fun daysBetween(startTime: String, endTime: String): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var start: Date? = null
    var end: Date? = null
    var cha = 0L
    try {
        start = sdf.parse(startTime)
        end = sdf.parse(endTime)
        cha = start.time - end.time
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    // The result is start minus end in whole days, truncated. An earlier start, equal dates or a
    // parse failure give 0.
    if (cha > 0) {
        return cha / (1000 * 60 * 60 * 24)
    }

    return 0
}

fun secondsBetween(date1: String?, date2: String?): Long {
    if (date1 == null || date2 == null) {
        return 0
    }
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    try {
        val d1: Date = sdf.parse(date1)
        val d2: Date = sdf.parse(date2)
        // The result is signed and negative when date1 is earlier. A parse failure also gives 0,
        // the same as equal times.
        return (d1.time - d2.time) / 1000
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return 0
}

fun showCustomToast(vRes: Int, message: String, activity: Activity) {
    val inflater = LayoutInflater.from(activity)

    val view = inflater.inflate(LayoutIds.custom_toast, null)

    val imageToast = view.findViewById<ImageView>(ViewIds.toastImage)!!

    // A resource id of 0 hides the image.
    if (vRes != 0) {
        imageToast.setImageResource(vRes)
        imageToast.visibility = View.VISIBLE
    } else {
        imageToast.visibility = View.GONE
    }

    val textToast = view.findViewById<TextView>(ViewIds.toastText)!!
    textToast.text = message

    val toast = Toast(activity)
    toast.setView(view)
    toast.duration = Toast.LENGTH_LONG
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun compareDateTime(date1: String, date2: String): Int {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    try {
        val d1: Date = sdf.parse(date1)
        val d2: Date = sdf.parse(date2)
        return d1.compareTo(d2)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // 2 marks a parse failure. Otherwise Date.compareTo returns -1, 0 or 1.
    return 2
}

fun showAlertWithAction(
    context: Context?, title: String?, message: String?,
    activity: Activity, action: Array<String>
) {
    val alertDialog = AlertDialog.Builder(context)

    alertDialog.setTitle(title)

    alertDialog.setMessage(message)

    alertDialog.setCancelable(false)

    alertDialog.setPositiveButton(
        android.R.string.ok,
        ActionClickListener(
            activity, action
        )
    )

    var dialog: AlertDialog? = null

    dialog = alertDialog.create()

    dialog = alertDialog.create()
    dialog!!.show()
}

fun showAlertDialog(
    activity: AppCompatActivity, title: Int,
    message: Int
): AlertDialog {
    val dialog: AlertDialog
    val alertDialog = AlertDialog.Builder(activity)

    alertDialog.setTitle(title)

    alertDialog.setMessage(message)

    alertDialog.setCancelable(false)

    alertDialog.setPositiveButton(
        android.R.string.ok,
        DialogOkListener(activity, 0)
    )

    dialog = alertDialog.create()

    dialog.show()

    return dialog
}

@Volatile
var trustedCaStore: RootCaStore? = null

private val sharedLock = Any()

/** Lazily builds the shared trust store, preferring the bks file over the bundled asset. */
@Throws(IOException::class)
fun getSecureKeyStore(context: Context?): RootCaStore? {
    val start = System.currentTimeMillis()
    // A null context fails here, before any store lookup.
    val appContext = context ?: throw NullPointerException("context is null")
    x3.SecureStoreContext.setContext(appContext)

    // Double-checked locking. The volatile field lets later calls skip the lock once the store
    // exists, and the second check inside the lock stops two threads from building it twice.
    if (trustedCaStore == null) {
        synchronized(sharedLock) {
            if (trustedCaStore == null) {
                var stream: InputStream? = null
                try {
                    stream = x3.TrustStoreFile.openFromFiles(appContext)
                } catch (e: RuntimeException) {
                    x3.SecureStoreContext.error(
                        "SecureX509SingleInstance",
                        "get files bks error"
                    )
                }

                // A store from the app's files takes priority. The bundled asset is used when that
                // lookup returns null or throws RuntimeException.
                if (stream == null) {
                    x3.SecureStoreContext.info(
                        "SecureX509SingleInstance",
                        "get assets bks"
                    )
                    stream = appContext.assets.open("hmsrootcas.bks")
                } else {
                    x3.SecureStoreContext.info("SecureX509SingleInstance", "get files bks")
                }
                trustedCaStore = RootCaStore(stream)
            }
        }
    }

    val end = System.currentTimeMillis()
    return trustedCaStore
}

fun decodeBitmapFile(picLocalPath: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Returns null for a missing file and when BitmapFactory cannot decode the data.
        bitmap = FileInputStream(picLocalPath).use { BitmapFactory.decodeStream(it) }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    return bitmap
}

fun getPicFile(context: Context, domain: String?): File? {
    if (domain == null) {
        return null
    }
    // The prefix is joined directly to "pic.jpg", so each domain gets its own file in the app's
    // files directory.
    val destPath = domain + "pic.jpg"
    return File(context.filesDir, destPath)
}

fun isDateAfter(date1: String, date2: String): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var d1: Date? = null
    var d2: Date? = null
    try {
        d1 = sdf.parse(date1)
        d2 = sdf.parse(date2)
    } catch (e: ParseException) {
        e.printStackTrace()
        return false
    }

    // The comparison is strict, so equal dates give false.
    return if (d1!!.time > d2!!.time) {
        true
    } else {
        false
    }
}

fun isDateTimeAfterOrEqual(date1: String, date2: String): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    var d1: Date? = null
    var d2: Date? = null
    try {
        d1 = sdf.parse(date1)
        d2 = sdf.parse(date2)
    } catch (e: ParseException) {
        e.printStackTrace()
        return false
    }

    // Equal times count as true.
    return d1!!.time > d2!!.time || d1.time == d2.time
}

fun isPackageInstalled(context: Context, packageName: String): Boolean {
    val getPkg = context.packageManager
    val pinfo = getPkg.getInstalledPackages(0)
    val pNames: MutableList<String> = ArrayList()
    if (pinfo != null) {
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            pNames.add(pn)
        }
    }
    return pNames.contains(packageName)
}

fun getAppVersionName(packName: String): String? {
    // Without a stored context the result is "". A missing package also gives "", and versionName
    // itself may be null.
    val appContext = x3.SecureStoreContext.context ?: return ""
    try {
        val packageManager = appContext.packageManager
        val packageInfo = packageManager.getPackageInfo(packName, 0)
        return packageInfo.versionName
    } catch (ex: PackageManager.NameNotFoundException) {
        x3.SecureStoreContext.error(
            "f",
            "getVersion NameNotFoundException : " + ex.message
        )
    } catch (ex: Exception) {
        x3.SecureStoreContext.error("f", "getVersion: " + ex.message)
    } catch (ex: Throwable) {
        x3.SecureStoreContext.error("f", "throwable")
    }

    return ""
}

val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
)

fun hexToString(hex: String): String {
    val sb = StringBuilder()
    var i = 0
    // Each pair of hex digits becomes one char, so "41" becomes 'A'. An odd trailing digit is
    // dropped, and a non-hex pair throws NumberFormatException.
    while (i < hex.length - 1) {
        val str = hex.substring(i, i + 2)
        sb.append(str.toInt(16).toChar())
        i += 2
    }
    return sb.toString()
}

fun checkOffsetCount(size: Long, offset: Long, byteCount: Long) {
    // Here "or" binds tighter than "<", so (offset or byteCount) < 0 is true when either is
    // negative. Testing size - offset < byteCount avoids the overflow that offset + byteCount
    // could cause.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
    }
}

fun rangeEquals(
    aOffset: Int, a: ByteArray,
    bOffset: Int, b: ByteArray, byteCount: Int
): Boolean {
    // There are no bounds checks, so callers must keep both ranges inside their arrays or
    // ArrayIndexOutOfBoundsException is thrown.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

val CLOSED_EMPTY = x4.Symbol("CLOSED_EMPTY", 1)

val instance = ByteUtilsInstance()

val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)

/** Copies the collection into a new array, tolerating size changes during iteration. */
fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_OBJECTS
    }
    val it: Iterator<*> = collection.iterator()
    // The size and the iterator can disagree when the collection changes concurrently. An empty
    // iterator wins over a non-zero size.
    if (!it.hasNext()) {
        return EMPTY_OBJECTS
    } else {
        var result: Array<Any?> = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext()) {
                    return result
                }
                // Grows by half: (i*3+1) ushr 1 gives 15 for i=10. The unsigned shift keeps the
                // result right even when i*3+1 overflows Int, so i=1_000_000_000 still yields
                // 1_500_000_000.
                var newSize = i * 3 + 1 ushr 1
                // The size is capped at 2147483645 near Int.MAX_VALUE. Once an array of that size
                // is full, OutOfMemoryError is thrown instead of growing.
                if (newSize <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!it.hasNext()) {
                // The collection shrank during iteration, so the array is trimmed to the i
                // elements actually read.
                return Arrays.copyOf(result, i)
            }
        }
    }
}

/** Copies the collection into [os] when it fits, else into a new array of the same component type. */
@Suppress("UNCHECKED_CAST")
fun <E> toTypedArray(collection: Collection<*>, os: Array<E?>): Array<E?> {
    val size = collection.size
    if (size == 0) {
        if (os.size > 0) os[0] = null
        return os
    }
    val it: Iterator<*> = collection.iterator()
    if (!it.hasNext()) {
        if (os.size > 0) os[0] = null
        return os
    }
    // The caller's array is reused only if it can hold every reported element. Otherwise a new
    // array of its component type keeps the runtime type.
    var result: Array<E?> = if (size <= os.size) os
    else java.lang.reflect.Array.newInstance(
        os.javaClass.componentType, size
    ) as Array<E?>
    var i = 0
    while (true) {
        result[i++] = it.next() as E?
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            // When the caller's array had spare room, the slot after the last element is set to
            // null and the caller's array is returned.
            if (result === os) {
                os[i] = null
                return os
            }
            return Arrays.copyOf(result, i)
        }
    }
}

var suppressLayoutAllowed: Boolean = true

fun ViewGroup.suppressLayoutCompat(suppress: Boolean) {
    // suppressLayout is public from API 29. Before that the call is tried, and a NoSuchMethodError
    // turns it off for every later call in the process.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this.suppressLayout(suppress)
    } else if (suppressLayoutAllowed) {
        try {
            this.suppressLayout(suppress)
        } catch (ignore: NoSuchMethodError) {
            suppressLayoutAllowed = false
        }
    }
}

var cachedReference: WeakReference<*>? = null

var menuKeyChecked = false

var onMenuKeyEventMethod: Method? = null

var onKeyListenerChecked = false

var onKeyListenerField: Field? = null

/** Dispatches a key event the way the platform does before API 28. */
fun dispatchKeyEventCompat(
    component: KeyEventDispatcher.Component?,
    view: View?,
    callback: Window.Callback?,
    event: KeyEvent
): Boolean {
    var handled = false
    if (component == null) {
        return false
    }
    // From API 28 the platform does this dispatch itself, so the event goes straight to the
    // component.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return component.superDispatchKeyEvent(event)
    }
    var result = true
    if (callback is Activity) {
        callback.onUserInteraction()
        val window = callback.window
        if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
            val actionBar = callback.actionBar
            if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                // The reflective lookup runs once per process. The flag is set even when the
                // method is missing, so the failed lookup is not repeated on every key press.
                if (!menuKeyChecked) {
                    try {
                        onMenuKeyEventMethod =
                            actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                    } catch (ignore: NoSuchMethodException) {
                    }
                    menuKeyChecked = true
                }
                val method = onMenuKeyEventMethod
                if (method != null) {
                    try {
                        val value = method.invoke(actionBar, event)
                        if (value != null) {
                            handled = value as Boolean
                        }
                    } catch (ignore: IllegalAccessException) {
                    } catch (ignore: InvocationTargetException) {
                    }
                }
                if (handled) {
                    return result
                }
            }
        }
        // The order follows the platform: the window first, then the decor view's unhandled-key
        // path, then the callback's own key handlers through KeyEvent.dispatch.
        if (!window.superDispatchKeyEvent(event)) {
            val decorView = window.decorView
            if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
            }
        }
        return result
    }
    if (callback is Dialog) {
        // The same once-only lookup applies to the private listener field. If the field is absent,
        // the dialog behaves as if it had no key listener.
        if (!onKeyListenerChecked) {
            try {
                onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                onKeyListenerField!!.setAccessible(true)
            } catch (ignore: NoSuchFieldException) {
            }
            onKeyListenerChecked = true
        }

        var dialogKeyListener: DialogInterface.OnKeyListener? = null
        val localField = onKeyListenerField
        if (localField != null) {
            try {
                dialogKeyListener = localField[callback] as DialogInterface.OnKeyListener?
            } catch (ignore: IllegalAccessException) {
            }
        }
        // The dialog's own key listener gets the event first. Only when it declines does the event
        // reach the window and then the view tree.
        if (dialogKeyListener == null || !dialogKeyListener.onKey(callback, event.keyCode, event)) {
            val window = callback.window!!
            if (!window.superDispatchKeyEvent(event)) {
                val decorView = window.decorView
                if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                    result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                }
            }
        }
        return result
    }
    // For a callback that is neither an Activity nor a Dialog, the view's handler runs first, then
    // the component.
    return (view != null && ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, event)) || component.superDispatchKeyEvent(event)
}

/** Before API 28, sends a key release to the view that captured the matching key press. */
fun handleUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    ViewCompat.viewPropertyAnimatorMap
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        UnhandledKeyEventManager.viewsWithListeners
        var manager = view.getTag(u.ViewTagIds.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
        if (manager == null) {
            manager = UnhandledKeyEventManager()
            view.setTag(u.ViewTagIds.tag_unhandled_key_event_manager, manager)
        }
        val lastEvent = manager.lastKeyEvent
        // The same event object can arrive more than once. The weak reference to the last one seen
        // makes a repeat delivery return false without touching the map.
        if (lastEvent == null || lastEvent.get() !== event) {
            manager.lastKeyEvent = WeakReference(event)
            if (manager.capturedKeys == null) {
                manager.capturedKeys = SparseArray()
            }
            val capturedKeys = manager.capturedKeys
            var receiver: WeakReference<*>? = null
            // A key release removes the captured entry, so the matching press is routed only once.
            // Other actions only look the entry up.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    receiver = capturedKeys.valueAt(index) as WeakReference<*>
                    capturedKeys.removeAt(index)
                }
            }
            if (receiver == null) {
                receiver = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (receiver != null) {
                val target = receiver.get() as View?
                if (target != null && Api19Impl.isAttachedToWindow(target)) {
                    UnhandledKeyEventManager.isListeningView(target)
                }
                // Returns true whenever a receiver entry exists, even if its view was collected or
                // failed the check.
                return true
            }
        }
    }
    return false
}

fun dpToPx(context: Context, dp: Float): Int {
    // Adding 0.5 rounds to the nearest pixel, so 10dp at density 2.75 gives 28. Negative values
    // truncate toward zero instead.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Uses the system display density, not the app context's resources.
 */
fun systemDpToPx(dp: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

fun slideDown(linearLayout: LinearLayout, start: Int, end: Int, duration: Int) {
    val animationSet = AnimationSet(true)
    val translateAnimation =
        TranslateAnimation(0f, 0f, 0f, systemDpToPx(start.toFloat() + 0).toFloat())
    // The translation runs 300 ms whatever duration is passed. fillAfter keeps the view at its
    // final offset until the listener runs.
    translateAnimation.duration = 300
    translateAnimation.fillAfter = true
    translateAnimation.setFillEnabled(true)
    animationSet.addAnimation(translateAnimation)
    linearLayout.startAnimation(animationSet)
    animationSet.setAnimationListener(
        RuleAnimationListener(
            linearLayout, end, start,
            duration, 1
        )
    )
}

fun slideUp(linearLayout: LinearLayout, start: Int, end: Int, duration: Int) {
    val animationSet = AnimationSet(true)
    val translateAnimation =
        TranslateAnimation(0f, 0f, 0f, -systemDpToPx(start.toFloat() + 0).toFloat())
    translateAnimation.duration = 300
    translateAnimation.fillAfter = true
    translateAnimation.setFillEnabled(true)
    animationSet.addAnimation(translateAnimation)
    linearLayout.startAnimation(animationSet)
    animationSet.setAnimationListener(
        MarginAnimationListener(
            linearLayout, end,
            duration, start
        )
    )
}

fun slideOutLeft(linearLayout: LinearLayout, start: Int, duration: Int) {
    val animationSet = AnimationSet(true)
    val translateAnimation =
        TranslateAnimation(0f, -systemDpToPx(duration.toFloat()).toFloat(), 0f, 0f)
    translateAnimation.duration = 1000
    translateAnimation.fillAfter = true
    translateAnimation.setFillEnabled(true)
    animationSet.addAnimation(translateAnimation)
    linearLayout.startAnimation(animationSet)
    animationSet.setAnimationListener(
        RuleAnimationListener(
            linearLayout, 11, start,
            duration, 0
        )
    )
}

@Throws(IOException::class)
fun readFileBytes(path: String): ByteArray {
    val file = File(path)
    if (!file.exists()) {
        throw FileNotFoundException(path)
    }
    // The initial capacity comes from the file length. The buffer still grows if the file is
    // longer when read.
    val baos = ByteArrayOutputStream(file.length().toInt())
    var bis: BufferedInputStream? = null
    return try {
        val buffer = ByteArray(1024 * 1)
        var len: Int
        bis = BufferedInputStream(FileInputStream(file))
        while (-1 != bis.read(buffer, 0, buffer.size).also { len = it }) {
            baos.write(buffer, 0, len)
        }
        baos.toByteArray()
    } finally {
        // A close failure is printed rather than thrown, so it cannot replace the result or an
        // earlier exception.
        bis?.apply {
            try {
                close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        baos.close()
    }
}

/**
 * The length is in bits, so 256 yields a 32-byte key. The iteration count is fixed at 10000, and
 * changing it changes every derived key. An unavailable algorithm or a bad spec returns an empty
 * array, so callers must check the size.
 */
fun pbkdf2(password: CharArray, salt: ByteArray, length: Int, sha256: Boolean): ByteArray {
    try {
        val spec = PBEKeySpec(
            password, salt,
            10000, length
        )
        val skf: SecretKeyFactory = if (sha256) {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        } else {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        }
        val derivedKey = skf.generateSecret(spec)
        return derivedKey.encoded
    } catch (e: NoSuchAlgorithmException) {
        x3.SecureStoreContext.cryptoError("PBKDF2", "pbkdf exception : " + e.message)
    } catch (e: InvalidKeySpecException) {
        x3.SecureStoreContext.cryptoError("PBKDF2", "pbkdf exception : " + e.message)
    }

    return ByteArray(0)
}

/**
 * The literal text "null", as produced when a null is concatenated into a string, is also mapped
 * to "".
 */
fun String?.nonNull(): String = if (this == null || this == "null") "" else this

fun Int?.nullToZero(): Int {
    if (this == null) {
        return 0
    }
    return this
}

fun Double?.nullToZero(): Double {
    if (this == null) {
        return 0.0
    }
    return this
}

fun animateVisibility(layout: LinearLayout, state: ViewState) {
    var startAlpha = 1.0f
    var endAlpha = 0.0f

    // The layout is made visible before a fade-in so that the animation can be seen.
    if (state == ViewState.STATE_SHOW) {
        startAlpha = 0.0f
        endAlpha = 1.0f
        layout.visibility = View.VISIBLE
    } else if (state == ViewState.STATE_HIDDEN) {
        layout.visibility = View.GONE
    } else {
        startAlpha = 0.0f
    }

    val animation = AlphaAnimation(startAlpha, endAlpha)
    animation.duration = 1000L
    animation.fillAfter = true
    animation.setAnimationListener(AnimationEndListener(2, layout))
    layout.animation = animation
    animation.start()
}
