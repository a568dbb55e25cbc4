/*
 * Drives the verse editor through the app's own screens. It checks tone marking, the rhyme-search
 * overlay, the save dialog and the text copy written to shared storage. It then calls the
 * checking, rhyme lookup, pattern-splitting and colouring helpers directly. The screen tests reach
 * the editor by switching the pager, opening a tile and long-pressing a row. They type into row
 * EditTexts and read results back from the marks rows, the window manager's views and userdata.db.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityEdit;
import com.example.sll.cysl.activity.ActivitySubject;
import com.example.sll.cysl.dataAdapter.DataSearch;
import com.example.sll.cysl.dataAdapter.EditDataCheck;
import com.example.sll.cysl.dataAdapter.EditDataColor;
import com.example.sll.cysl.dataAdapter.EditDataPingZe;
import com.example.sll.cysl.dataAdapterDb.EditDataWriting;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditTest extends AppTest {
    /**
     * ARGB colours that the spans are compared with; the leading 0xff means fully opaque.
     */
    static final int RED = 0xffff0000, BLUE = 0xff0000ff, BLACK = 0xff000000;
    /**
     * Title of the first verse form, which is also the first line of the saved copy and the start
     * of its file name.
     */
    static final String NAME = "五言绝句（平起首句不入韵）";


    /** Shi page, tile B (verse forms), long press on a row: the editor for that form. */
    static ActivityEdit openEditor(Activity main, int position) throws Exception {
        ((ViewPager) main.findViewById(R.id.mainrl_fragment)).setCurrentItem(2);
        // Lets the page change settle before the tile on that page is clicked.
        idle();
        click(main.findViewById(R.id.fragment_cillb));
        Activity list = next(main);
        ((RecyclerView) list.findViewById(R.id.listview)).getChildAt(position).performLongClick();
        idle();
        return next(list);
    }

    static View row(Activity edit, int line) {
        // Only rows that are currently laid out are children; a row scrolled out of view gives
        // null here.
        return ((RecyclerView) edit.findViewById(R.id.EDlistview)).getChildAt(line);
    }

    static void type(Activity edit, int line, String text) {
        ((EditText) row(edit, line).findViewById(R.id.ETeditview)).setText(text);
        // setText fires the editor's text watchers, and idle lets any work they post run before
        // the marks are read.
        idle();
    }

    /** Presses back and answers the save dialog. */
    static void backAndAnswer(Activity edit, int button) {
        // Calls onKeyDown directly, so the activity's own back handling runs and opens the save
        // dialog that the click then answers.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    static int colour(CharSequence text, int index) {
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(index, index + 1, ForegroundColorSpan.class);
        // Several colour spans can cover one character; the test takes the last one in the
        // returned array as the colour in effect.
        return spans[spans.length - 1].getForegroundColor();
    }

    static String copy(String time) throws Exception {
        // The name is the form name plus the creation time with dashes, spaces and colons removed,
        // so "2026-01-01 00:00:00" becomes "20260101000000".
        File file = new File(COPIES, NAME + time.replaceAll("[- :]", "") + ".txt");
        // Decodes the file as gb2312; a missing file gives null, which later confirms the copy was
        // deleted.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), Charset.forName("gb2312")) : null;
    }

    @Test
    public void editorChecksShowsRhymesAndSaves() throws Exception {
        ActivityEdit edit = openEditor(startApp(), 0);
        assertEquals(NAME, ((TextView) edit.findViewById(R.id.TVeditname)).getText().toString());
        // The first form has two lines, so the editor lays out two input rows.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.EDlistview)).getChildCount());

        type(edit, 0, "白日依山尽，黄河入海流。");
        type(edit, 1, "欲穷千里目，更上一层山。");
        CharSequence first = ((TextView) row(edit, 0).findViewById(R.id.TVeditview)).getText();
        CharSequence second = ((TextView) row(edit, 1).findViewById(R.id.TVeditview)).getText();
        assertEquals("中平平仄仄，中仄仄平平。", first.toString());
        // Reads single positions of the marks rows; position 10 differs between the two lines,
        // black in the first and blue in the second.
        assertEquals(RED, colour(first, 1));
        assertEquals(BLACK, colour(first, 2));
        assertEquals(BLACK, colour(first, 10));
        assertEquals(BLUE, colour(second, 10));

        ((EditText) edit.findViewById(R.id.editsearch)).setText("流");
        idle();
        ShadowWindowManagerImpl windows = Shadow.extract(edit.getWindowManager());
        // The overlay is added to the window manager rather than to the activity's views, so it is
        // taken as the last view the shadow window manager holds.
        View overlay = windows.getViews().get(windows.getViews().size() - 1);
        RecyclerView groups = overlay.findViewById(R.id.serachyunlistview);
        assertEquals(1, groups.getAdapter().getItemCount());
        TextView group = groups.getChildAt(0).findViewById(R.id.recycleyunname);
        assertTrue(group.getText().toString().startsWith("中华新韵"));
        assertTrue(((TextView) groups.getChildAt(0).findViewById(R.id.recycleyuntext)).getText().toString().contains("流"));
        ((EditText) edit.findViewById(R.id.editsearch)).setText("长");
        idle();
        // A new search removes the earlier overlay before adding a fresh one.
        assertFalse(windows.getViews().contains(overlay));
        overlay = windows.getViews().get(windows.getViews().size() - 1);
        // With the overlay open, back removes it.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(windows.getViews().contains(overlay));
        ((EditText) edit.findViewById(R.id.editsearch)).setText("长");
        idle();
        overlay = windows.getViews().get(windows.getViews().size() - 1);
        // "长" appears in two groups, so this overlay lists two.
        assertEquals(2, ((RecyclerView) overlay.findViewById(R.id.serachyunlistview)).getAdapter().getItemCount());
        // Sends the system broadcast that HomeListener watches; a "homekey" reason removes the
        // overlay.
        edit.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertFalse(windows.getViews().contains(overlay));

        backAndAnswer(edit, R.id.yesornoyes);
        // create_dt of the single saved row also forms the copy's file name, which copy()
        // rebuilds.
        String time = query("userdata.db", "select create_dt from writing");
        // Each line is stored with a trailing newline, and ids and flags are all 0 for the first
        // form.
        assertEquals("白日依山尽，黄河入海流。\n欲穷千里目，更上一层山。\n",
                query("userdata.db", "select shicitext from writing where shiciflg = 0 and shiciid = 0 and yunbu = 0"));
        assertEquals(NAME + "\n白日依山尽，黄河入海流。\n欲穷千里目，更上一层山。\n", copy(time));

        // Saving after an edit updates the same row and copy instead of adding a second row.
        type(edit, 1, "欲穷千里目，更上一层楼。");
        backAndAnswer(edit, R.id.yesornoyes);
        assertEquals("1", query("userdata.db", "select count(*) from writing"));
        assertEquals("白日依山尽，黄河入海流。\n欲穷千里目，更上一层楼。\n", query("userdata.db", "select shicitext from writing"));
        assertEquals(NAME + "\n白日依山尽，黄河入海流。\n欲穷千里目，更上一层楼。\n", copy(time));

        type(edit, 0, "白日");
        // Answering no after a change deletes the saved row and its copy, and empties the input
        // rows.
        backAndAnswer(edit, R.id.yesornono);
        assertEquals("0", query("userdata.db", "select count(*) from writing"));
        assertNull(copy(time));
        assertEquals("", ((EditText) row(edit, 0).findViewById(R.id.ETeditview)).getText().toString());

        // Tapping the title starts the subject page with nid 0 and finishes the editor.
        click(edit.findViewById(R.id.TVeditname));
        Intent subject = shadowOf(edit).getNextStartedActivity();
        assertEquals(ActivitySubject.class.getName(), subject.getComponent().getClassName());
        assertEquals(0, subject.getIntExtra("nid", -1));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editedSavedWorkAsksToSaveAfterItsRowsAreBoundAgain() throws Exception {
        startApp();
        // The first launch copies the databases, so this insert can run. It adds a 30-line work
        // with null texts, and the second launch makes the works list show it.
        EditDataWriting.DataInsert(30, 339, new String[30], 1, "2026-01-01 00:00:00", 0);
        Activity works = startApp();
        click(WorksTest.tap(works.findViewById(R.id.jinglistview), 0).findViewById(R.id.jingmorejia));
        ActivityEdit edit = next(works);
        type(edit, 0, "白");
        RecyclerView rows = edit.findViewById(R.id.EDlistview);
        // Scrolling to the last row and back makes the list bind row 0 again. The typed "白" must
        // survive that, and it is saved followed by thirty newlines, one per row.
        rows.scrollToPosition(29);
        idle();
        rows.scrollToPosition(0);
        idle();
        backAndAnswer(edit, R.id.yesornoyes);
        assertEquals("白" + "\n".repeat(30), query("userdata.db", "select shicitext from writing"));
    }

    @Test
    public void checkPingZeMarksToneAndRhyme() throws Exception {
        startApp();
        // 平水韵: 东 row 0 and 冬 row 1 are ping groups, 董 is ze
        assertArrayEquals(new int[]{2, 2, 1, 2, 3, 1}, EditDataCheck.checkPingZe("51332", "董东东董冬", 1, 0, 5, 0));
        // Changing only the last argument from 0 to 1 changes the last two values here, 3 and 1
        // becoming 2 and -1.
        assertArrayEquals(new int[]{2, 2, 1, 2, 2, -1}, EditDataCheck.checkPingZe("51332", "董东东董冬", 1, 0, 5, 1));
        assertArrayEquals(new int[]{2, 1}, EditDataCheck.checkPingZe("2", "冬", 1, 1, 1, 0));
        // The same character with code "4" instead of "2" changes both values.
        assertArrayEquals(new int[]{1, -1}, EditDataCheck.checkPingZe("4", "冬", 1, 1, 1, 0));
    }

    @Test
    public void dataSearchReadsEachRhymeBook() throws Exception {
        startApp();
        // Expected row indices of the groups holding 东 and 董 in books 0, 1 and 2; the checker's
        // second value is that row.
        int[][] rows = {{20, 21}, {0, 33}, {0, 2}};
        for (int book = 0; book < 3; book++) {
            String ping = DataSearch.searchPingZe(book, 0), ze = DataSearch.searchPingZe(book, 1);
            assertTrue(ping.indexOf('东') >= 0 && ze.indexOf('东') < 0);
            assertTrue(ze.indexOf('董') >= 0 && ping.indexOf('董') < 0);
            assertEquals(rows[book][0], EditDataCheck.checkPingZe("2", "东", book, -1, 1, 0)[1]);
            assertEquals(rows[book][1], EditDataCheck.checkPingZe("4", "董", book, -1, 1, 0)[1]);
            // yunStrArray uses the same row numbering, so the row the checker reports contains the
            // character.
            assertTrue(DataSearch.yunStrArray(2, book)[rows[book][0]].indexOf('东') >= 0);
        }
    }

    @Test
    public void patternWithTwoRhymeMarksSplitsCodesAndColours() {
        String pattern = "平平仄仄(仄韵)，平仄(平韵)。中平仄。";
        // The pattern splits after each '。', giving two rows here.
        int lines = EditDataPingZe.pingzeRowNum(pattern);
        assertEquals(2, lines);
        String[] rows = EditDataPingZe.pingzeRowStr(pattern, lines);
        assertArrayEquals(new String[]{"平平仄仄(仄韵)，平仄(平韵)。", "中平仄。"}, rows);
        assertArrayEquals(new String[]{"1133401320", "5130"}, EditDataPingZe.pingzeDig(rows, lines));

        SpannableString stave = EditDataColor.colorStave(rows, lines)[0];
        // The stave drops the parentheses and 韵 but keeps the mark's tone character, so "平平仄仄(仄韵)"
        // becomes "平平仄仄仄".
        assertEquals("平平仄仄仄，平仄平。", stave.toString());
        StyleSpan[] marks = stave.getSpans(0, stave.length(), StyleSpan.class);
        assertEquals(2, marks.length);
        // Each kept mark character carries a StyleSpan: position 4 is the 仄 from "(仄韵)" and
        // position 8 the 平 from "(平韵)".
        assertEquals(4, stave.getSpanStart(marks[0]));
        assertEquals(8, stave.getSpanStart(marks[1]));

        // Passes eleven values for a ten-character stave; the first four, 2, 1, 3 and 0, give
        // black, red, blue and black.
        SpannableString coloured = EditDataColor.colorWriting(stave, new int[]{2, 1, 3, 0, 2, 2, 2, 2, 2, 2, -1});
        assertEquals(BLACK, colour(coloured, 0));
        assertEquals(RED, colour(coloured, 1));
        assertEquals(BLUE, colour(coloured, 2));
        assertEquals(BLACK, colour(coloured, 3));
    }
}
