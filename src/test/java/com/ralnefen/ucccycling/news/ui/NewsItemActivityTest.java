/*
 * Drives the dealer news list and the page it opens. Each test signs in and saves one news row of
 * the type passed in the intent. It then starts the list and drains the main looper so the loaded
 * rows reach the adapter. The first test taps a row and feeds the recorded intent into the page
 * activity, checking its title and the URL its WebView loaded. The second test only counts rows
 * for news saved without a title image.
 */
package com.ralnefen.ucccycling.news.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsItemActivityTest {

    @Test
    public void newsListOpensTheTappedPage() throws Exception {
        TestUser.signIn(1);
        Fixtures.save("DealerNews", "title", "春季保养指南", "date", "2018-03-01", "url", "http://www.brand.example/n/1",
                "titleImage", new AVFile("n1.jpg", "http://files.example/n1.jpg", new HashMap<String, Object>()));
        NewsItemActivity list = Robolectric.buildActivity(NewsItemActivity.class,
                new Intent().putExtra("title", "品牌攻略").putExtra("type", "DealerNews")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Lays the list out at a fixed 1080 by 1920 pixels so the adapter's rows are bound as
        // child views before getChildAt reads them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("春季保养指南", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
        rows.getChildAt(0).performClick();
        // Drains posted work so a start posted by the click handler is recorded before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("http://www.brand.example/n/1", page.getStringExtra("url"));

        // The started intent is reused with a title added, so the page gets the same url extra the
        // row sent.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, page.putExtra("title", "资讯")).setup().get();
        assertEquals("资讯", ((TextView) news.findViewById(R.id.fattv_Title)).getText().toString());
        // The WebView is expected as the first child of the parent layout, not found by an id.
        WebView web = (WebView) ((ViewGroup) news.findViewById(R.id.ll_Parent)).getChildAt(0);
        assertEquals("http://www.brand.example/n/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsWithoutATitleImageIsListed() throws Exception {
        TestUser.signIn(1);
        // This is the same row as in the first test but without the titleImage field, to show that
        // a row lacking it is still counted.
        Fixtures.save("DealerNews", "title", "春季保养指南", "date", "2018-03-01", "url", "http://www.brand.example/n/1");
        NewsItemActivity list = Robolectric.buildActivity(NewsItemActivity.class,
                new Intent().putExtra("title", "品牌攻略").putExtra("type", "DealerNews")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
