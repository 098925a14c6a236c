/*
 * Drives the information pages logged in against the stub server. The first test opens the home's
 * first category list and taps an article. It checks the detail's counts and hot comments, closes
 * the barrage and goes on to the comments page. There the input dialog refuses a short comment and
 * sends a longer one. The second test opens the comments page directly, sends a comment, and
 * watches the task tip appear in the window and leave after its time.
 */
package com.brivivio.mo2o.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.information.detail.ui.InfoCommentActivity;
import com.brivivio.mo2o.information.detail.ui.InfoDetailActivity;
import com.brivivio.mo2o.information.home.ui.InfosHomeActivity;

import app.holder.CuterToast;
import info.news.list.InfoListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfosTest extends JobTest {

    @Test
    public void aCategorysArticleOpensWithItsCommentsAndTakesANewComment() throws Exception {
        logIn();
        InfosHomeActivity home = (InfosHomeActivity) launch(InfosHomeActivity.class, new Intent());
        idle(1500);
        assertEquals("潮流资讯", home.adapter.getPageTitle(0));
        // Keeps the first InfoListFragment the fragment manager holds.
        InfoListFragment list = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (list == null && fragment instanceof InfoListFragment) {
                list = (InfoListFragment) fragment;
            }
        }
        RecyclerView articles = list.binding.recyclerView;
        // The banner header, then the category's two articles (Get_InfoGeneralList).
        assertEquals(3, articles.getAdapter().getItemCount());
        // Position 1 is the first article, after the banner header.
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The article opens with its category id 501.
        assertEquals("501", next.getStringExtra("cateId"));

        // The article (Get_InfoMsg): its title, comment and praise counts and its hot comments with
        // their likes. Its barrage runs without end, so frames come only as the test lets time pass.
        ShadowChoreographer.setPaused(true);
        InfoDetailActivity detail = (InfoDetailActivity) launch(InfoDetailActivity.class, next);
        idle(1000);
        assertEquals("冬季羽绒服选购指南", detail.binding.txtTitleDesc.getText().toString());
        // The first refresh's header has closed again, so the article stands at the top.
        assertEquals(0f, detail.binding.header.getPullLayout().getOffset(), 0f);
        assertEquals("2", detail.binding.txtCommentCount.getText().toString());
        // The praise view shows only its count.
        assertEquals(List.of("36"), visibleTexts(detail.binding.leftGoodView, new ArrayList<>()));
        assertTrue(visibleTexts(detail.hotCommentListView, new ArrayList<>())
                .containsAll(List.of("陈静", "很实用，收藏了！", "8", "赵磊", "请问南京西路店有货吗？", "3")));
        // The barrage opens as the saved choice says (open at first), and 弹幕 closes it.
        assertTrue(detail.binding.barrageBoxView.isBarrageOpen());
        tap(detail.binding.btnShowComment);
        assertFalse(detail.binding.barrageBoxView.isBarrageOpen());

        // Its 更多评论 opens the comments, and their 写评论 (the presenter's reload) takes a
        // comment: one shorter than five characters is refused, a longer one sent.
        detail.binding.btnMoreComment.performClick();
        InfoCommentActivity comments =
                (InfoCommentActivity) launch(InfoCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        idle(1000);
        assertEquals("501", comments.categoryId);
        // Two comments; the third is a reply under the second.
        assertEquals(2, comments.adapter.getItems().size());
        // reload(null) opens the comment input dialog, which is read back as the latest dialog.
        comments.commentDataSource.reload(null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_comm)).setText("好看");
        input.findViewById(R.id.bt_send).performClick();
        assertEquals(comments.getString(R.string.comm_not_low), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edit_comm)).setText("这件羽绒服很暖和");
        input.findViewById(R.id.bt_send).performClick();
        idle(1000);
        assertEquals(comments.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
    }

    /** A comment earns the task tip of Get_NotRead_UserTaskTips; it slides in and goes again. */
    @Test
    public void theTaskTipACommentEarnsGoesAgainAfterItsTime() throws Exception {
        logIn();
        // As the article's 更多评论 opens them (InfoCommentActivity.start).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoCommentActivity.class);
        intent.putExtra("cateId", "501");
        intent.putExtra("commId", "");
        InfoCommentActivity comments = (InfoCommentActivity) launch(InfoCommentActivity.class, intent);
        idle(1000);
        comments.commentDataSource.reload(null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_comm)).setText("这件羽绒服很暖和");
        input.findViewById(R.id.bt_send).performClick();
        idle(1000);
        View decor = comments.getWindow().getDecorView();
        // The tip is a CuterToast view inside the window's decor view, and find returns the first
        // one.
        CuterToast tip = (CuterToast) find(decor, v -> v instanceof CuterToast);
        assertEquals("完善资料", tip.titleView.getText().toString());
        // Shown for 3 s, then 0.8 s to slide out: after that it is gone from the screen.
        idle(5000);
        // After 5 s, longer than its 3.8 s, no CuterToast is left in the decor view.
        assertNull(find(decor, v -> v instanceof CuterToast));
    }
}
