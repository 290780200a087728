/*
 * Robolectric tests for the stock catalogue and a ware's details screen. Set-up opens the
 * catalogue from the shop tab. wares() reads the list adapter's data, so searches and filters are
 * checked on data, not on views. choose drives the variant dialog for both adding to the cart and
 * buying at once.
 */
package com.ralnefen.ucccycling.stock;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.adapter.AddStockAdapter;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.ui.AddStockActivity;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.stock.ui.WaresInfoActivity;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralnefen.ucccycling.stock.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue, a ware's details, adding to the cart and buying at once. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Opened in set-up; the tests drive the same instance.
     */
    private AddStockActivity screen;

    @Before
    public void openCatalogue() throws Exception {
        open();
        screen = fromShopTab(R.id.llAddStock, AddStockActivity.class);
    }

    private List<WaresInfoBean> wares() {
        return ((AddStockAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    @Test
    public void catalogueShowsWaresOnTheShelfAndFilters() {
        String shown = texts(screen);
        // Each listed ware shows its name and its lowest price: 19.9 for the R7 and 12.35 for the
        // M5.
        assertTrue(shown, shown.contains("R7 公路车|￥19.9|") && shown.contains("M5 山地车|￥12.35|"));
        assertFalse(shown, shown.contains("R3"));
        assertEquals("R7 公路车", wares().get(0).wares_name);

        ((EditText) screen.findViewById(R.id.edt_SearchContent)).setText("M5");
        click(screen, "搜索");
        assertEquals(1, wares().size());
        assertEquals("M5 山地车", wares().get(0).wares_name);

        ((EditText) screen.findViewById(R.id.edt_SearchContent)).setText("");
        click(screen, "类别");
        press(R.id.btn_complete);
        click(screen, "系列");
        press(R.id.btn_complete);
        // Completing both pickers unchanged selects road bikes and the R series, which leaves only
        // the R7.
        assertTrue(texts(screen).contains("公路车|R系列|"));
        assertEquals(1, wares().size());
        assertEquals("R7 公路车", wares().get(0).wares_name);
    }

    /** Picks the red M of the R7 in the variant dialog and confirms the given count. */
    private void choose(WaresInfoActivity details, String button, int count) {
        click(details, button);
        click(dialog(), "红 M");
        for (int i = 0; i < count; i++) {
            press(R.id.tv_Add);
        }
        press(R.id.btn_Confirm);
    }

    @Test
    public void detailsAddToCartThenBuyNow() {
        click(screen, "R7 公路车");
        WaresInfoActivity details = next(screen, WaresInfoActivity.class);
        String shown = texts(details);
        assertTrue(shown, shown.contains("产品名称|R7 公路车|") && shown.contains("车身材质|碳纤维|"));

        choose(details, "加入购物车", 2);
        // Adding the same red M variant twice merges into one cart entry: 2 + 1 = 3.
        choose(details, "加入购物车", 1);
        List<WaresInfoBean> cart = JsonUtil.parseJsonToList(SPUtil.getStringValue(details, "shoping_car", null),
                new TypeToken<List<WaresInfoBean>>() {}.getType());
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).shopingCarCount);
        assertEquals(r7Red.getObjectId(), cart.get(0).chooseWaresInfoBean.objectId);

        // Buying two at 19.9 passes "总计：39.8" to the confirm screen, and the details screen
        // finishes itself.
        choose(details, "立即购买", 2);
        Intent confirm = shadowOf(details).getNextStartedActivity();
        assertEquals(ShopCarConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("总计：39.8", confirm.getStringExtra("price"));
        assertTrue(details.isFinishing());
    }
}
