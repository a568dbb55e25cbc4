/*
 * Checks the search screen against direct counts in shici.db. Typing a word lists hits from tune
 * names, from the zhongyun, pingyun and ciyun tables and from the user's saved works, in the order
 * the test expects. Emptying the box shows the help fragment again, and the back button returns to
 * the main screen. A second test covers terms with no hit and the filter box on the tune list.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.example.sll.cysl.activity.MainActivity;
import com.example.sll.cysl.fragmentMain.FragmentNoSearch;

import org.junit.Test;

import static com.example.sll.cysl.ListsTest.count;
import static com.example.sll.cysl.ListsTest.row;
import static com.example.sll.cysl.ListsTest.shown;
import static com.example.sll.cysl.ListsTest.text;
import static com.example.sll.cysl.ListsTest.tile;
import static com.example.sll.cysl.ListsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    /**
     * Counts rows whose column contains the word. The word is bound as a parameter, but table and
     * column are pasted into the SQL, so callers pass fixed names only; for example, hits("cipai",
     * "name", "江") counts tune names containing 江.
     */
    static int hits(String table, String column, String word) {
        return Integer.parseInt(query("shici.db",
                "select count(*) from " + table + " where instr(" + column + ", ?)", word));
    }

    static FragmentActivity openSearch(Activity main) throws Exception {
        click(main.findViewById(R.id.mainllsearch));
        return next(main);
    }

    /**
     * True when the searchalc container holds FragmentNoSearch, which the tests expect whenever
     * the box is empty.
     */
    static boolean helpShown(FragmentActivity search) {
        return search.getSupportFragmentManager().findFragmentById(R.id.searchalc) instanceof FragmentNoSearch;
    }

    @Test
    public void typingShowsHitsOfEverySourceClearingShowsHelpBackReturns() throws Exception {
        Activity main = startApp();
        SQLiteDatabase works = SQLiteDatabase.openDatabase(DB + "userdata.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Saves one work whose shiciid is one less than the num of 满江红, so a search matching that
        // tune name also lists this work; that gives the +1 in the counts below.
        works.execSQL("insert into writing(shiciflg, shicitext, shiciid, create_dt, update_dt, yunbu) "
                + "values (1, '大江东去。', " + (Integer.parseInt(ListsTest.cipai("num", "满江红")) - 1) + ", '1', '1', 0)");
        works.close();
        FragmentActivity search = openSearch(main);
        assertTrue(helpShown(search));
        assertEquals(search.getString(R.string.action_searchtext), shown(search, R.id.search_text));

        EditText box = search.findViewById(R.id.searchtv);
        // Setting and then appending makes two successive text changes, and the list must reflect
        // the combined 满江.
        box.setText("满");
        box.append("江");
        idle();
        assertEquals(hits("cipai", "name", "满江") + 1, count(search, R.id.serachlistview));

        type(search, R.id.searchtv, "江");
        int tunes = hits("cipai", "name", "江"), zhong = hits("zhongyun", "zi", "江");
        // The expected order puts the cipai hits first, the first pingyun row at index tunes +
        // zhong after the cipai and zhongyun hits, and the saved work last at all - 1.
        int all = tunes + zhong + hits("pingyun", "zi", "江") + hits("ciyun", "zi", "江") + 1;
        assertEquals(all, count(search, R.id.serachlistview));
        assertEquals(query("shici.db", "select name from cipai where instr(name, '江')"),
                text(row(search, R.id.serachlistview, 0), R.id.searchname));
        assertEquals("平水韵 " + query("shici.db", "select jian || ' ' || pingze from pingyun where instr(zi, '江')"),
                text(row(search, R.id.serachlistview, tunes + zhong), R.id.searchname));
        assertEquals("满江红", text(row(search, R.id.serachlistview, all - 1), R.id.searchname));
        assertEquals("大江东去。", text(row(search, R.id.serachlistview, all - 1), R.id.searchtext));

        type(search, R.id.searchtv, "绝句");
        assertEquals(query("shici.db", "select name from gelv where instr(name, '绝句')"),
                text(row(search, R.id.serachlistview, 0), R.id.searchname));
        // Here the list length equals the gelv count alone, so no other source adds rows for 绝句.
        assertEquals(hits("gelv", "name", "绝句"), count(search, R.id.serachlistview));

        type(search, R.id.searchtv, "");
        // Clearing the box brings back the help fragment.
        assertTrue(helpShown(search));
        tapWord(search, R.id.searchiva, R.string.button_fanhui);
        assertTrue(next(search) instanceof MainActivity);
    }

    @Test
    public void emptyBoxAndSearchesWithNoHit() throws Exception {
        Activity main = startApp();
        FragmentActivity search = openSearch(main);
        // A lone parenthesis lists nothing, and the searches after it still work.
        type(search, R.id.searchtv, "(");
        assertEquals(0, count(search, R.id.serachlistview));
        type(search, R.id.searchtv, "");
        assertTrue(helpShown(search));
        type(search, R.id.searchtv, "江");
        assertEquals(query("shici.db", "select name from cipai where instr(name, '江')"),
                text(row(search, R.id.serachlistview, 0), R.id.searchname));

        Activity list = tile(main, 1, R.id.fragment_cilla);
        // After the click on LLitemC, the filter box lists 343 rows for "@" and one for an exact
        // tune name, and row 1 holds num 172 both for an empty box and for "@".
        click(list.findViewById(R.id.LLitemC));
        type(list, R.id.itemsearch, "@");
        assertEquals(343, count(list, R.id.listview));
        type(list, R.id.itemsearch, "满江红");
        assertEquals(1, count(list, R.id.listview));
        type(list, R.id.itemsearch, "");
        assertEquals(query("shici.db", "select name from cipai where num='172'"),
                text(row(list, R.id.listview, 1), R.id.itemtvname));
        type(list, R.id.itemsearch, "@");
        click(row(list, R.id.listview, 1));
        assertEquals(query("shici.db", "select name from cipai where num='172'"), shown(next(list), R.id.TVSname));
    }
}
