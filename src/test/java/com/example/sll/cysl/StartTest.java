/*
 * Starts the app and checks that five databases were copied into DB and that the main screen shows
 * its title texts. It also checks that the four-page pager and its tab bar stay in step in both
 * directions.
 */
package com.example.sll.cysl;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void startCopiesDatabasesAndShowsFourPages() throws Exception {
        Activity main = startApp();
        for (String db : new String[]{"shici.db", "collect.db", "yuedu.db", "setting.db", "userdata.db"}) {
            assertTrue(db, new File(DB + db).exists());
        }
        assertEquals("词心诗境", ((TextView) main.findViewById(R.id.mainname)).getText().toString());
        assertEquals("境", ((TextView) main.findViewById(R.id.maintv_jing)).getText().toString());
        ViewPager pager = main.findViewById(R.id.mainrl_fragment);
        assertEquals(4, pager.getAdapter().getCount());

        click(main.findViewById(R.id.mainrl_shi));
        // Clicking the shi tab shows page 2 and selects its icon; moving the pager to page 3
        // selects the wo label.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.mainiv_shi).isSelected());
        pager.setCurrentItem(3);
        idle();
        assertTrue(main.findViewById(R.id.maintv_wo).isSelected());
    }
}
