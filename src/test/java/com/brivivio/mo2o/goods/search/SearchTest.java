/*
 * Tests the search screen opened with empty brand and category extras. It checks the hot words
 * shown on entry, a typed word passed on to the results list and to the goods request, and the
 * history read back by opening the screen again. Reopening builds a new SearchActivity, so a word
 * found in its historyList was stored and not just held by the earlier screen.
 */
package com.brivivio.mo2o.goods.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;

import app.comment.store.CommentRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching as a person does it from the home's search button (SearchActivity.start with no
 * brand or category): the hot words, a typed word searched, its results, and the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends JobTest {

    static SearchActivity openSearch() throws InterruptedException {
        Intent intent = new Intent();
        // Empty brandId and cateId match a start from the home's search button, with no brand or
        // category chosen.
        intent.putExtra("brandId", "");
        intent.putExtra("cateId", "");
        SearchActivity search = (SearchActivity) launch(SearchActivity.class, intent);
        idle(500);
        return search;
    }

    /**
     * Turns the history records into their text so the newest word can be compared as a plain
     * string.
     */
    static List<String> words(List<CommentRecord> history) {
        List<String> words = new ArrayList<>();
        for (CommentRecord record : history) {
            words.add(record.getComment());
        }
        return words;
    }

    @Test
    public void aSearchedWordListsItsGoodsAndJoinsTheHistory() throws Exception {
        startApp();
        SearchActivity search = openSearch();
        List<String> texts = visibleTexts(search.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("热门搜索") && texts.contains("羊毛围巾"));

        ((EditText) search.findViewById(R.id.search_keyword)).setText(" 羽绒服 ");
        search.findViewById(R.id.img_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsSearchListActivity.class.getName(), next.getComponent().getClassName());
        // The spaces typed around the word are trimmed before it is passed on as strCev: " 羽绒服 "
        // becomes "羽绒服".
        assertEquals("羽绒服", next.getStringExtra("strCev"));

        // Cleared so the goods request checked below comes from the results page alone.
        server.requests.clear();
        GoodsSearchListActivity results = (GoodsSearchListActivity) launch(GoodsSearchListActivity.class, next);
        idle(500);
        texts = visibleTexts(results.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("冬季连帽羽绒服") && texts.contains("399.00"));
        // The searched word must reach the goods list request as its own segment between &
        // separators.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Get_ALL_Goods_Detail_List/") && path.contains("&羽绒服&")));

        // Back on the search screen the word is in the history (kept in Realm).
        assertEquals("羽绒服", words(openSearch().historyList).get(0));
    }

    @Test
    public void anEmptyWordSearchesNothingAndKeepsNoHistory() throws Exception {
        startApp();
        SearchActivity search = openSearch();
        // History size before the blank search; a blank word must leave it unchanged.
        int kept = search.historyList.size();
        ((EditText) search.findViewById(R.id.search_keyword)).setText("   ");
        search.findViewById(R.id.img_search).performClick();
        // Three spaces trim to an empty word, so no results page is started.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(kept, openSearch().historyList.size());
    }
}
