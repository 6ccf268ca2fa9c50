/*
 * Tests the guard entry form against TestServer and supplies two package-level helpers that
 * ProjectPeopleActivityTest also calls. picture writes fixed image bytes into the public Pictures
 * directory. attach taps a photo grid's add tile, ticks that file in the album picker the tap
 * starts, and confirms. One test checks that an empty submit only raises a toast and that a full
 * one adds a person with contract and certificate files. The other checks that tapping an attached
 * photo opens the zoom screen on its path.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.jalnetra.manage.alarmmanagejp.view.activity.apply.video.ZZoomImageViewActivity;
import com.renverel.green.dao.DaoManager;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityEntryActivityTest {
    /**
     * Fixed image bytes written by picture for every test file, so the album and the zoom screen
     * get a decodable image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mOYAAAAkgCRv6qB9gAAAABJRU5ErkJggg==");

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** A picture on the device, where the album picker finds it. */
    static File picture(String name) throws Exception {
        // The directory may not exist yet on the test device, hence mkdirs. A file with the same
        // name is overwritten because FileOutputStream truncates it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Taps the add tile of a photo grid, checks the picture in the album picker it opens and confirms. */
    static void attach(Activity screen, int gridId, File picture) {
        ((RecyclerView) screen.findViewById(gridId)).getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // getNextStartedActivity takes the intent started by the add-tile tap, so each attach call
        // builds its own picker launch.
        Activity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The picker is navigated by child index: the content root's first child holds the toolbar
        // at index 0 and the file grid at index 1, and the toolbar's third child is the confirm
        // button. A change in the picker's layout breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> cells = (AdapterView<?>) root.getChildAt(1);
        for (int i = 0; i < cells.getCount(); i++) {
            Object file = cells.getItemAtPosition(i);
            // Every cell whose AlbumFile path equals the new picture's path is ticked, and cells
            // whose item is null are passed over.
            if (file != null && picture.getPath().equals(((AlbumFile) file).getPath())) cells.performItemClick(null, i, i);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick(); // 确定
        // Idling the main looper lets the picker's result reach the screen and rebind the grid
        // before the caller counts its items.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Starts the server and waits for the admin login before the entry screen is built, for each
     * test that calls it.
     */
    private static SecurityEntryActivity open() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        return Robolectric.buildActivity(SecurityEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityEntryActivity.class)).setup().visible().get();
    }

    @Test
    public void aNewGuardWithContractAndCertificateIsStoredOnTheServerAndNoNameSendsNothing() throws Exception {
        SecurityEntryActivity screen = open();
        JSONArray people = TestServer.server().data("people");
        int before = people.size();
        // With no name filled in, submit is expected to show the toast and send nothing, which the
        // size check further down confirms.
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ed_name)).setText("吴刚");
        ((EditText) screen.findViewById(R.id.ed_idcard)).setText("110101199901010019");
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13800000009");
        // The job chosen at index 2 is the one the server record is later expected to carry as
        // jobName.
        DimissionActivityTest.pick(screen, R.id.ll_job, 2);
        attach(screen, R.id.rcy_compact, picture("contract.png"));
        attach(screen, R.id.rcy_compact, picture("contract-2.png")); // the album answers the first one too
        // Three items: the add tile plus the two attached contracts.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rcy_compact)).getAdapter().getItemCount());
        attach(screen, R.id.rcy_certificate, picture("certificate.png"));
        // Attaching pictures alone must not create a person; only submit does.
        assertEquals(before, people.size());
        screen.findViewById(R.id.bt_submit).performClick();
        TestServer.idleUntil(screen::isFinishing);

        // people is the array TestServer returned before submit, and the new guard is read from
        // its end, so the test relies on data returning the server's live array.
        JSONObject guard = people.getJSONObject(people.size() - 1);
        assertEquals(before + 1, people.size());
        assertEquals("吴刚", guard.getString("name"));
        assertEquals("班组长", guard.getString("jobName"));
        assertEquals(1, guard.getIntValue("orgId"));
        // Sums the type codes of every server file whose personnelId equals the new guard's.
        int types = 0;
        for (Object f : TestServer.server().data("userFiles")) {
            JSONObject file = (JSONObject) f;
            if (file.get("personnelId").equals(guard.get("personnelId"))) types += file.getIntValue("type");
        }
        assertEquals(4, types); // two contracts (1) and one certificate (2)
    }

    @Test
    public void tappingAnAttachedPhotoOpensItZoomed() throws Exception {
        SecurityEntryActivity screen = open();
        File picture = picture("zoom.png");
        attach(screen, R.id.rcy_compact, picture);
        ((RecyclerView) screen.findViewById(R.id.rcy_compact)).getChildAt(1).findViewById(R.id.iv_pic).performClick();
        Intent zoom = shadowOf(screen).getNextStartedActivity();
        assertEquals(picture.getPath(), zoom.getStringExtra(ZZoomImageViewActivity.IMG_ZZ_PATH));

        final ImageView image = (ImageView) Robolectric.buildActivity(ZZoomImageViewActivity.class, zoom).setup().visible().get()
                .findViewById(R.id.zz_imageview);
        // The zoom screen loads the image asynchronously. A positive intrinsic width then shows a
        // real decoded bitmap rather than an empty drawable.
        TestServer.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
    }
}
