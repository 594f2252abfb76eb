/*
 * Tests photos on a vehicle's install record: each is taken through the record's add slot, the
 * camera is played by writing bytes to the path its intent names, and the server's stored images
 * are checked after saving. takePhoto needs the record already in edit mode, which the first click
 * of saveButton turns on; a later click saves. The server is asked for the record's image names
 * and for the bytes stored under each.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import app.adapter.PictureViewHolder;
import com.renvonia.ocr.ui.camera.CameraActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DevInstallTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Takes a photo for the record through the add slot, as the record's edit mode offers it, and waits for its upload. */
    private static void takePhoto(DevInstallActivity install, byte[] photo) throws Exception {
        // Counted first so the final wait can see exactly one new pending item.
        int uploaded = install.pendingItems.size();
        // View type 0 bound to the last position gives the add slot, which the record shows in
        // edit mode.
        PictureViewHolder add = (PictureViewHolder) install.adapter.createViewHolder(install.recyclerView, 0);
        install.adapter.bindViewHolder(add, install.adapter.getItemCount() - 1);
        add.pictureImage.performClick();
        install.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // OK with "picture" chosen

        // the camera writes the photo where it was asked to
        assertTrue(AppRun.waitFor(() -> shadowOf(install).peekNextStartedActivity() != null, 2000));
        Intent camera = shadowOf(install).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        Files.write(new File(camera.getStringExtra("outputFilePath")).toPath(), photo);
        shadowOf(install).receiveResult(camera, Activity.RESULT_OK, null);
        // pendingItems grows by one once the photo has been taken in and uploaded.
        assertTrue(AppRun.waitFor(() -> install.pendingItems.size() == uploaded + 1, 5000));
    }

    @Test
    public void aPhotoTakenForTheInstallRecordIsUploadedAndSaved() throws Exception {
        // Entry 6 of DEMO-001's vehicle menu opens the install record.
        DevInstallActivity install = (DevInstallActivity) AppRun.follow(VehicleDetailTest.openMenu(run, "DEMO-001", 6));
        install.saveButton.performClick();                                      // edit: the add slot shows
        // Any bytes do; only that the server keeps them unchanged is checked.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        takePhoto(install, photo);

        install.saveButton.performClick();                                      // save the record
        assertTrue(AppRun.waitFor(() -> run.server.getInstallImages("DEMO-001").size() == 1, 5000));
        // The single image name on the server leads to the stored bytes, which must equal the
        // photo.
        assertArrayEquals(photo, run.server.getUpload(run.server.getInstallImages("DEMO-001").get(0)));
    }

    @Test
    public void anImageDeletedFromTheRecordLeavesTheOthersOnceEach() throws Exception {
        DevInstallActivity install = (DevInstallActivity) AppRun.follow(VehicleDetailTest.openMenu(run, "DEMO-001", 6));
        install.saveButton.performClick();
        takePhoto(install, new byte[]{1});
        // Two photos before a single save, so the record holds two images.
        takePhoto(install, new byte[]{2});
        install.saveButton.performClick();
        assertTrue(AppRun.waitFor(() -> run.server.getInstallImages("DEMO-001").size() == 2, 5000));
        List<String> saved = run.server.getInstallImages("DEMO-001");

        // opened again, the record shows its two images; the first is deleted and the record saved
        DevInstallActivity again = Robolectric.buildActivity(DevInstallActivity.class, install.getIntent()).setup().get();
        // The reopened record first loads both saved images.
        assertTrue(AppRun.waitFor(() -> again.installItems.size() == 2, 5000));
        // This click turns edit mode on; the later one saves.
        again.saveButton.performClick();
        PictureViewHolder first = (PictureViewHolder) again.adapter.createViewHolder(again.recyclerView, 0);
        again.adapter.bindViewHolder(first, 0);
        first.deleteImage.performClick();
        again.saveButton.performClick();
        // Only the second image remains, once: deleting the first neither drops nor repeats it.
        assertTrue(AppRun.waitFor(() -> run.server.getInstallImages("DEMO-001").equals(List.of(saved.get(1))), 5000));
    }
}
