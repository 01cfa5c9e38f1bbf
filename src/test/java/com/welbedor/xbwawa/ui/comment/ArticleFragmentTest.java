/*
 * Checks the article feed in ArticleActivity against the articles held by StandIn's server routes.
 * It also provides rows and serverArticle, which the detail and publish tests reuse. The feed
 * loads asynchronously, so each check first waits with StandIn.await. Row views come from
 * MyFragmentTest.row, which scrolls them into place.
 */
package com.welbedor.xbwawa.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.comment.mvp.model.ArticleModel;
import com.welbedor.xbwawa.ui.my.MyFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The article feed (ArticleActivity, the "Show" row of the my tab):
 * articles with their publisher's name, avatar and hot badge, a like that comes back as the new count, and the detail and compose screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @SuppressWarnings("unchecked")
    static List<ArticleModel> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<ArticleModel, ?>) rv.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serverArticle(int index) {
        return (Map<String, Object>) StandIn.call("server.MyRoutes", "articleOf", index);
    }

    @Test
    public void feedShowsArticlesLikesAndOpensDetailAndCompose() throws Exception {
        // acc10002 is given an avatar before the screen loads. The feed then shows that path on
        // the article, which shows the avatar comes from the publisher's record.
        Object author = StandIn.user("acc10002");
        author.getClass().getField("headimg").set(author, "avatars/10002.png");
        ArticleActivity host = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView rv = host.findViewById(R.id.commentsRV);
        StandIn.await(() -> rows(rv).size() == 3);
        assertEquals("Morning players, good luck!", rows(rv).get(0).getContent());
        assertEquals("avatars/10002.png", rows(rv).get(0).getPubisher_avatar());
        // The publisher's name is read from the row view, not from the article model checked
        // above.
        assertEquals("Lucky cat", ((TextView) MyFragmentTest.row(rv, 0).findViewById(R.id.nameTV)).getText().toString());

        View second = MyFragmentTest.row(rv, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.hotIV).getVisibility());
        // The like is confirmed three ways: by the model's count, by the server's num_of_like, and
        // by the refreshed row's text. This shows the displayed count is the one the server
        // returned.
        second.findViewById(R.id.likeIV).performClick();
        StandIn.await(() -> rows(rv).get(1).getNumOfLike() == 1);
        assertEquals(1, serverArticle(1).get("num_of_like"));
        assertEquals("1", ((TextView) MyFragmentTest.row(rv, 1).findViewById(R.id.numOfLikeTV)).getText().toString());

        MyFragmentTest.row(rv, 2).findViewById(R.id.commentIV).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the article id as a string, the same form
        // ArticleDetailActivityTest passes in.
        assertEquals(String.valueOf(rows(rv).get(2).getArticleID()), detail.getStringExtra("article_id"));

        host.findViewById(R.id.rightIV).performClick();
        // The icon on the right of the title opens the compose screen.
        assertEquals(PublishCommentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
