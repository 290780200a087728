/*
 * Drives StockManageActivity, opened from the shop tab after the dealer is given three stock rows:
 * red R7 with 4 in stock, blue M5 with 0 in stock but 2 in passage, and black R7 with neither.
 * Tests check which rows are listed, the search and category filters, and the sell dialog, which
 * saves a shop_DealerSell row and lowers the count. They also check that the reorder dialog starts
 * ShopCarConfirmOrderActivity with a total worked out at the dealer's price.
 */
package com.ralnefen.ucccycling.stock;

import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.stock.ui.StockManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.save;
import static com.ralnefen.ucccycling.stock.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealer's stock list with its filters, selling from stock and reordering a variant. */
@RunWith(RobolectricTestRunner.class)
public class StockManageTest {
    private StockManageActivity screen;

    @Before
    public void openStock() throws Exception {
        open();
        save("shop_CuserStock", "shop_Cuser", dealer, "shop_stock", r7Red, "stock", 4, "passageCount", 0);
        save("shop_CuserStock", "shop_Cuser", dealer, "shop_stock", m5Blue, "stock", 0, "passageCount", 2);
        save("shop_CuserStock", "shop_Cuser", dealer, "shop_stock", r7Black, "stock", 0, "passageCount", 0);
        screen = fromShopTab(R.id.llShopInventory, StockManageActivity.class);
    }

    /** The row of the red R7 (rows made in the same instant may come in either order). */
    private int red() {
        // Only two rows are listed, so if row 0 is not red, row 1 is.
        return "红".equals(screen.adapter.getData().get(0).shop_stock.color) ? 0 : 1;
    }

    @Test
    public void listSkipsEmptyRowsAndFilters() {
        String shown = texts(screen);
        // Black L is left out because both its stock and passage are 0. Blue M5 is kept at stock 0
        // because it has 2 in passage.
        assertTrue(shown, shown.contains("M5 山地车 蓝 S|") && shown.contains("R7 公路车 红 M|"));
        assertFalse(shown, shown.contains("黑 L"));
        assertEquals(2, screen.adapter.getData().size());

        ((android.widget.EditText) screen.findViewById(R.id.edt_SearchContent)).setText("M5 山地车");
        click(screen, "搜索");
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("M5 山地车", screen.adapter.getData().get(0).shop_stock.shop_wares_info.wares_name);

        ((android.widget.EditText) screen.findViewById(R.id.edt_SearchContent)).setText("");
        click(screen, "类别");
        // The picker is completed on its default choice, road bikes, which leaves just the red R7.
        press(R.id.btn_complete);
        assertTrue(texts(screen).contains("公路车|"));
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("红", screen.adapter.getData().get(0).shop_stock.color);
    }

    /** Sells 2 of the red R7 for 1500 in its 销货 dialog. */
    private void sellTwoRed() {
        // Takes the 销货 button at the red row's index, assuming the buttons come in row order.
        click(screen, "销货", red());
        android.app.Dialog sell = dialog();
        // Two presses raise the count to 2.
        press(R.id.fattvAdd);
        press(R.id.fattvAdd);
        press(R.id.rlPrice);
        input("1500");
        // The sell dialog is kept in a local because input() has opened another dialog since.
        // press() works on the latest dialog, so it would miss the sell dialog's button.
        sell.findViewById(R.id.btnComplete).performClick();
        settle();
    }

    @Test
    public void sellFromStockSavesTheSaleAndLowersTheCount() {
        sellTwoRed();

        List<AVObject> sales = rows("shop_DealerSell");
        assertEquals(1, sales.size());
        assertEquals(1500, sales.get(0).getInt("money"));
        assertEquals(2, sales.get(0).getInt("count"));
        assertEquals(r7Red.getObjectId(), sales.get(0).getAVObject("shop_stock").getObjectId());
        // Stock falls from 4 to 4 − 2 = 2.
        assertEquals(2, screen.adapter.getData().get(red()).stock);
    }

    @Test
    public void aPriceTooLongIsCutToNineDigitsAndSells() {
        click(screen, "销货", red());
        android.app.Dialog sell = dialog();
        press(R.id.fattvAdd);
        press(R.id.rlPrice);
        // An 11-digit price is saved as its first nine digits, 123456789.
        input("12345678901");
        sell.findViewById(R.id.btnComplete).performClick();
        settle();
        assertEquals(123456789, rows("shop_DealerSell").get(0).getInt("money"));
    }

    @Test
    public void aSaleStaysOffTheStockWhenReopened() {
        sellTwoRed();
        // A fresh screen reloads from the store, so stock 2 shows that the decrease was saved.
        screen = fromShopTab(R.id.llShopInventory, StockManageActivity.class);
        assertEquals(2, screen.adapter.getData().get(red()).stock);
    }

    @Test
    public void reorderOneVariantGoesToConfirmAtTheRolePrice() {
        click(screen, "补货", red());
        press(R.id.tv_Add);
        press(R.id.tv_Add);
        press(R.id.btn_Confirm);

        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopCarConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // 2 × the dealer price of 19.9 gives 39.8, while the vip and dealer2 prices would give
        // 37.0 and 42.0.
        assertEquals("总计：39.8", confirm.getStringExtra("price"));
        assertTrue(confirm.getStringExtra("jsondata").contains(r7Red.getObjectId()));
    }

    @Test
    public void reorderTotalOfThreeKeepsTwoPlaces() {
        click(screen, "补货", red());
        for (int i = 0; i < 3; i++) {
            press(R.id.tv_Add);
        }
        press(R.id.btn_Confirm);
        // A plain double product, 3 × 19.9, is 59.699999999999996, so the expected 59.7 shows that
        // the total is rounded.
        assertEquals("总计：59.7", shadowOf(screen).getNextStartedActivity().getStringExtra("price"));
    }
}
