/*
 * Checks the "me" page. The name and motto boxes write straight to userdata.db and to the
 * application object. Each setting row opens a dialog whose choice updates the row's label and
 * setting.db, and the theme and script choices also change the main screen. A second launch checks
 * that the choices are restored, then the script is switched back.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sll.cysl.activity.ActivityAbout;
import com.example.sll.cysl.dataAdapter.WirelessApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    private static Activity mePage() throws Exception {
        Activity main = startApp();
        click(main.findViewById(R.id.mainrl_wo));
        return main;
    }

    private static void choose(Activity main, int row, int option) {
        // Taps a setting row, then the option inside the dialog it opens.
        click(main.findViewById(row));
        click(ShadowDialog.getLatestDialog().findViewById(option));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String setting(String column) {
        // Settings live in row 0; the column is spliced into the SQL.
        return query("setting.db", "SELECT " + column + " FROM setting WHERE id = 0");
    }

    @Test
    public void mePageKeepsNameMottoAndSettings() throws Exception {
        Activity main = mePage();
        WirelessApp app = (WirelessApp) main.getApplication();
        ((EditText) main.findViewById(R.id.frament_metvname)).setText("云飞");
        ((EditText) main.findViewById(R.id.frament_metvadmin)).setText("长风破浪");
        // Setting the text is enough to store it, with no separate save step.
        assertEquals("云飞", query("userdata.db", "SELECT name FROM people WHERE id = 0"));
        assertEquals("长风破浪", query("userdata.db", "SELECT geyan FROM people WHERE id = 0"));
        assertEquals("云飞", app.getbimingindex());
        assertEquals("长风破浪", app.getxinqing());

        choose(main, R.id.fragment_merlb, R.id.llchecktwo);
        assertEquals("关", text(main, R.id.check_value));
        assertEquals("1", setting("pingze"));
        choose(main, R.id.fragment_merlf, R.id.llchecktwo);
        assertEquals("关", text(main, R.id.rhyme_value));
        assertEquals("1", setting("rhyme"));
        // The third rhyme-book option stores 2 and sets the same index on the application.
        choose(main, R.id.fragment_merld, R.id.rlcheckc);
        assertEquals("词林正韵", text(main, R.id.yun_value));
        assertEquals("2", setting("yun"));
        assertEquals(2, app.getyunindex());
        choose(main, R.id.fragment_merle, R.id.llchecktwo);
        assertEquals("墨青", text(main, R.id.theme_value));
        assertEquals("1", setting("theme"));
        // The theme choice also swaps the main layout's background drawable.
        assertEquals(R.drawable.picture00,
                shadowOf(main.findViewById(R.id.mainLayout).getBackground()).getCreatedFromResId());

        // Traditional script converts the shown strings, including the name, which is rewritten to
        // userdata.db in that form.
        choose(main, R.id.fragment_merlc, R.id.rlcheckb);
        assertEquals("繁體", text(main, R.id.typeface_value));
        assertEquals("詞心詩境", text(main, R.id.mainname));
        assertEquals("詞", text(main, R.id.maintv_ci));
        assertEquals("韻書", text(main, R.id.yun_title));
        assertEquals("雲飛", text(main, R.id.frament_metvname));
        assertEquals("雲飛", query("userdata.db", "SELECT name FROM people WHERE id = 0"));
        assertEquals("1", setting("typeface"));

        // A fresh launch reads the stored settings, so the traditional text and the off switch
        // come back.
        Activity again = mePage();
        assertEquals("詞心詩境", text(again, R.id.mainname));
        assertEquals("雲飛", text(again, R.id.frament_metvname));
        // The motto shows converted, as the name does.
        assertEquals("長風破浪", text(again, R.id.frament_metvadmin));
        assertEquals("關", text(again, R.id.rhyme_value));
        assertEquals("詞林正韻", text(again, R.id.yun_value));
        // The bottom bar colour follows the theme chosen earlier.
        assertEquals(again.getColor(R.color.white_b),
                ((ColorDrawable) again.findViewById(R.id.main_bottom).getBackground()).getColor());

        // The first option returns to simplified script and converts the name back.
        choose(again, R.id.fragment_merlc, R.id.rlchecka);
        assertEquals("词心诗境", text(again, R.id.mainname));
        assertEquals("云飞", text(again, R.id.frament_metvname));
        // The third option stores 2 and shows 原文.
        choose(again, R.id.fragment_merlc, R.id.rlcheckc);
        assertEquals("原文", text(again, R.id.typeface_value));
        assertEquals("2", setting("typeface"));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity main = mePage();
        click(main.findViewById(R.id.fragment_merlg));
        ActivityAbout about = next(main);
        // Reads the version from the package manager, so the check follows the build.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(text(about, R.id.about_appversion).contains(version));
        assertEquals("词心诗境", text(about, R.id.about_appname));
    }
}
