/*
 * Follows the user's saved works from the editor to the list to sharing. works saves two verse
 * forms through the editor, sets a pen name on the Me page and restarts the app, after which the
 * jing list shows both works. Tapping a row opens a dialog that starts the picture share, the text
 * share, the editor or a delete. Each share screen shows the work with its title, pen name and
 * time, and its floating menu sends, edits, or returns to the main screen while deleting the work.
 * A last test checks how EditDataWriting joins editor rows into one stored text and how JingRead
 * splits it back.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityEdit;
import com.example.sll.cysl.activity.ActivitySharePicture;
import com.example.sll.cysl.activity.ActivityShareText;
import com.example.sll.cysl.activity.MainActivity;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;
import com.example.sll.cysl.dataAdapterDb.JingRead;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksTest extends AppTest {
    /**
     * Titles the jing list shows for form 0 and form 1; TRADITIONAL is form 0's title once the Me
     * page's rlcheckb setting is chosen.
     */
    static final String FIRST = "五言绝句（平起首句不入韵）", SECOND = "五言绝句（平起首句入韵）";
    static final String TRADITIONAL = "五言絕句（平起首句不入韻）(中華新韻)";
    /**
     * LINES[i] is typed into row 0 of form i.
     */
    static final String[] LINES = {"白日依山尽，黄河入海流。", "床前明月光，疑是地上霜。"};

    /** Writes one line of a verse form in the editor and saves it on leaving. */
    static void save(Activity main, int form) throws Exception {
        ActivityEdit edit = EditTest.openEditor(main, form);
        EditTest.type(edit, 0, LINES[form]);
        // Answering yes to the question raised on leaving is what stores the work in userdata.db.
        EditTest.backAndAnswer(edit, R.id.yesornoyes);
    }

    /** Saves two works, sets the pen name on the Me page, restarts: the jing page. */
    static Activity works(String penName) throws Exception {
        Activity main = startApp();
        save(main, 0);
        save(main, 1);
        ((ViewPager) main.findViewById(R.id.mainrl_fragment)).setCurrentItem(3);
        idle();
        ((EditText) main.findViewById(R.id.frament_metvname)).setText(penName);
        // Starting the app again returns a main screen built after both saves and the name change.
        return startApp();
    }

    static Dialog tap(RecyclerView list, int position) {
        // position indexes the laid-out rows of the RecyclerView, so that row must be on screen;
        // the returned dialog is whichever one was shown last.
        click(list.getChildAt(position));
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String saved(String column, int form) {
        // Looks the work up by shiciid, passed as a string parameter; the tests save at most one
        // work per form, so the first row is the one meant.
        return query("userdata.db", "select " + column + " from writing where shiciid = ?", "" + form);
    }

    @Test
    public void jingListsWorksAndItsDialogActs() throws Exception {
        Activity main = works("");
        RecyclerView list = main.findViewById(R.id.jinglistview);
        assertEquals(2, list.getChildCount());
        assertEquals(FIRST, text(list.getChildAt(0), R.id.rejingtvname));
        assertEquals(SECOND, text(list.getChildAt(1), R.id.rejingtvname));
        // Row times show the stored update_dt text as it is.
        assertEquals(saved("update_dt", 1), text(list.getChildAt(1), R.id.rejingtvtime));

        Dialog dialog = tap(list, 1);
        click(dialog.findViewById(R.id.jingmoretu));
        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySharePicture.class.getName(), picture.getComponent().getClassName());
        // The stored text ends each editor row with a newline; row 1 is empty, so the extra reads
        // LINES[1] followed by two newlines.
        assertEquals(LINES[1] + "\n\n", picture.getStringExtra("shicitext"));
        click(dialog.findViewById(R.id.jingmroetxt));
        assertEquals(ActivityShareText.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(dialog.findViewById(R.id.jingmorejia));
        // Editing reopens the same form with the saved line in row 0 and an empty row 1.
        ActivityEdit edit = next(main);
        assertEquals(SECOND, text(edit, R.id.TVeditname));
        assertEquals(LINES[1], text(EditTest.row(edit, 0), R.id.ETeditview));
        assertEquals("", text(EditTest.row(edit, 1), R.id.ETeditview));

        // The text copy is named from the title plus create_dt with every dash, space and colon
        // removed.
        File copy = new File(COPIES, SECOND + saved("create_dt", 1).replaceAll("[- :]", "") + ".txt");
        assertTrue(copy.exists());
        // Deleting removes the record, its text copy and its row in the adapter, leaving only form
        // 0.
        click(tap(list, 1).findViewById(R.id.jingmoredelt));
        assertEquals("1", query("userdata.db", "select count(*) from writing"));
        assertEquals("0", query("userdata.db", "select shiciid from writing"));
        assertFalse(copy.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingAWorkLeavesTheNextOneItsOwnRecord() throws Exception {
        Activity main = works("");
        RecyclerView list = main.findViewById(R.id.jinglistview);
        // After row 0 is deleted, position 0 holds the former second work, and editing it must
        // open that work's own record rather than the deleted one.
        click(tap(list, 0).findViewById(R.id.jingmoredelt));
        click(tap(list, 0).findViewById(R.id.jingmorejia));
        ActivityEdit edit = next(main);
        assertEquals(SECOND, text(edit, R.id.TVeditname));
        assertEquals(LINES[1], text(EditTest.row(edit, 0), R.id.ETeditview));
    }

    /** Opens the floating menu of a share screen and taps one of its four entries. */
    static void menu(Activity share, int entry) {
        tapWord(share, R.id.sharepicsuanfu, R.string.button_caidan);
        click(ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /** The share screen shows work {@code row} with its title, pen name and time; the menu opens the panel, back closes it. */
    static void showsWorkAndPanel(Activity share, int title, int body, String name, int row) {
        // The title carries the (中华新韵) suffix, and the pen name check expects a setup through
        // works("青山").
        assertEquals(name + "(中华新韵)", text(share, title));
        assertEquals(LINES[row] + "\n\n", text(share, body));
        assertEquals("青山", text(share, R.id.sharepeople));
        assertEquals(saved("update_dt", row), text(share, R.id.sharetime));
        menu(share, R.id.rlxuanfuc);
        assertEquals(View.VISIBLE, share.findViewById(R.id.setwordjing).getVisibility());
        // The back key is delivered straight to onKeyDown and must close the panel while the
        // screen stays.
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, share.findViewById(R.id.setwordjing).getVisibility());
    }

    @Test
    public void shareScreensShowTheWorkAndTheirMenuActs() throws Exception {
        Activity main = works("青山");
        RecyclerView list = main.findViewById(R.id.jinglistview);
        // The picture file name is the title plus create_dt stripped of dashes, spaces and colons,
        // ending in .png.
        String picture = SECOND + saved("create_dt", 1).replaceAll("[- :]", "") + ".png";

        click(tap(list, 1).findViewById(R.id.jingmoretu));
        Activity share = next(main);
        showsWorkAndPanel(share, R.id.sharename, R.id.sharerext, SECOND, 1);
        // Entry d shares the picture as a file URI under /sdcard/CiXinShiJing and leaves a
        // non-empty file in COPIES.
        menu(share, R.id.rlxuanfud);
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/CiXinShiJing/" + picture)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(COPIES, picture).length() > 0);
        // Entry b starts the editor with writing id 1 and yunindex 0.
        menu(share, R.id.rlxuanfub);
        Intent edit = shadowOf(share).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("writingid", -1));
        assertEquals(0, edit.getIntExtra("yunindex", -1));
        // Entry a goes back to MainActivity, finishes the share screen and deletes the work along
        // with its picture, leaving one record.
        menu(share, R.id.rlxuanfua);
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
        assertEquals("1", query("userdata.db", "select count(*) from writing"));
        assertFalse(new File(COPIES, picture).exists());

        File copy = new File(COPIES, FIRST + saved("create_dt", 0).replaceAll("[- :]", "") + ".txt");
        assertTrue(copy.exists());
        click(tap(list, 0).findViewById(R.id.jingmroetxt));
        share = next(main);
        showsWorkAndPanel(share, R.id.relsharetvname, R.id.relsharetvtxt, FIRST, 0);
        menu(share, R.id.rlxuanfud);
        send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text share sends the suffixed title, a newline, and then the stored text.
        assertEquals(FIRST + "(中华新韵)\n" + LINES[0] + "\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
        menu(share, R.id.rlxuanfub);
        edit = shadowOf(share).getNextStartedActivity();
        assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("yunindex", -1));
        // Choosing rlcheckb in the dialog opened from fragment_merlc on the Me page switches both
        // share screens to the TRADITIONAL title.
        click(main.findViewById(R.id.mainrl_wo));
        click(main.findViewById(R.id.fragment_merlc));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rlcheckb));
        click(tap(list, 0).findViewById(R.id.jingmoretu));
        assertEquals(TRADITIONAL, text(next(main), R.id.sharename));
        click(tap(list, 0).findViewById(R.id.jingmroetxt));
        assertEquals(TRADITIONAL, text(next(main), R.id.relsharetvname));

        // share still refers to the text share screen of form 0, so entry a here deletes the last
        // work and its text copy.
        menu(share, R.id.rlxuanfua);
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
        assertEquals("0", query("userdata.db", "select count(*) from writing"));
        assertFalse(copy.exists());
    }

    @Test
    public void linesJoinAndSplitKeepingEmptyLines() throws Exception {
        startApp();
        // Rows are stored joined, each followed by a newline, with null stored as an empty row:
        // {a, null, c} becomes a\n\nc\n.
        EditDataWriting.DataInsert(3, 0, new String[]{"a", null, "c"}, 0, "t", 0);
        EditDataWriting.DataInsert(3, 0, new String[]{null, "b", null}, 0, "t", 0);
        String[] stored = JingRead.JingDataString(2);
        assertArrayEquals(new String[]{"a\n\nc\n", "\nb\n\n"}, stored);
        // JingTextRow splits by the given row count and keeps the empty rows.
        assertArrayEquals(new String[]{"a", "", "c"}, JingRead.JingTextRow(3, stored[0]));
        assertArrayEquals(new String[]{"", "b", ""}, JingRead.JingTextRow(3, stored[1]));
        // Asking for 2 rows from a three-line text returns the first two. The call runs on another
        // thread with a 5-second limit, so a split that never returns fails the test instead of
        // hanging it.
        assertArrayEquals(new String[]{"a", "b"}, Executors.newSingleThreadExecutor()
                .submit(() -> JingRead.JingTextRow(2, "a\nb\nc\n")).get(5, TimeUnit.SECONDS));
        // DataUpData replaces the text of record 1, which is read back through JingText.
        EditDataWriting.DataUpData(3, 1, new String[]{"d", "", "e"}, "u");
        assertArrayEquals(new String[]{"d", "", "e"}, JingRead.JingTextRow(3, JingRead.JingText(1)));
    }
}
