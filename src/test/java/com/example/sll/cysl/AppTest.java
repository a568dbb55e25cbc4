package com.example.sll.cysl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: each starts from fresh host folders, so the app copies its databases anew,
 * and goes through the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DB = "/data/data/com.example.sll.cysl/";
    public static final File COPIES = new File("/sdcard/CiXinShiJing");

    @Before
    public void resetHost() {
        delete(StartApp.DATA);
        delete(COPIES);
        StartApp.prepareHost();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Starts the app from the launcher intent. */
    protected static Activity startApp() throws Exception {
        return StartApp.launch();
    }

    /** Runs the activity that {@code from} started last, with the intent it gave, and returns it. */
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T started = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /** Lets posted work (fragment transactions, list layouts) run. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and lets what follows run. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Where a word shows on the screen: the window rectangles of the shown views, with a size, that carry it. */
    protected static List<Rect> shownWord(Activity activity, int word) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(word), View.FIND_VIEWS_WITH_TEXT);
        List<Rect> shown = new ArrayList<>();
        for (View view : views) {
            if (view.isShown() && view.getWidth() > 0) {
                shown.add(rect(view));
            }
        }
        return shown;
    }

    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * After a frame has passed, so the screen is laid out as it is shown, checks that the button carries
     * its word, then taps it as a finger does: at its centre, through the word.
     */
    protected static void tapWord(Activity activity, int button, int word) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Rect place = rect(activity.findViewById(button));
        assertTrue("no word on the button", shownWord(activity, word).contains(place));
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        idle();
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    protected static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** The first column of the first row a query gives, or null. */
    protected static String query(String db, String sql, String... args) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(DB + db, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            database.close();
        }
    }
}
