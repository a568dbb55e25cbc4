/*
 * Checks the random-form tiles and a tune's subject screen, whose tabs swap the body text. It also
 * checks two text helpers: HanNum writes a number digit by digit, and TextHandle breaks text after
 * each full stop.
 */
package com.example.sll.cysl;

import android.app.Activity;

import com.example.sll.cysl.activity.ActivityEdit;
import com.example.sll.cysl.dataAdapter.HanNum;
import com.example.sll.cysl.dataAdapter.TextHandle;

import org.junit.Test;

import static com.example.sll.cysl.ListsTest.cipai;
import static com.example.sll.cysl.ListsTest.row;
import static com.example.sll.cysl.ListsTest.shown;
import static com.example.sll.cysl.ListsTest.tile;
import static com.example.sll.cysl.ListsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SubjectTest extends AppTest {

    @Test
    public void randomCiAndRandomVerseOpenTheEditorOnAForm() throws Exception {
        Activity main = startApp();
        ActivityEdit ci = tile(main, 1, R.id.fragment_cillc);
        // The random pick is only checked to be a name present exactly once in cipai; the verse
        // tile's pick is checked the same way in gelv.
        assertEquals("1", query("shici.db", "select count(*) from cipai where name=?", shown(ci, R.id.TVeditname)));
        ActivityEdit verse = tile(main, 2, R.id.fragment_cilld);
        assertEquals("1", query("shici.db", "select count(*) from gelv where name=?", shown(verse, R.id.TVeditname)));
    }

    @Test
    public void subjectShowsNameNumberAndTabsAndTianOpensTheEditor() throws Exception {
        Activity list = tile(startApp(), 1, R.id.fragment_cilla);
        type(list, R.id.itemsearch, "满江红");
        click(row(list, R.id.listview, 0));
        Activity subject = next(list);
        assertEquals("满江红", shown(subject, R.id.TVSname));
        assertEquals("", shown(subject, R.id.TVSalias));
        // The tune number appears in Han numerals written digit by digit.
        assertEquals("二六八", shown(subject, R.id.TVSnum));
        assertEquals("　　" + cipai("jie", "满江红"), shown(subject, R.id.TVsubject));

        click(subject.findViewById(R.id.TVSge));
        // Each tab fills TVsubject: the pattern gets a line break after every 。, the example also
        // breaks at spaces, and the selected tab's background becomes icon_subjectyes.
        assertEquals(cipai("pattern", "满江红").replace("。", "。\n"), shown(subject, R.id.TVsubject));
        assertEquals(R.drawable.icon_subjectyes,
                shadowOf(subject.findViewById(R.id.TVSge).getBackground()).getCreatedFromResId());
        click(subject.findViewById(R.id.TVSli));
        assertEquals(cipai("example", "满江红").replace(" ", "\n").replace("。", "。\n"),
                shown(subject, R.id.TVsubject));
        click(subject.findViewById(R.id.TVSjie));
        assertEquals("　　" + cipai("jie", "满江红"), shown(subject, R.id.TVsubject));

        click(subject.findViewById(R.id.TVStian));
        assertEquals("满江红", shown(next(subject), R.id.TVeditname));
    }

    @Test
    public void hanNumReadsEachDigit() {
        assertEquals("零", HanNum.hannum(0));
        assertEquals("九", HanNum.hannum(9));
        // Ten gives 一零, not a positional form, because each digit is mapped on its own.
        assertEquals("一零", HanNum.hannum(10));
        assertEquals("一六", HanNum.hannum(16));
        assertEquals("一零五", HanNum.hannum(105));
        assertEquals("三四三", HanNum.hannum(343));
    }

    @Test
    public void textHandleBreaksAfterEachFullStop() {
        assertEquals("平平仄，仄平平。\n仄仄平。\n", TextHandle.handleRow("平平仄，仄平平。仄仄平。"));
        // Text after the last full stop is dropped, and text with no full stop gives null.
        assertEquals("甲。\n", TextHandle.handleRow("甲。乙"));
        assertNull(TextHandle.handleRow("无句号"));
        // Two full stops give a row count of 3.
        assertEquals(3, TextHandle.rowNum("甲。乙。"));
    }
}
