/*
 * Opens the detail screen for the server's article 2 and checks its mixed list: the article in row
 * 0, followed by its comments. Pressing a comment chooses it as the reply target. The sent reply
 * must then appear right under the article, carry that comment's id, and reach the server as text,
 * "->" and the id.
 */
package com.welbedor.xbwawa.ui.comment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.StandIn;
import com.welbedor.xbwawa.ui.comment.mvp.model.CommentArticleModel;
import com.welbedor.xbwawa.ui.my.MyFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Article detail: the article and its comments; a tap chooses the comment to reply to, and the reply lands under the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
        StandIn.signIn("acc10001");
    }

    @SuppressWarnings("unchecked")
    private static List<CommentArticleModel> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<CommentArticleModel, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void replyGoesToTheChosenComment() {
        // The id is taken from the server's record and passed as a string extra.
        String articleId = String.valueOf(ArticleFragmentTest.serverArticle(2).get("article_id"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", articleId);
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        RecyclerView rv = detail.findViewById(R.id.commentDetailsRV);
        // Three rows are expected: the article, then two comments, with "Congratulations!" last.
        StandIn.await(() -> rows(rv).size() == 3);
        assertEquals("Caught the big bear on my third try!", rows(rv).get(0).getArticleModel().getContent());
        assertEquals("Congratulations!", rows(rv).get(2).getCommentModel().getComments());
        long chosen = rows(rv).get(2).getCommentModel().getComments_id();

        // Comment row 2 is pressed before any text is typed, so the reply is aimed at that
        // comment.
        MyFragmentTest.press(rv, MyFragmentTest.row(rv, 2), 0);
        ((EditText) detail.findViewById(R.id.commentET)).setText("Which room was it?");
        detail.findViewById(R.id.sendTV).performClick();
        StandIn.await(() -> rows(rv).size() == 4);
        // The new reply is inserted at index 1, directly under the article, not appended after the
        // older comments.
        assertEquals("Which room was it?", rows(rv).get(1).getCommentModel().getComments());
        assertEquals(Long.valueOf(chosen), rows(rv).get(1).getCommentModel().getReply_comments_id());
        // The server lists the newest comment first, as the text, "->" and the id of the comment
        // it replies to.
        assertEquals("Which room was it?->" + chosen, ((List<?>) ArticleFragmentTest.serverArticle(2).get("comments")).get(0));
    }
}
