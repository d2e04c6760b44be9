/*
 * Walks the first-aid screens under Robolectric: the category list, the article list built from
 * the category's Intent and the Intent for the web view page, plus a filter chip narrowing the
 * category list. Rows are found by their visible text through ShownRows, and each step builds its
 * screen from the Intent the previous screen started.
 */
package de.tormetix.android.notfall.first.aid;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.ShownRows;
import de.tormetix.android.notfall.first.aid.article.FirstAidArticleActivity;
import de.tormetix.android.notfall.first.aid.category.FirstAidCategoryActivity;
import de.tormetix.android.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First aid: a category with several articles opens their list, and an article opens as a page in the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstAidTest {

    @Test
    public void categoryOpensItsArticlesAndAnArticleOpensAsPage() throws InterruptedException {
        FirstAidCategoryActivity categories = Robolectric.buildActivity(FirstAidCategoryActivity.class).setup().get();
        ShownRows.withText(categories.findViewById(R.id.firstAidRecyclerView), "Auge").performClick();
        Intent articlesOfEye = shadowOf(categories).getNextStartedActivity();
        assertEquals(FirstAidArticleActivity.class.getName(), articlesOfEye.getComponent().getClassName());
        // The category's title travels as the plain KEY_TITLE extra, and the article screen is
        // built from this same Intent.
        assertEquals("Auge", articlesOfEye.getStringExtra("KEY_TITLE"));

        FirstAidArticleActivity articles = Robolectric.buildActivity(FirstAidArticleActivity.class, articlesOfEye).setup().get();
        RecyclerView articleList = articles.findViewById(R.id.firstAidRecyclerView);
        // The eye category must show exactly two articles.
        assertEquals(2, ShownRows.of(articleList, 2).size());
        ShownRows.withText(articleList, "Fremdkörper im Auge").performClick();
        Intent page = shadowOf(articles).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Fremdkörper im Auge", page.getStringExtra(WebViewActivity.HEADER_TITLE));
        // The default of true means this passes only if the extra was set to false explicitly; the
        // URL extra then carries the article's HTML, checked by its heading.
        assertFalse(page.getBooleanExtra(WebViewActivity.INTENT_REAL_URL, true));
        assertTrue(page.getStringExtra(WebViewActivity.INTENT_KEY_URL).contains("<h1>Fremdkörper im Auge"));
    }

    @Test
    public void theRevivalFilterListsTheSignsOfLife() throws InterruptedException {
        FirstAidCategoryActivity categories = Robolectric.buildActivity(FirstAidCategoryActivity.class).setup().get();
        // The chip is found by its text and touched rather than clicked.
        ShownRows.touch(ShownRows.withText(categories.findViewById(R.id.firstAidFilterChipContainer), "Wiederbelebung"));
        // breathing and consciousness checks and the recovery position
        ShownRows.scrolledTo(categories.findViewById(R.id.firstAidRecyclerView), "Lebenszeichen");
    }
}
