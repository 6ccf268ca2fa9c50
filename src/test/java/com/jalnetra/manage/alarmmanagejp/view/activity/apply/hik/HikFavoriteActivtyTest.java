/*
 * Tests HikFavoriteActivty in both modes against TestServer. Opened with addOrEdit true, it
 * manages folders: add through the toolbar dialog, rename and delete through a row's swipe menu.
 * Each change is waited for in the list text that rows builds. Opened with addOrEdit false and a
 * cameraId, it files that camera in the tapped folder and finishes on save. Reopening the managing
 * mode then shows the renamed folder and the filed camera.
 */
package com.jalnetra.manage.alarmmanagejp.view.activity.apply.hik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetra.manage.alarmmanagejp.R;
import com.jalnetra.manage.alarmmanagejp.TestServer;
import com.jalnetra.manage.alarmmanagejp.view.activity.LoginActivity;
import com.renverel.green.dao.DaoManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HikFavoriteActivtyTest {

    @After
    public void tearDown() {
        DaoManager.getInstance().closeConnection();
    }

    /** The texts of the list's rows, a folder as its name and a camera as "-" and its name. */
    private static List<String> rows(HikFavoriteActivty activity) {
        // Only rows currently attached to the RecyclerView are read. A visible ll_header marks a
        // folder row, and any other row is read as a camera.
        RecyclerView list = activity.findViewById(R.id.rec_hik_favorite_List);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(R.id.ll_header);
            rows.add(header.getVisibility() == View.VISIBLE ? ((TextView) header.findViewById(R.id.tv_hik_favorite_name)).getText().toString()
                    : "-" + ((TextView) list.getChildAt(i).findViewById(R.id.tv_hik_camera_name)).getText());
        }
        return rows;
    }

    /** Types into the open input dialog and presses 确定. */
    private static void answerDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A null text leaves the field as it is, which suits a confirm dialog such as delete.
        if (text != null) ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Swipes the row open and presses its menu item with this text. */
    private static boolean swipeAndPress(SwipeMenuRecyclerView list, int row, String text) {
        // A zero duration asks for the menu to open at once. computeScroll then applies the
        // pending scroll to that row before its menu is searched.
        list.smoothOpenRightMenu(row, 0);
        list.getChildAt(row).computeScroll();
        return clickMenu(list.getChildAt(row), text);
    }

    private static boolean clickMenu(View view, String text) {
        // Depth-first search for a TextView whose text equals the label. The match's parent is
        // clicked and performClick's result returned, so a parent without a listener yields false
        // and the search carries on among later siblings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return ((View) view.getParent()).performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickMenu(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void foldersAreAddedRenamedDeletedAndACameraIsFiled() throws Exception {
        TestServer.start();
        TestServer.loginAndWait(Robolectric.buildActivity(LoginActivity.class).setup().get(), "admin", "123456");
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), HikFavoriteActivty.class).putExtra("addOrEdit", true);
        HikFavoriteActivty activity = Robolectric.buildActivity(HikFavoriteActivty.class, manage).setup().visible().get();
        // Five rows: two folders, each followed by its cameras.
        TestServer.idleUntil(() -> rows(activity).size() == 5);
        assertEquals("[默认收藏夹, -滨江花园东门, 重点区域, -科技园大厅, -滨江花园停车场]", rows(activity).toString());

        activity.findViewById(R.id.iv_extra).performClick();
        answerDialog("夜班");
        TestServer.idleUntil(() -> rows(activity).contains("夜班"));

        SwipeMenuRecyclerView list = activity.findViewById(R.id.rec_hik_favorite_List);
        // Row 2 is the second folder; its rename is awaited in the list text.
        assertTrue(swipeAndPress(list, 2, "编辑"));
        answerDialog("重点区域二");
        TestServer.idleUntil(() -> rows(activity).contains("重点区域二"));

        // The added folder is expected as row 5, after the five seeded rows.
        assertTrue(swipeAndPress(list, 5, "删除"));
        // The delete confirmation takes no text.
        answerDialog(null);
        TestServer.idleUntil(() -> !rows(activity).contains("夜班"));

        // the player's favourite button: file the playing camera in the chosen folder
        Intent file = new Intent(RuntimeEnvironment.getApplication(), HikFavoriteActivty.class).putExtra("addOrEdit", false).putExtra("cameraId", "c3001");
        HikFavoriteActivty fileTo = Robolectric.buildActivity(HikFavoriteActivty.class, file).setup().visible().get();
        TestServer.idleUntil(() -> rows(fileTo).size() == 5);
        RecyclerView folders = fileTo.findViewById(R.id.rec_hik_favorite_List);
        ((View) folders.getChildAt(2).findViewById(R.id.ll_header).getParent()).performClick();
        fileTo.findViewById(R.id.tv_save).performClick();
        TestServer.idleUntil(fileTo::isFinishing);

        HikFavoriteActivty again = Robolectric.buildActivity(HikFavoriteActivty.class, manage).setup().visible().get();
        // Six rows now, with the filed camera appearing last, under the renamed second folder.
        TestServer.idleUntil(() -> rows(again).size() == 6);
        assertEquals("[默认收藏夹, -滨江花园东门, 重点区域二, -科技园大厅, -滨江花园停车场, -火车站进站口]", rows(again).toString());
    }
}
