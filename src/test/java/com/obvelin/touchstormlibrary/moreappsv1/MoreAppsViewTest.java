/*
 * Tests MoreAppsView, the strip that lists other apps from a server table. The listener appends
 * one word per callback to events, so a test can compare the exact order of calls. names() reads
 * each entry's label from the strip, which is the view's first child. The first test checks the
 * rank order and that a tap opens the store page. The second feeds failing loads into the view by
 * hand and checks the message and reloading on tap.
 */
package com.obvelin.touchstormlibrary.moreappsv1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelin.agescanner.AndroidHost;
import com.obvelin.agescanner.MainActivity;
import com.obvelin.agescanner.R;
import com.obvelin.touchstormlibrary.paging.TablePager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsViewTest extends AndroidHost {
    /**
     * Cleared before each substituted load, so it holds only the callbacks that follow that load.
     */
    private final List<String> events = new ArrayList<>();

    private final MoreAppsListener listener = new MoreAppsListener() {
        public void onAppClicked(AppList app) {
            events.add("clicked " + app.getPackageName());
        }

        public void onDataLoaded() {
            events.add("loaded");
        }

        public void onLoadFailed() {
            events.add("failed");
        }

        public void onReady() {
            events.add("ready");
        }

        public void onRetryClicked() {
            events.add("retry");
        }
    };

    /**
     * Relies on the view's layout: child 0 is the strip and each strip child holds its label in
     * moregame_tv.
     */
    private static List<String> names(MoreAppsView view) {
        List<String> names = new ArrayList<>();
        ViewGroup strip = (ViewGroup) view.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++)
            names.add(((TextView) strip.getChildAt(i).findViewById(R.id.moregame_tv)).getText().toString());
        return names;
    }

    @Test
    public void stripShowsOtherAppsByRankAndATapOpensTheirStorePage() throws Exception {
        MainActivity activity = launch();
        MoreAppsView view = activity.findViewById(R.id.moreappsview);
        view.setListener(listener);
        waitFor(() -> view.apps != null);
        // Three labels in rank order, while TablePagerTest counts four rows in the same table.
        assertEquals(List.of("Note Pad", "Puzzle Fun", "Weather Now"), names(view));
        // The second entry's icon; the test waits for its image to be set before tapping it.
        ImageView icon = ((ViewGroup) view.getChildAt(0)).getChildAt(1).findViewById(R.id.moregame_iv);
        waitFor(() -> icon.getDrawable() != null);
        icon.performClick();
        assertEquals("market://details?id=com.example.puzzle", shadowOf(activity).getNextStartedActivity().getDataString());
        // The listener is set after launch, so the callbacks seen here start with ready.
        assertEquals(List.of("ready", "clicked com.example.puzzle"), events);
    }

    @Test
    public void emptyOrFailedLoadShowsMessageAndATapLoadsAgain() throws Exception {
        MainActivity activity = launch();
        MoreAppsView view = activity.findViewById(R.id.moreappsview);
        view.setListener(listener);
        // An empty table (no roles), then one the server refuses, in place of MoreAppsV1.
        for (String table : new String[]{"_Role", "NoSuchTable"}) {
            // Waits until the view's own first load has added a child, then empties the view so
            // that only the substituted load decides what it shows.
            waitFor(() -> view.getChildCount() > 0);
            view.removeAllViews();
            events.clear();
            // Builds the same chain the view uses (pager, result handler, view callback), but on
            // another table.
            new TablePager(table, new FetchResultHandler(new ViewFetchCallback(view), activity.getPackageName())).load();
            waitFor(() -> events.contains("failed"));
            assertEquals("No game at the moment", ((TextView) view.getChildAt(0)).getText().toString());
            // Two quick taps: the second lands on the emptied strip, and both loads come back.
            view.getChildAt(0).performClick();
            view.performClick();
            // Waits until both reloads have answered before checking the order of events.
            waitFor(() -> events.stream().filter("loaded"::equals).count() == 2);
            assertEquals(List.of("failed", "retry", "retry", "loaded", "loaded"), events);
            // Two loads came back, yet the view holds a single strip of three entries, so a second
            // answer replaces the strip and does not add to it.
            assertEquals(1, view.getChildCount());
            assertEquals(3, names(view).size());
        }
    }
}
