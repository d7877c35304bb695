/*
 * Drives the search screen and its result list under Robolectric: a typed word or hot word opens
 * the results and then appears in the history once the search screen resumes; one character is
 * refused; clearing empties the history; and the result list copes with an early pull and loads
 * further pages.
 */
package com.fentetia.dyshop.customer.module.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetia.dyshop.customer.AppTest;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.module.purchase.search.activity.SearchGoodsActivity;
import com.fentetia.dyshop.customer.module.purchase.search.activity.SearchGoodsResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static List<String> tags(SearchGoodsActivity search, int id) {
        ViewGroup layout = (ViewGroup) search.findViewById(id);
        List<String> tags = new ArrayList<>();
        // Every child is cast to TextView; any other kind of child throws ClassCastException.
        for (int i = 0; i < layout.getChildCount(); i++) tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        return tags;
    }

    private static int rows(SearchGoodsResultActivity result) {
        // Counts adapter rows, which need not match the number in the count label.
        return ((RecyclerView) result.findViewById(R.id.rv_goods_list)).getAdapter().getItemCount();
    }

    @Test
    public void aWordListsTheMatchingPhonesAndGoesIntoTheHistory() {
        ActivityController<SearchGoodsActivity> controller = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
        SearchGoodsActivity search = controller.get();
        type(search, R.id.et_search_content, "华为");
        click(search, R.id.tv_search);
        SearchGoodsResultActivity result = follow(search, SearchGoodsResultActivity.class);
        // The label gives the word and, in brackets, the number of matches: three for this word.
        waitFor(() -> text(result, R.id.tv_search_result_count).equals("搜索结果 华为(3)"));

        // The history is read only after a pause and resume of the search screen; the new word
        // must show by then.
        controller.pause().resume();
        assertTrue(tags(search, R.id.rl_search_history).contains("华为"));
    }

    @Test
    public void aSingleCharacterIsRefused() {
        SearchGoodsActivity search = Robolectric.setupActivity(SearchGoodsActivity.class);
        // A single character is below the length the search accepts.
        type(search, R.id.et_search_content, "米");
        click(search, R.id.tv_search);
        assertEquals("关键字大于两个字才能搜索", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aHotWordSearchesAndClearingEmptiesTheHistory() {
        ActivityController<SearchGoodsActivity> controller = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
        SearchGoodsActivity search = controller.get();
        waitFor(() -> tags(search, R.id.rl_search_hot).contains("小米"));
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.rl_search_hot);
        // The hot tag is clicked by its position, found through its text, so the order of the hot
        // words does not matter.
        hot.getChildAt(tags(search, R.id.rl_search_hot).indexOf("小米")).performClick();
        SearchGoodsResultActivity result = follow(search, SearchGoodsResultActivity.class);
        waitFor(() -> rows(result) == 1);

        controller.pause().resume();
        assertTrue(tags(search, R.id.rl_search_history).contains("小米"));
        click(search, R.id.iv_delete_history);
        assertEquals("清除成功", toast());
        assertEquals(0, tags(search, R.id.rl_search_history).size());
    }

    @Test
    public void aPullBeforeTheFirstLoadWaitsForIt() {
        SearchGoodsResultActivity result = Robolectric.buildActivity(SearchGoodsResultActivity.class,
                new android.content.Intent().putExtra("data_key", "华为")).setup().get();
        // onRefresh runs right after setup, while the first load may still be pending; the label
        // must still end at three matches.
        result.onRefresh();
        waitFor(() -> text(result, R.id.tv_search_result_count).equals("搜索结果 华为(3)"));
    }

    @Test
    public void pagingLoadsTheNextRows() {
        SearchGoodsResultActivity result = Robolectric.buildActivity(SearchGoodsResultActivity.class,
                new android.content.Intent().putExtra("data_key", "iPhone")).setup().get();
        waitFor(() -> text(result, R.id.tv_search_result_count).equals("搜索结果 iPhone(5)"));
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_goods_list);
        // Scrolling to the last row asks for the next page: the label goes from 5 to 7 matches,
        // and one more scroll ends with 8 adapter rows.
        list.scrollToPosition(rows(result) - 1);
        waitFor(() -> text(result, R.id.tv_search_result_count).equals("搜索结果 iPhone(7)"));
        list.scrollToPosition(rows(result) - 1);
        waitFor(() -> rows(result) == 8);
    }
}
