/*
 * Tests the article screen and the reading screen. It checks menu switching between articles, and
 * a settings panel whose choices change the text views at once. Those choices are stored in
 * setting.db table setword and applied again when the screen is reopened. The article screen
 * writes row 0 and the reading screen row 3, and each test checks that another row stays zero.
 * Helpers pick panel options by forcing a large layout on the option lists, so any position gets a
 * view.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityShangView;
import com.example.sll.cysl.activity.ActivityView;
import com.example.sll.cysl.fragmentMain.FragmentShi;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PanelTest extends AppTest {

    private static ActivityView article(Activity main, int page, int tile) throws Exception {
        click(main.findViewById(page));
        View root = main.findViewById(tile);
        // For the Shi page the tile is looked up inside FragmentShi's view, not the whole
        // activity, where findViewById returns the first match.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page == R.id.mainrl_shi && fragment instanceof FragmentShi) {
                root = fragment.getView().findViewById(tile);
            }
        }
        click(root);
        return next(main);
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void pick(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        view.scrollToPosition(position);
        // Measures and lays out at 4000×4000 pixels, so the scrolled-to option is bound even
        // without a real window size; otherwise the holder lookup could return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 4000, 4000);
        click(view.findViewHolderForAdapterPosition(position).itemView);
    }

    private static int sp(TextView view) {
        // Converts the text size back from pixels to sp by the scaled density: 72 px at a density
        // of 2.0 gives 36.
        return Math.round(view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity);
    }

    private static String setword(int row, String column) {
        // The row id and column are spliced into the SQL.
        return query("setting.db", "SELECT " + column + " FROM setword WHERE id = " + row);
    }

    private static int background(View view) {
        // Compares the resource the background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void articlesShowTheRawTextAndSwitchFromTheMenu() throws Exception {
        Activity main = startApp();
        ActivityView ci = article(main, R.id.mainrl_ci, R.id.fragment_cillg);
        assertEquals("填词十法", text(ci, R.id.avviewname).getText().toString());
        assertTrue(text(ci, R.id.actvyview).getText().toString().startsWith("填词十法\n\n一曰择调。"));
        // Switches article through the menu; option c shows the terms article and option a
        // returns.
        ReadingTest.menu(ci, R.id.rlxuanfua);
        assertEquals("填词十法", text(ci, R.id.avviewname).getText().toString());
        ReadingTest.menu(ci, R.id.rlxuanfuc);
        assertEquals("格律术语", text(ci, R.id.avviewname).getText().toString());
        assertTrue(text(ci, R.id.actvyview).getText().toString().startsWith("格律术语\n\n平仄："));
        ReadingTest.menu(ci, R.id.rlxuanfua);
        assertEquals("填词十法", text(ci, R.id.avviewname).getText().toString());
        assertEquals(View.VISIBLE, ci.findViewById(R.id.sharepicsuanfu).getVisibility());

        ActivityView shi = article(main, R.id.mainrl_shi, R.id.fragment_cillh);
        assertEquals("格律术语", text(shi, R.id.avviewname).getText().toString());
        assertTrue(text(shi, R.id.actvyview).getText().toString().startsWith("格律术语\n\n平仄："));
    }

    @Test
    public void panelAppliesAtOnceAndKeepsTheArticleScreensRow() throws Exception {
        Activity main = startApp();
        ActivityView view = article(main, R.id.mainrl_ci, R.id.fragment_cillg);
        ReadingTest.menu(view, R.id.rlxuanfub);
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewsetword).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.sharepicsuanfu).getVisibility());
        // While the panel is open, the menu button's word is not shown on screen.
        assertTrue(shownWord(view, R.string.button_caidan).isEmpty());
        TextView body = text(view, R.id.actvyview);

        // Option 1 of the size list gives 36 sp and is stored as textsize 1.
        pick(view, R.id.setwordrlva, 1);
        assertEquals(36, sp(body));
        pick(view, R.id.setwordrlvb, 6);
        assertEquals(view.getColor(R.color.setowrdg), body.getCurrentTextColor());
        assertEquals(view.getColor(R.color.setowrdg), text(view, R.id.avviewname).getCurrentTextColor());
        // The paragraph tab reuses the same two option lists, now for alignment and line spacing.
        click(view.findViewById(R.id.setwordrl_duanluo));
        pick(view, R.id.setwordrlva, 3);
        assertEquals(Gravity.CENTER, body.getGravity());
        pick(view, R.id.setwordrlvb, 2);
        assertEquals(2f, body.getLineSpacingMultiplier(), 0f);
        click(view.findViewById(R.id.setwordrl_buju));
        click(view.findViewById(R.id.bujurlc));
        // The first press on bujurlc moves the top padding to 5; after step option 3 is picked,
        // the next press moves it to 25.
        assertEquals(5, body.getPaddingTop());
        pick(view, R.id.setwordrlvb, 3);
        click(view.findViewById(R.id.bujurlc));
        assertEquals(25, body.getPaddingTop());
        click(view.findViewById(R.id.setwordrl_beijing));
        pick(view, R.id.setwordrlva, 2);
        assertEquals(R.drawable.picture02, background(view.findViewById(R.id.actvyviewmain)));
        click(view.findViewById(R.id.setwordrl_neirong));
        assertEquals("题目", text(view, R.id.neirongtextmeone).getText().toString());
        click(view.findViewById(R.id.rlneironga));
        assertEquals(View.GONE, text(view, R.id.avviewname).getVisibility());

        // Reads all eight stored values of row 0 as one joined string.
        assertEquals("1|6|3|2|25|7|2|1", query("setting.db", "SELECT textsize||'|'||textcolor||'|'||parapos||'|'"
                + "||paraspac||'|'||layoutdown||'|'||layoutstep||'|'||beijingsrc||'|'||contentpeople FROM setword WHERE id = 0"));
        // Counts other rows where these columns add up to more than zero; none should.
        assertEquals("0", query("setting.db", "SELECT count(*) FROM setword WHERE id > 0 AND textsize + textcolor"
                + " + parapos + paraspac + layoutdown + layoutstep + beijingsrc + contentpeople > 0"));
        // Back closes the panel first and brings the share button back.
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, view.findViewById(R.id.viewsetword).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.sharepicsuanfu).getVisibility());

        // Reopening the article applies every stored choice again.
        ActivityView again = article(main, R.id.mainrl_ci, R.id.fragment_cillg);
        body = text(again, R.id.actvyview);
        assertEquals(36, sp(body));
        assertEquals(again.getColor(R.color.setowrdg), body.getCurrentTextColor());
        assertEquals(Gravity.CENTER, body.getGravity());
        assertEquals(2f, body.getLineSpacingMultiplier(), 0f);
        assertEquals(25, body.getPaddingTop());
        assertEquals(R.drawable.picture02, background(again.findViewById(R.id.actvyviewmain)));
        assertEquals(View.GONE, text(again, R.id.avviewname).getVisibility());
    }

    @Test
    public void readingPanelMovesByStepsAndKeepsItsOwnRow() throws Exception {
        Activity main = startApp();
        click(main.findViewById(R.id.mainrl_ci));
        click(main.findViewById(R.id.fragment_cille));
        Activity song = next(main);
        openFirst(song);
        ActivityShangView view = next(song);
        ReadingTest.menu(view, R.id.rlxuanfub);
        View scroll = view.findViewById(R.id.scrollViewshang);

        // On the reading screen, size option 12 gives 14 sp for the text and 9 sp for the notes.
        pick(view, R.id.setwordrlva, 12);
        assertEquals(14, sp(text(view, R.id.shangviewtext)));
        assertEquals(9, sp(text(view, R.id.shangviewjie)));
        click(view.findViewById(R.id.setwordrl_buju));
        // The first bujurlb press moves once; after step option 2, the second adds 2, so layoutup
        // ends at 7, applied as bottom padding, with layoutstep 2.
        click(view.findViewById(R.id.bujurlb));
        pick(view, R.id.setwordrlva, 2);
        click(view.findViewById(R.id.bujurlb));
        click(view.findViewById(R.id.bujurle));
        click(view.findViewById(R.id.bujurld));
        assertEquals(7, scroll.getPaddingBottom());
        assertEquals(2, scroll.getPaddingRight());
        assertEquals(2, scroll.getPaddingLeft());
        assertEquals("7|2|2|2", query("setting.db", "SELECT layoutup||'|'||layoutleft||'|'||layoutright||'|'||layoutstep"
                + " FROM setword WHERE id = 3"));
        // bujurla resets the three paddings and their stored values to zero.
        click(view.findViewById(R.id.bujurla));
        assertEquals(0, scroll.getPaddingBottom() + scroll.getPaddingLeft() + scroll.getPaddingRight());
        assertEquals("0", setword(3, "layoutup + layoutleft + layoutright"));
        click(view.findViewById(R.id.setwordrl_beijing));
        pick(view, R.id.setwordrlvb, 1);
        // Background option 1 here is a colour resource, not a picture.
        assertEquals(R.color.setowrdb, background(view.findViewById(R.id.actvyshangxiview)));
        click(view.findViewById(R.id.setwordrl_neirong));
        // The content tab labels differ from the article screen's.
        assertEquals("前序", text(view, R.id.neirongtextmeone).getText().toString());
        click(view.findViewById(R.id.rlneirongb));
        click(view.findViewById(R.id.rlneirongc));
        assertEquals(View.GONE, view.findViewById(R.id.shangviewjie).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.shangviewb).getVisibility());
        // A second press on rlneirongc shows shangviewb again, so that button toggles.
        click(view.findViewById(R.id.rlneirongc));
        assertEquals(View.VISIBLE, view.findViewById(R.id.shangviewb).getVisibility());
        // Row 3 now holds the reading screen's choices, with contentyun back at 0 after the two
        // presses.
        assertEquals("12|26|1|0", query("setting.db", "SELECT textsize||'|'||beijingsrc||'|'||contenttime||'|'"
                + "||contentyun FROM setword WHERE id = 3"));
        // The article row 0 is left untouched.
        assertEquals("0", setword(0, "textsize + beijingsrc + contenttime"));

        openFirst(song);
        ActivityShangView again = next(song);
        // Reopening restores the size and the hidden notes.
        assertEquals(14, sp(text(again, R.id.shangviewtext)));
        assertEquals(View.GONE, again.findViewById(R.id.shangviewjie).getVisibility());
    }

    private static void openFirst(Activity shangxi) {
        ExpandableListView list = shangxi.findViewById(R.id.expandableListViewA);
        // Builds child (0, 0) straight from the adapter and clicks its inner view, so the group
        // need not be expanded.
        click(list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.itemlillb));
    }
}
