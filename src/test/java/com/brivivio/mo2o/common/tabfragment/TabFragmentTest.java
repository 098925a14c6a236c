package com.brivivio.mo2o.common.tabfragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tab page reports onShow as it is resumed and shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    /** Notes whether the page was resumed at each onShow. */
    public static class Page extends TabFragment {
        final List<Boolean> shows = new ArrayList<>();

        @Override
        protected void onShow() {
            shows.add(isResumed());
        }
    }

    /** A pager marks its primary page visible before it adds and resumes the page. */
    @Test
    public void aPageMarkedVisibleBeforeItIsResumedShowsOnceResumed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        assertEquals(Collections.singletonList(true), page.shows);
    }
}
