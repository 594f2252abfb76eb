/*
 * Drives the certificate screen of one vehicle end to end: a photo goes through the camera screen
 * and OCR, is uploaded, and is read back by a fresh screen. The camera is played by writing a tiny
 * PNG, built by png and chunk, to the path the camera intent names and then delivering RESULT_OK.
 * watch swaps HttpUtil's shared client for one that records the body type of each matching
 * request, and tearDown restores it through unwatch. The server version chosen before open decides
 * whether the upload is JSON or a form.
 */
package net.renvonia.cmsv7.view.Monitor;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import app.res.ViewIds;
import com.renvonia.ocr.ui.camera.CameraActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import net.renvonia.cmsv7.AppRun;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    /**
     * Created fresh for each test and stopped in tearDown; its server answers the screen's
     * requests, including the upload and the later read-back.
     */
    private AppRun run;
    /** The app's HTTP client before a test watched its requests. */
    static OkHttpClient unwatched;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
        // Runs after stop so the next test starts with the unwatched client; does nothing when the
        // test never called watch.
        unwatch();
    }

    /** From now on notes the body type of each request the app sends to the call: "application/json" or the form's. */
    static List<String> watch(String call) {
        // The interceptor may append from the thread making the call while the test reads the
        // list, hence a thread-safe list.
        List<String> sent = new CopyOnWriteArrayList<>();
        unwatched = HttpUtil.client;
        // newBuilder keeps the old client's settings and adds one interceptor; replacing the
        // static field routes every later request of the app through it.
        HttpUtil.client = unwatched.newBuilder().addInterceptor(chain -> {
            // Matches on the end of the encoded path, so host and prefix don't matter; a type such
            // as application/json; charset=utf-8 is recorded as application/json, its parameters
            // dropped.
            if (chain.request().url().encodedPath().endsWith(call)) {
                MediaType type = chain.request().body().contentType();
                sent.add(type.type() + "/" + type.subtype());
            }
            // Every request, matched or not, goes on unchanged.
            return chain.proceed(chain.request());
        }).build();
        return sent;
    }

    static void unwatch() {
        // Restores only when watch saved a client; clearing the field makes a second call do
        // nothing.
        if (unwatched != null) HttpUtil.client = unwatched;
        unwatched = null;
    }

    /** Opens the certificate screen from DEMO-001's vehicle menu and waits for its details and OCR token. */
    private CertificateEnterActivity open() {
        // Entry 5 of DEMO-001's vehicle menu leads to the certificate screen.
        CertificateEnterActivity cert = (CertificateEnterActivity) AppRun.follow(VehicleDetailTest.openMenu(run, "DEMO-001", 5));
        // Waits for both the OCR token and FR10001, the travel permit number the server holds, so
        // each test starts from a screen whose loading has finished.
        assertTrue(AppRun.waitFor(() -> !cert.accessToken.isEmpty() && "FR10001".equals(cert.travelPermitChild.getChildText1()), 5000));
        return cert;
    }

    /** A 1x1 PNG whose iTXt chunk carries the card's printed text. */
    private static byte[] png(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 8-byte PNG signature.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR's 13 bytes: width 1, height 1, bit depth 8, colour type 2 (RGB); compression,
        // filter and interlace stay 0 from allocate.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 2).array());
        // iTXt data: keyword Description and its null, compression flag 0, method 0, an empty
        // language tag and an empty translated keyword each ending in null (five zero bytes in
        // all), then the UTF-8 text.
        chunk(out, "iTXt", ("Description\0\0\0\0\0" + text).getBytes(UTF_8));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        // The single pixel row is a filter byte plus 3 colour bytes, 4 zero bytes compressed with
        // zlib as IDAT requires; closing the stream in the try completes the data before
        // toByteArray.
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            z.write(new byte[4]);
        }
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes one PNG chunk: a 4-byte big-endian length of the data alone, the type, the data, then
     * a CRC32 over type and data; IEND, for example, gives length 0, the 4 type bytes and their
     * CRC.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(ISO_8859_1));
        out.writeBytes(data);
        // The cast keeps the low 32 bits of the long CRC value, which is all of it.
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTravelPermitPhotoIsReadByOcrUploadedAndReadBack() throws Exception {
        CertificateEnterActivity cert = open();
        // Group 0, child 0 is the travel permit row; null as the old view builds a new row.
        View row = cert.adapter.getChildView(0, 0, true, null, cert.expandableListView);   // travel permit
        row.findViewById(ViewIds.Rlayout_cer_travel_sel_pic).performClick();
        Intent camera = shadowOf(cert).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // the camera screen opens; the photo it takes is written where it was asked to
        Robolectric.buildActivity(CameraActivity.class, camera).setup();
        byte[] photo = png("车辆识别代号:LSVAM4187C2184847\n发动机号码:E7731Q\n使用性质:货运\n品牌型号:Dongfeng DFL1160\n"
                + "注册日期:20180315\n发证日期:20180320");
        // outputFilePath in the camera intent is where the screen reads the photo from; writing it
        // and then delivering RESULT_OK plays a picture being taken.
        Files.write(new File(camera.getStringExtra("outputFilePath")).toPath(), photo);
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        // The OCR'd vehicle identification number replaces FR10001 in the first field.
        assertTrue(AppRun.waitFor(() -> "LSVAM4187C2184847".equals(cert.travelPermitChild.getChildText1()), 5000));

        // Rebinding with the same row as the old view refreshes its fields; the registration date
        // 20180315 shows as 2018-03-15.
        cert.adapter.getChildView(0, 0, true, row, cert.expandableListView);
        assertEquals("E7731Q", text(row, ViewIds.et_cer_travel_2_value));
        assertEquals("2018-03-15", text(row, ViewIds.tv_cer_travel_5_value));
        ((EditText) row.findViewById(ViewIds.tv_cer_travel_3_value)).setText("Freight");          // corrected by hand
        // Watching starts only now so the list holds just the upload's request.
        List<String> sent = watch("StandardApiAction_uploadCertificate.action");
        row.findViewById(ViewIds.Rlayout_cer_travel_upload).performClick();
        String uploaded = cert.getString(StringResourceIds.upload_success);
        assertTrue(AppRun.waitFor(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(List.of("application/json"), sent);                // at server 13.0 the JSON body, as every request

        // opened again, the screen shows what the server stored, and its photo
        CertificateEnterActivity again = Robolectric.buildActivity(CertificateEnterActivity.class, cert.getIntent()).setup().get();
        assertTrue(AppRun.waitFor(() -> "LSVAM4187C2184847".equals(again.travelPermitChild.getChildText1()), 5000));
        assertEquals("Freight", again.travelPermitChild.getChildText3());
        assertEquals("Dongfeng DFL1160", again.travelPermitChild.getChildText4());
        assertEquals("2018-03-20", again.travelPermitChild.getChildText6());
        File saved = new File(again.travelPermitChild.getLogoPath());
        assertTrue(AppRun.waitFor(saved::exists, 5000));
        // The photo the server kept must equal, byte for byte, what the camera wrote.
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void theDriversLicenceIsReadByOcrUploadedAndReadBack() throws Exception {
        // Set before open so every request of this session is a form.
        run.server.setWebVersion(7.0);                                   // up to 8.5 the requests are forms
        CertificateEnterActivity cert = open();
        // Group 3, child 0 is the driving licence row.
        View row = cert.adapter.getChildView(3, 0, true, null, cert.expandableListView);   // driving licence
        row.findViewById(ViewIds.Rlayout_cer_driverlicence_sel_pic).performClick();
        Intent camera = shadowOf(cert).getNextStartedActivity();
        Files.write(new File(camera.getStringExtra("outputFilePath")).toPath(), png("证号:440301199001011234\n准驾车型:A2\n有效期限:20200101\n至:20300101"));
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(AppRun.waitFor(() -> "440301199001011234".equals(cert.drivingLicenseChild.getChildText1()), 5000));

        // the vehicle's status names its driver, whose licence it is
        cert.adapter.getChildView(3, 0, true, row, cert.expandableListView);
        List<String> sent = watch("StandardApiAction_uploadCertificate.action");
        row.findViewById(ViewIds.Rlayout_cer_driverlicence_upload).performClick();
        String uploaded = cert.getString(StringResourceIds.upload_success);
        assertTrue(AppRun.waitFor(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(List.of("application/x-www-form-urlencoded"), sent);
        CertificateEnterActivity again = Robolectric.buildActivity(CertificateEnterActivity.class, cert.getIntent()).setup().get();
        assertTrue(AppRun.waitFor(() -> "440301199001011234".equals(again.drivingLicenseChild.getChildText1()), 5000));
        assertEquals("A2", again.drivingLicenseChild.getChildText2());
        // The validity end 20300101 reads back as 2030-01-01 in the fourth field.
        assertEquals("2030-01-01", again.drivingLicenseChild.getChildText4());
    }

    @Test
    public void uploadingWithoutAPhotoAsksForOne() {
        CertificateEnterActivity cert = open();
        View row = cert.adapter.getChildView(0, 0, true, null, cert.expandableListView);
        // Uploading before any photo is taken is refused with the please_select_pic toast.
        row.findViewById(ViewIds.Rlayout_cer_travel_upload).performClick();
        assertEquals(cert.getString(StringResourceIds.please_select_pic), ShadowToast.getTextOfLatestToast());
    }
}
