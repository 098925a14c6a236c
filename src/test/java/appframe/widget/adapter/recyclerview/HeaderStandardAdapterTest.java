/*
 * Checks under Robolectric that a HeaderStandardAdapter wrapping a plain row adapter lays out its
 * header views ahead of its rows in a real RecyclerView. Each test adds headers and calls show,
 * which sets the rows and attaches the list to a resumed activity. It then reads the texts back by
 * adapter position through shown, which first drains the main looper so that pending layout passes
 * have run.
 */
package appframe.widget.adapter.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shown list of headers and rows follows the headers added and the rows removed. */
@RunWith(RobolectricTestRunner.class)
public class HeaderStandardAdapterTest {

    /** Rows that show their item. */
    static class Rows extends StandardAdapter {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView, so its text can be read straight back from itemView.
            return new ItemViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The base binding runs first; then the item at this position, cast to String, becomes
            // the text, so the rows given to show must be strings.
            super.onBindViewHolder(holder, position);
            ((TextView) holder.itemView).setText((String) getItem(position));
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the list can be attached to
     * a live window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HeaderStandardAdapter adapter = new HeaderStandardAdapter(new Rows());
    private final RecyclerView list = new RecyclerView(activity);

    private TextView header(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    /** The list shown with the headers added so far and these rows. */
    private void show(String... rows) {
        // The rows go in as a mutable ArrayList rather than the unmodifiable list that List.of
        // returns.
        adapter.setData(new ArrayList<>(List.of(rows)));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets the posted layout pass run, so a view holder exists for
        // every position before shown reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts the list shows, in its order. */
    private List<String> shown() {
        // Idling again picks up the layout caused by headers added or rows removed since the last
        // call; without it, findViewHolderForAdapterPosition returns null for positions not yet
        // laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = new ArrayList<>();
        // getItemCount counts headers and rows together, for example one header and rows b and c
        // give three texts.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return texts;
    }

    @Test
    public void headersAddedWhileShownFollowTheFirst() {
        adapter.addHeaderView(header("头一"));
        show();
        TextView second = header("头二");
        adapter.addHeaderView(second);
        assertEquals(List.of("头一", "头二"), shown());
        adapter.addHeaderView(header("头三"));
        assertEquals(List.of("头一", "头二", "头三"), shown());
        // Keeping the second header's reference checks that a view added while the list is shown
        // is really attached, not only that its text is read back.
        assertTrue(second.isAttachedToWindow());
    }

    @Test
    public void aRemovedRowLeavesTheList() {
        adapter.addHeaderView(header("头一"));
        show("a", "b", "c");
        // Index 0 is a row index, not an adapter position: the assertion expects row a to go while
        // the header stays first.
        adapter.remove(0);
        assertEquals(List.of("头一", "b", "c"), shown());
    }
}
