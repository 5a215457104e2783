/*
 * Opens the person card and the post detail page through the debug menu that DebugKitJobsTest
 * drives, then reads their tabs and lists. page() takes a tab's fragment from the pager's
 * FragmentStatePagerAdapter and idles briefly for layout. It then returns the RecyclerView inside
 * that fragment's RecyclerRefreshLayout. row() reads one text from a laid-out row.
 */
package com.albetra.baby;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albetra.TestApp;
import com.albetra.baby.circle.PostActivity;
import com.albetra.baby.circle.PostDetailActivity;
import com.albetra.baby.person.PersonCardActivity;
import com.albetra.ui.recyclerview.RecyclerRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The person card with its posts and follows, and the post pages a post row leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCardJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestApp.start();
    }

    private PersonCardActivity openCard() {
        DebugKitJobsTest.tap(DebugKitJobsTest.openMenu(app), "个人主页");
        // The menu tap records an intent; startNext checks that it targets PersonCardActivity and
        // builds the card from it.
        return LoginJobsTest.startNext(app, PersonCardActivity.class);
    }

    /** The list of the card's page, laid out. */
    private static RecyclerView page(PersonCardActivity card, int position) {
        ViewPager pager = card.findViewById(R.id.viewpager);
        Fragment fragment = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        // The idle lets the pager's pages lay out before the fragment's view and list are read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerRefreshLayout layout = fragment.getView().findViewById(R.id.pull_recycler);
        return layout.getRefreshableView().getRecyclerView();
    }

    private static String row(RecyclerView list, int position, int id) {
        // The row must be laid out; otherwise the view holder lookup returns null and this throws.
        return HomeJobsTest.text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void cardShowsItsHeaderTabsAndFilledLists() {
        PersonCardActivity card = openCard();
        assertEquals("个人主页", card.tvTitleBar.getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_head).getVisibility());
        TabLayout tabs = card.findViewById(R.id.pagerStrip);
        assertEquals(3, tabs.getTabCount());
        // Each tab title is its count followed by its label.
        assertEquals("0帖子", tabs.getTabAt(0).getText().toString());
        assertEquals("1关注", tabs.getTabAt(1).getText().toString());
        assertEquals("12粉丝", tabs.getTabAt(2).getText().toString());

        RecyclerView posts = page(card, 0);
        assertEquals(4, posts.getAdapter().getItemCount());
        assertEquals("怀孕一个月时出血和月经的量一样能保住吗:0", row(posts, 0, R.id.tv_title));
        assertEquals("贝贝成长", row(posts, 0, R.id.tv_author));
        assertEquals("2300", row(posts, 0, R.id.tv_watch));

        // Tabs 1 and 2 show the same user rows, so one loop checks both. Selecting a tab moves the
        // pager to that index, and its list holds four users.
        for (int tab = 1; tab <= 2; tab++) {
            tabs.getTabAt(tab).select();
            assertEquals(tab, ((ViewPager) card.findViewById(R.id.viewpager)).getCurrentItem());
            RecyclerView follows = page(card, tab);
            assertEquals(4, follows.getAdapter().getItemCount());
            assertEquals("我是用户名", row(follows, 0, R.id.tv_author));
            assertEquals("宝宝3岁", row(follows, 0, R.id.tv_author_info));
        }
    }

    @Test
    public void inAPostRowTheAuthorOpensTheCardAndTheRowThePostPageWithItsPinnedPosts() {
        RecyclerView posts = page(openCard(), 0);
        View row = posts.findViewHolderForAdapterPosition(1).itemView;
        // The author area starts another PersonCardActivity. Reading it here also takes that
        // intent off the queue, so startNext below sees the post page.
        row.findViewById(R.id.ll_author).performClick();
        assertEquals(PersonCardActivity.class.getName(), LoginJobsTest.nextStarted(app));

        // The rest of the row opens the post page, whose pinned list rv_stick holds three rows.
        row.performClick();
        PostActivity post = LoginJobsTest.startNext(app, PostActivity.class);
        RecyclerView sticks = post.findViewById(R.id.rv_stick);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(3, sticks.getAdapter().getItemCount());
        assertEquals("重磅：暑期带娃任务卡！领不停，大奖中完一波还有N波！:2", row(sticks, 2, R.id.tv_msg));
    }

    @Test
    public void postDetailListsItsComments() {
        DebugKitJobsTest.tap(DebugKitJobsTest.openMenu(app), "帖子详情页");
        PostDetailActivity detail = LoginJobsTest.startNext(app, PostDetailActivity.class);
        assertEquals("帖子详情", detail.tvTitleBar.getText().toString());
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // The comment list holds four rows. The first row's author, info, text and date are each
        // checked as shown.
        assertEquals(4, comments.getAdapter().getItemCount());
        assertEquals("我是用户名", row(comments, 0, R.id.tv_author));
        assertEquals("宝宝3岁", row(comments, 0, R.id.tv_author_info));
        assertEquals("重磅：暑期带娃任务卡！领不停，大奖中完一波还有N波！:0", row(comments, 0, R.id.tv_comment));
        assertEquals("2019-03-23", row(comments, 0, R.id.tv_date));
    }
}
