/*
 * Exercises the tune and verse-form lists. They are opened from the main page tiles, switched
 * between two sort orders, filtered through the search box, opened by click, sent to the editor by
 * long press, and marked as collected. Expected names and counts are read from shici.db, and
 * collect states from collect.db, so the assertions follow the shipped databases rather than fixed
 * text. Helpers scroll a row into view before reading it, because only bound rows have views.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityEdit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTest {

    /** Opens the tile {@code id} of main page {@code page} and returns the screen it starts. */
    static <T extends Activity> T tile(Activity main, int page, int id) throws Exception {
        ViewPager pager = main.findViewById(R.id.mainrl_fragment);
        pager.setCurrentItem(page);
        idle();
        // Looks the tile up in the view of the page's fragment that the adapter gives, not in the
        // whole activity.
        click(((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(id));
        return next(main);
    }

    static View row(Activity screen, int list, int position) {
        RecyclerView view = screen.findViewById(list);
        // Scrolling and then idling lets the list bind the row, so the holder lookup finds it; a
        // far row without this would give null.
        view.scrollToPosition(position);
        idle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static int find(Activity screen, int list, String name) {
        // Scans adapter positions in order, scrolling to each one; returns -1 when no row carries
        // the name.
        for (int i = 0; i < count(screen, list); i++) {
            if (text(row(screen, list, i), R.id.itemtvname).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    static int count(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    static int icon(View row) {
        // The collect state shows only as the icon's background, so the drawable resource it was
        // created from is compared.
        return shadowOf(row.findViewById(R.id.itemtvimage).getBackground()).getCreatedFromResId();
    }

    static void type(Activity screen, int box, String text) {
        ((EditText) screen.findViewById(box)).setText(text);
        idle();
    }

    static String cipai(String column, String name) {
        // The name is bound as an argument, while the column is spliced into the SQL.
        return query("shici.db", "select " + column + " from cipai where name=?", name);
    }

    /** The intent of the screen {@code from} started last, checked for its class. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void ciListShowsBothOrdersSearchesAndOpens() throws Exception {
        Activity list = tile(startApp(), 1, R.id.fragment_cilla);
        // 343 tunes in the default order, in which row 1 is the tune with num 2.
        assertEquals(343, count(list, R.id.listview));
        String second = query("shici.db", "select name from cipai where num='2'");
        assertEquals(second, text(row(list, R.id.listview, 1), R.id.itemtvname));
        // LLitemC switches to the other order, where num 172 comes second and num 343 last;
        // LLitemD returns to the first order.
        click(list.findViewById(R.id.LLitemC));
        assertEquals(query("shici.db", "select name from cipai where num='172'"),
                text(row(list, R.id.listview, 1), R.id.itemtvname));
        assertEquals("172", text(row(list, R.id.listview, 1), R.id.itemtvnum));
        assertEquals("343", text(row(list, R.id.listview, 342), R.id.itemtvnum));
        click(list.findViewById(R.id.LLitemD));
        assertEquals(second, text(row(list, R.id.listview, 1), R.id.itemtvname));

        type(list, R.id.itemsearch, "江");
        // The filter keeps names containing 江, matching the LIKE count.
        assertEquals(query("shici.db", "select count(*) from cipai where name like '%江%'"),
                "" + count(list, R.id.listview));
        assertTrue(find(list, R.id.listview, "临江仙") >= 0);
        int hit = find(list, R.id.listview, "满江红");
        click(row(list, R.id.listview, hit));
        assertEquals("满江红", shown(next(list), R.id.TVSname));
        longPress(row(list, R.id.listview, hit));
        Intent edit = started(list, ActivityEdit.class);
        // A long press starts only the editor, and its nid is the tune's num minus one.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(Integer.parseInt(cipai("num", "满江红")) - 1, edit.getExtras().getInt("nid"));
    }

    static void collect(Activity screen, int list, int position) {
        // Tapping the row's icon toggles the collect state of that tune.
        click(row(screen, list, position).findViewById(R.id.itemtvimage));
    }

    static String collected(int id) {
        // Collect state of a tune id: "1" collected, "0" not.
        return query("collect.db", "select coect from cipai where id=?", "" + id);
    }

    @Test
    public void ciListCollectsTheTuneEachOrderShows() throws Exception {
        Activity main = startApp();
        collect(tile(main, 1, R.id.fragment_cilla), R.id.listview, 1);
        // Row 1 in the default order is id 2, so collecting it writes 1 there.
        assertEquals("1", collected(2));

        Activity list = tile(main, 1, R.id.fragment_cilla);
        // A newly opened list takes the icon from the stored state.
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 1)));
        collect(list, R.id.listview, 1);
        assertEquals("0", collected(2));
        assertEquals(R.drawable.icon_subjectyes, icon(row(list, R.id.listview, 1)));

        click(list.findViewById(R.id.LLitemC));
        assertEquals(R.drawable.icon_subjectyes, icon(row(list, R.id.listview, 2)));
        // In the other order row 3 is id 173.
        collect(list, R.id.listview, 3);
        assertEquals("1", collected(173));
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 3)));

        type(list, R.id.itemsearch, "满江红");
        // Collecting from a search result writes id 268, and clearing the search shows it in both
        // orders: row 193 in the other order, row 267 in the default order.
        collect(list, R.id.listview, 0);
        assertEquals("1", collected(268));
        type(list, R.id.itemsearch, "");
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 193)));
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 3)));
        click(list.findViewById(R.id.LLitemD));
        assertEquals(R.drawable.icon_subjectyes, icon(row(list, R.id.listview, 0)));
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 172)));
        assertEquals(R.drawable.icon_shoucang, icon(row(list, R.id.listview, 267)));
    }

    @Test
    public void collectedTunesShowEmptyStateThenListOpenAndUncollect() throws Exception {
        Activity main = startApp();
        Activity cang = tile(main, 1, R.id.fragment_cillh);
        // Without collected tunes the page shows its explanation, prefixed with two full-width
        // spaces.
        assertEquals("　　" + cang.getString(R.string.cang_cishuoming), shown(cang, R.id.tvnocangtexta));
        Activity list = tile(main, 1, R.id.fragment_cilla);
        collect(list, R.id.listview, 2);
        collect(list, R.id.listview, 4);

        cang = tile(main, 1, R.id.fragment_cillh);
        // Rows 2 and 4 were collected, nums 3 and 5, and the page lists them with num 5 in row 1.
        assertEquals(2, count(cang, R.id.cnaglistview));
        String fifth = query("shici.db", "select name from cipai where num='5'");
        assertEquals(fifth, text(row(cang, R.id.cnaglistview, 1), R.id.itemtvname));
        click(row(cang, R.id.cnaglistview, 1));
        assertEquals(fifth, shown(next(cang), R.id.TVSname));
        row(cang, R.id.cnaglistview, 1).performLongClick();
        // nid 4 is num 5 minus one.
        assertEquals(4, started(cang, ActivityEdit.class).getExtras().getInt("nid"));

        // Uncollecting here writes 0 for id 3 and removes its row at once.
        collect(cang, R.id.cnaglistview, 0);
        assertEquals("0", collected(3));
        assertEquals(1, count(cang, R.id.cnaglistview));
        assertEquals(fifth, text(row(cang, R.id.cnaglistview, 0), R.id.itemtvname));
    }

    @Test
    public void verseFormListShowsBothOrdersSearchesAndOpens() throws Exception {
        Activity list = tile(startApp(), 2, R.id.fragment_cillb);
        // 16 verse forms; the order switch works as in the tune list.
        assertEquals(16, count(list, R.id.listview));
        click(list.findViewById(R.id.LLitemC));
        assertEquals(gelv("num='9'"), text(row(list, R.id.listview, 1), R.id.itemtvname));
        click(list.findViewById(R.id.LLitemD));
        assertEquals(gelv("num='2'"), text(row(list, R.id.listview, 1), R.id.itemtvname));
        // With the search text "@", row 1 still opens the form with num 2.
        type(list, R.id.itemsearch, "@");
        click(row(list, R.id.listview, 1));
        assertEquals(gelv("num='2'"), shown(next(list), R.id.TVSname));

        type(list, R.id.itemsearch, "七言律诗");
        assertEquals(query("shici.db", "select count(*) from gelv where name like '%七言律诗%'"),
                "" + count(list, R.id.listview));
        // Offset 1 picks the second match in database order, which the filtered list shows at row
        // 1.
        String second = gelv("name like '%七言律诗%' limit 1 offset 1");
        assertEquals(second, text(row(list, R.id.listview, 1), R.id.itemtvname));
        click(row(list, R.id.listview, 1));
        assertEquals(second, shown(next(list), R.id.TVSname));
        row(list, R.id.listview, 1).performLongClick();
        assertEquals(Integer.parseInt(query("shici.db", "select num from gelv where name=?", second)) - 1,
                started(list, ActivityEdit.class).getExtras().getInt("nid"));
    }

    static String gelv(String where) {
        // The where text is spliced into the query as given.
        return query("shici.db", "select name from gelv where " + where);
    }
}
