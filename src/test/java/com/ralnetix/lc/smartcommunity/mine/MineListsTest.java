/*
 * Checks the user's message list and favourites list against the stub server. Each test seeds rows
 * for user 3 with add(), logs that user in and builds the activity. It then waits for the list to
 * load, acts on one row, and checks both the screen text and the server table afterwards.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralnetix.lc.smartcommunity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.Routes;

public class MineListsTest extends MineTest {

    @Test
    public void messagesAreListedReadAndDeleted() throws Exception {
        // A type 3 message carries its title, text and price as a JSON string in the word field;
        // the price 120 must appear on screen as ￥120.
        add("messages", "type", "3", "word", Routes.obj("title", "家电维修", "img", "", "msg", "商家已接单", "price", "120").toString(),
                "is_read", "0", "add_time", "1520000000");
        // A type 5 message with empty title and price. This is the row deleted later, so the type
        // 3 row must survive the delete.
        add("messages", "type", "5", "word", Routes.obj("title", "", "img", "", "msg", "平台维护通知", "price", "").toString(),
                "is_read", "0", "add_time", "1520000100");
        logInUser();
        Activity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_msg);
        waitUntil(() -> text(list).contains("平台维护通知") && text(list).contains("商家已接单"));
        assertTrue(text(list).contains("￥120"));
        // Loading the list is expected to mark the first seeded message read, so is_read goes from
        // 0 to 1 on the server.
        assertEquals("1", Routes.s(server.state().rows("messages").get(0), "is_read"));
        row(list, "平台维护通知").findViewById(R.id.btn_type_four).performClick();
        // Deleting asks for confirmation, and pressing the positive button of the latest dialog
        // sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !text(list).contains("平台维护通知"));
        assertEquals("删除成功", toast());
        assertEquals(1, server.state().rows("messages").size());
        assertTrue(text(list).contains("商家已接单"));
    }

    @Test
    public void favouritesListedAndDeletedByKind() throws Exception {
        // One favourite of each kind, all with target_id 1. Each kind is shown on its own pager
        // page.
        add("collects", "kind", "serve", "target_id", "1");
        add("collects", "kind", "duanzu", "target_id", "1");
        add("collects", "kind", "shop", "target_id", "1");
        logInUser();
        Activity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.my_collection_view_pager);
        // Entries at the same index belong together: page i shows names[i] in lists[i] and is
        // cancelled with buttons[i].
        String[] names = {"79元/次", "外滩江景一室户", "阿姨到家家政"};
        int[] buttons = {R.id.btn_collection_cancel, R.id.btn_duan_cancel, R.id.btn_shop_cancel};
        int[] lists = {R.id.list_view_jzwx, R.id.list_view_duan, R.id.list_view_shop};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            RecyclerView list = a.findViewById(lists[i]);
            String name = names[i];
            waitUntil(() -> text(list).contains(name));
            row(list, name).findViewById(buttons[i]).performClick();
            // Each page holds a single favourite, so cancelling it leaves the empty-list
            // placeholder.
            waitUntil(() -> text(list).contains("暂无数据"));
            assertEquals("取消收藏成功", toast());
            // There are three rows at the start, so after page i is cleared 2 - i remain: 2, then
            // 1, then 0.
            assertEquals(2 - i, server.state().rows("collects").size());
        }
    }
}
