/*
 * Checks the first screen after launch: the Home title, the counter on the first page, and the
 * pager holding the server's three wallpapers.
 */
package com.wp.animal;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void opensOnHomeWithTheServersWallpapers() throws Exception {
        MainActivity activity = launch();
        assertEquals("Home", activity.getActionBar().getTitle());
        assertEquals("1 of 3", ((TextView) activity.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
