/*
 * Launches the home screen under Robolectric and waits for the news list to show at least one row
 * from the server. It then checks that the home tab's fragment is registered under the tag home.
 */
package com.valrador;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void launcherShowsTheHomeTabWithTheServersData() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView news = activity.findViewById(R.id.home_newsRecy);
            return news != null && news.getAdapter() != null && news.getAdapter().getItemCount() > 0;
        });
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
    }
}
