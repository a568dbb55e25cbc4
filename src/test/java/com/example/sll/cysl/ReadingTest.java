/*
 * Drives the anthology screen (ActivityShangXi) and the reading screen (ActivityShangView) through
 * clicks, long presses and synthetic swipes, and checks what they show against collect.db and
 * yuedu.db. Each test opens an anthology from the main screen with anthology and reads rows
 * through the list adapter. It then toggles collection marks, switches between the full list and
 * the collected list by swiping, and opens a work for reading. The collection state written by one
 * step is read by the next step through query. Rows built by row are fresh views from the adapter,
 * not the ones laid out on screen; where a laid-out view is needed, the test expands a group and
 * reads the list's children.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityShangView;
import com.example.sll.cysl.activity.ActivityShangXi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends AppTest {

    /**
     * Clicks a main-screen page tab, then a tile on that page, and returns the activity that next
     * reports as started from main; the tile passed must open an anthology screen.
     */
    private static ActivityShangXi anthology(int page, int tile) throws Exception {
        Activity main = startApp();
        click(main.findViewById(page));
        click(main.findViewById(tile));
        return next(main);
    }

    private static ExpandableListAdapter list(Activity shangxi) {
        return ((ExpandableListView) shangxi.findViewById(R.id.expandableListViewA)).getExpandableListAdapter();
    }

    /**
     * Asks the adapter for a fresh child view with no view to recycle, so the result follows the
     * adapter's current data even when the group is collapsed on screen.
     */
    private static View row(Activity shangxi, int group, int child) {
        ExpandableListView view = shangxi.findViewById(R.id.expandableListViewA);
        return view.getExpandableListAdapter().getChildView(group, child, false, null, view);
    }

    /**
     * Total rows across all groups; an adapter with no groups gives 0.
     */
    private static int children(ExpandableListAdapter adapter) {
        int sum = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            sum += adapter.getChildrenCount(g);
        }
        return sum;
    }

    /** A real fling across the top edge of the view, which no child takes. */
    static void swipe(View view, boolean left) {
        // Horizontal span as fractions of the width: a left swipe goes from 0.8 to 0.1 and a right
        // one from 0.2 to 0.9, so on a 1000-pixel view a left swipe runs 800, 450, 100.
        float from = view.getWidth() * (left ? 0.8f : 0.2f);
        float to = view.getWidth() * (left ? 0.1f : 0.9f);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t and stay at y = 4; the move lands midway so the
        // view sees travel between the down and the up.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 4, 0));
        // Lets work queued by the gesture run before the caller reads the screen.
        idle();
    }

    private static int image(View row) {
        // Reads the resource id the star icon's drawable was loaded from; the tests treat
        // icon_xingxiu01b as collected and icon_xingxiu01a as not collected.
        return shadowOf(((ImageView) row.findViewById(R.id.itemlitvimageb)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        // Reads from the most recently shown dialog, so it must follow the long press or tap that
        // opened the dialog in question.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void anthologiesGroupByAuthorCollectAndOpenTheReading() throws Exception {
        ActivityShangXi tang = anthology(R.id.mainrl_shi, R.id.fragment_cillf);
        assertEquals("唐诗赏析", text(tang, R.id.TVshangxishuji));
        // First anthology: 75 author groups holding 285 works in all.
        assertEquals(75, list(tang).getGroupCount());
        assertEquals(285, children(list(tang)));

        ActivityShangXi song = anthology(R.id.mainrl_ci, R.id.fragment_cille);
        assertEquals("宋词赏析", text(song, R.id.TVshangxishuji));
        assertEquals(83, list(song).getGroupCount());
        assertEquals(324, children(list(song)));
        // Group 2's first work is the one the later queries address as songci id 3.
        assertEquals("吴文英", list(song).getGroup(2));
        View row = row(song, 2, 0);
        assertEquals("渡江云三犯", ((TextView) row.findViewById(R.id.itemlitvnameb)).getText().toString());

        // Clicking the star area of this adapter-built row writes coect = 1 for that work and
        // swaps its icon in place.
        click(row.findViewById(R.id.listviewrlAb));
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 3"));
        assertEquals(R.drawable.icon_xingxiu01b, image(row));
        ExpandableListView shown = song.findViewById(R.id.expandableListViewA);
        shown.expandGroup(2);
        idle();
        // Position 3 of the laid-out list is group 2's first child because groups 0 and 1 stay
        // collapsed at positions 0 and 1, and group 2's header sits at 2.
        longPress(shown.getChildAt(3).findViewById(R.id.listviewrlAb));
        assertEquals("牛金牛", dialogText(R.id.jiename));
        // A long press opens the star's dialog without toggling the mark, so coect is still 1.
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 3"));
        // The dialog body must equal the text stored under id 0 in yuedu.db's xingxiu table.
        assertEquals(query("yuedu.db", "SELECT text FROM xingxiu WHERE id = 0"), dialogText(R.id.jietext));

        // A left swipe on the screen root switches to the collected view; its title gains a prefix
        // and it holds only the one author just collected.
        swipe(song.findViewById(R.id.actvyshangximain), true);
        assertEquals("藏经阁  宋词赏析", text(song, R.id.TVshangxishuji));
        assertEquals(1, list(song).getGroupCount());
        // Row 0/0 of the collected view opens the same work as row 2/0 of the full list.
        click(row(song, 0, 0).findViewById(R.id.itemlillb));
        ActivityShangView view = next(song);
        assertEquals("渡江云三犯", text(view, R.id.TVshangname));
        assertEquals("渡江云", text(view, R.id.TVshangalsname));

        // A right swipe restores the full list of 83 groups.
        swipe(song.findViewById(R.id.actvyshangximain), false);
        assertEquals("宋词赏析", text(song, R.id.TVshangxishuji));
        assertEquals(83, list(song).getGroupCount());
    }

    @Test
    public void collectedViewMapsRowsBackToTheFullList() throws Exception {
        ActivityShangXi song = anthology(R.id.mainrl_ci, R.id.fragment_cille);
        View root = song.findViewById(R.id.actvyshangximain);
        swipe(root, true);
        // With nothing collected yet, the left swipe leaves the full 83-group list in place.
        assertEquals(83, list(song).getGroupCount());
        // Tapping the collection button while nothing is collected keeps the full list and its
        // title.
        tapWord(song, R.id.IVitemcangb, R.string.button_shoucang);
        assertEquals("宋词赏析", text(song, R.id.TVshangxishuji));

        // Collects id 3 and the last work, group 82 child 1, which the test addresses as id 324
        // since the anthology holds 324 works.
        click(row(song, 2, 0).findViewById(R.id.listviewrlAb));
        click(row(song, 82, 1).findViewById(R.id.listviewrlAb));
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 324"));
        tapWord(song, R.id.IVitemcangb, R.string.button_shoucang);
        // With two works collected, the collected view has two author groups, with the last work's
        // author second.
        assertEquals(2, list(song).getGroupCount());
        assertEquals("张孝祥", list(song).getGroup(1));
        View last = row(song, 1, 0);
        assertEquals(R.drawable.icon_xingxiu01b, image(last));
        // Un-collecting from the collected view must clear id 324, not the full-list row at the
        // same position; afterwards only id 3 remains collected.
        click(last.findViewById(R.id.listviewrlAb));
        assertEquals("0", query("collect.db", "SELECT coect FROM songci WHERE id = 324"));
        assertEquals(R.drawable.icon_xingxiu01b, image(row(song, 0, 0)));
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 3"));
        assertNull(query("collect.db", "SELECT id FROM songci WHERE coect = 1 AND id <> 3"));

        // The all button returns to the full list, where the last work's star now shows as
        // uncollected.
        tapWord(song, R.id.IVitemcanga, R.string.button_quanbu);
        assertEquals(83, list(song).getGroupCount());
        assertEquals(R.drawable.icon_xingxiu01a, image(row(song, 82, 1)));
        click(row(song, 82, 1).findViewById(R.id.itemlillb));
        ActivityShangView view = next(song);
        assertEquals("念奴娇", text(view, R.id.TVshangname));
    }

    @Test
    public void readingShowsTheWorkAndMovesWithinTheBook() throws Exception {
        ActivityShangXi song = anthology(R.id.mainrl_ci, R.id.fragment_cille);
        click(row(song, 0, 0).findViewById(R.id.itemlillb));
        ActivityShangView view = next(song);
        assertEquals("湘春夜月", text(view, R.id.TVshangname));
        assertEquals("黄孝迈", text(view, R.id.TVshangzuozhe));
        // The body is the stored text indented by two ideographic spaces, while the alias and the
        // two other fields show a single space for this work.
        assertEquals("　　" + query("yuedu.db", "SELECT text FROM songci WHERE id = 1"), text(view, R.id.shangviewtext));
        assertEquals(" ", text(view, R.id.TVshangalsname));
        assertEquals(" ", text(view, R.id.shangviewjie));
        assertEquals(" ", text(view, R.id.shangviewtextxu));

        // Collecting from the reading screen writes the same collect.db flag that the anthology
        // list writes.
        tapWord(view, R.id.IVitemshangimg, R.string.button_shoucang);
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 1"));
        longPress(view.findViewById(R.id.IVitemshangimg));
        assertEquals("牛金牛", dialogText(R.id.jiename));
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 1"));

        View root = view.findViewById(R.id.actvyshangxiview);
        // At the first work, menu entry a followed by a right swipe leaves the title unchanged.
        menu(view, R.id.rlxuanfua);
        swipe(root, false);
        assertEquals("湘春夜月", text(view, R.id.TVshangname));
        // Entry c moves to the next work in the book; a left swipe then moves one further, and a
        // right swipe moves back.
        menu(view, R.id.rlxuanfuc);
        assertEquals("瑞鹤仙", text(view, R.id.TVshangname));
        swipe(root, true);
        assertEquals("渡江云三犯", text(view, R.id.TVshangname));
        assertEquals("渡江云", text(view, R.id.TVshangalsname));
        tapWord(view, R.id.IVitemshangimg, R.string.button_shoucang);
        assertEquals("1", query("collect.db", "SELECT coect FROM songci WHERE id = 3"));
        swipe(root, false);
        assertEquals("瑞鹤仙", text(view, R.id.TVshangname));

        // Entry b shows the shangsetword panel and hides the floating menu button.
        menu(view, R.id.rlxuanfub);
        assertEquals(View.VISIBLE, view.findViewById(R.id.shangsetword).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.sharepicsuanfu).getVisibility());

        click(row(song, 82, 1).findViewById(R.id.itemlillb));
        ActivityShangView last = next(song);
        // At the last work of the book, entry c and a left swipe still leave that work showing.
        menu(last, R.id.rlxuanfuc);
        swipe(last.findViewById(R.id.actvyshangxiview), true);
        assertEquals("念奴娇", text(last, R.id.TVshangname));
    }

    /**
     * Opens the floating menu through the button labelled button_caidan and clicks one entry;
     * getLatestDialog must return that menu, so no other dialog may open in between.
     */
    static void menu(Activity activity, int item) {
        tapWord(activity, R.id.sharepicsuanfu, R.string.button_caidan);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(item));
    }
}
