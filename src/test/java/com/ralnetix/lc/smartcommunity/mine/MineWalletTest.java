/*
 * Checks the wallet flows against the stub server. These are withdrawing the balance to a chosen
 * account and seeing the records, managing withdrawal accounts, and listing red packets and
 * offering them at payment. Screens are chained by building each next activity from the intent the
 * previous one started, and results are handed back by hand with receiveResult. Server tables are
 * read after each step to confirm what was stored.
 */
package com.ralnetix.lc.smartcommunity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stub.server.Routes;

public class MineWalletTest extends MineTest {

    /**
     * Returns the current text of the TextView with this id.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawToAChosenAccountAndSeeTheRecords() throws Exception {
        // A type 2 card of user 3 is the only withdrawal account.
        add("cards", "type", "2", "name", "居民", "card", "resident@example.com", "card_name", "支付宝", "mobile", "13800000003");
        logInUser();
        Activity rest = Robolectric.buildActivity(MyRestMoneyActivity.class).setup().get();
        // The seed balance of 50.00 is shown once the balance has loaded.
        waitUntil(() -> shown(rest, R.id.tv_rest_money).equals("50.00"));
        rest.findViewById(R.id.btn_get_money).performClick();
        // The intent that the balance screen started is used to build the withdraw screen.
        Activity get = Robolectric.buildActivity(GetMoneyActivity.class, nextStarted(rest)).setup().get();
        View form = get.findViewById(android.R.id.content);
        get.findViewById(R.id.btn_get_money).performClick();
        // Before any account is chosen, submitting stops with this toast.
        assertEquals("请选择提现账号", toast());

        get.findViewById(R.id.tv_money_account).performClick();
        Intent choose = nextStarted(get);
        // The card list is opened with the withdraw screen's intent. Its result code and intent
        // are then passed to the withdraw screen with receiveResult, which shows the chosen
        // account's name.
        Activity cards = Robolectric.buildActivity(MyCardActivity.class, choose).setup().get();
        ListView list = cards.findViewById(R.id.lv_my_card);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ShadowActivity chosen = shadowOf(cards);
        shadowOf(get).receiveResult(choose, chosen.getResultCode(), chosen.getResultIntent());
        assertEquals("支付宝", shown(get, R.id.tv_money_account));

        // An empty amount and 0.0 each get their own toast, and neither creates a withdrawal row.
        type(form, R.id.edt_money, "");
        get.findViewById(R.id.btn_get_money).performClick();
        assertEquals("请输入提现金额", toast());
        type(form, R.id.edt_money, "0.0");
        get.findViewById(R.id.btn_get_money).performClick();
        assertEquals("提现金额必须大于0", toast());
        assertTrue(server.state().rows("withdrawals").isEmpty());
        // 80 is above the 50.00 balance. After this attempt and the withdraw-all tap, exactly one
        // withdrawal exists, the balance is 0.00 and the records show 50.00, so the whole balance
        // was withdrawn.
        type(form, R.id.edt_money, "80");
        get.findViewById(R.id.btn_get_money).performClick();
        get.findViewById(R.id.tv_get_all_rest_money).performClick();
        waitUntil(() -> "提现申请已提交".equals(toast()));
        assertEquals("0.00", Routes.s(user(), "user_money"));
        assertEquals(1, server.state().rows("withdrawals").size());

        Activity record = Robolectric.buildActivity(GetMoneyRecordActivity.class).setup().get();
        // The record list shows the amount as 50.00 with the pending expense label, and the detail
        // list shows it as -50.00 with the withdrawal label.
        waitUntil(() -> text(record).contains("50.00\n"));
        assertTrue(text(record).contains("支出  (正申请中)"));
        Activity detail = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        waitUntil(() -> text(detail).contains("-50.00\n"));
        assertTrue(text(detail).contains("提现"));
    }

    @Test
    public void addViewEditAndDeleteAccounts() throws Exception {
        logInUser();
        Activity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // Add-card choice 0 leads to ApiWeiActivity; choice 2 later leads to AddCardActivity.
        cards.findViewById(R.id.layout_add_card).performClick();
        choices().performItemClick(null, 0, 0);
        Intent wei = nextStarted(cards);
        assertEquals(ApiWeiActivity.class.getName(), wei.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ApiWeiActivity.class, wei).setup().get();
        View f = a.findViewById(android.R.id.content);
        type(f, R.id.edt_account, "wx_resident");
        type(f, R.id.edt_nick_name, "居民");
        type(f, R.id.edt_type, "微信");
        type(f, R.id.edt_num, "13800000003");
        a.findViewById(R.id.btn_commit_api).performClick();
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());

        cards.findViewById(R.id.layout_add_card).performClick();
        choices().performItemClick(null, 2, 0);
        Activity bank = Robolectric.buildActivity(AddCardActivity.class, nextStarted(cards)).setup().get();
        View b = bank.findViewById(android.R.id.content);
        type(b, R.id.edt_card_name, "张三");
        type(b, R.id.edt_card_number, "6222021234567890128");
        // Entering the card number fills the card type field with a bank and card type derived
        // from it.
        assertEquals("中国工商银行借记卡", shown(bank, R.id.edt_card_type));
        type(b, R.id.edt_phone_number, "13800000003");
        bank.findViewById(R.id.btn_commit_card).performClick();
        waitUntil(bank::isFinishing);
        // Rows are in insertion order: the account saved through ApiWeiActivity has type 1 and the
        // bank card has type 0.
        assertEquals("1,wx_resident,居民|0,6222021234567890128,张三|", rows());

        Activity list = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_my_card);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Position 1 is the bank card and opens MyCardDetailActivity; position 0, the type 1
        // account, opens MyWeiZHiDetailActivity.
        lv.performItemClick(null, 1, 0);
        Activity detail = Robolectric.buildActivity(MyCardDetailActivity.class, nextStarted(list)).setup().get();
        waitUntil(() -> shown(detail, R.id.edt_detail_card_name).equals("张三"));
        type(detail.findViewById(android.R.id.content), R.id.edt_detail_card_name, "张小三");
        detail.findViewById(R.id.btn_detail_commit_card).performClick();
        waitUntil(detail::isFinishing);
        lv.performItemClick(null, 0, 0);
        Activity weiDetail = Robolectric.buildActivity(MyWeiZHiDetailActivity.class, nextStarted(list)).setup().get();
        waitUntil(() -> shown(weiDetail, R.id.edt_wei_account).equals("wx_resident"));
        type(weiDetail.findViewById(android.R.id.content), R.id.edt_wei_account, "wx_resident2");
        weiDetail.findViewById(R.id.btn_wei_commit_api).performClick();
        waitUntil(weiDetail::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("1,wx_resident2,居民|0,6222021234567890128,张小三|", rows());

        // The long-click listener is called directly for position 0, which removes the type 1
        // account and leaves the bank card.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("0,6222021234567890128,张小三|", rows());
    }

    /**
     * Serialises the cards table as type,card,name plus a | for each row, e.g. 1,wx_resident,居民|
     * for the first account, so order and content are compared in one string.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        for (com.google.gson.JsonObject c : server.state().rows("cards")) {
            sb.append(Routes.s(c, "type")).append(',').append(Routes.s(c, "card")).append(',').append(Routes.s(c, "name")).append('|');
        }
        return sb.toString();
    }

    @Test
    public void redPacketsListedAndOfferedAtPayment() throws Exception {
        // now comes from the server's stamp, and each packet's end_time is offset from it by
        // +86400 or -3600.
        long now = Long.parseLong(server.state().stamp());
        // Only this packet is unused (status 0) and not yet ended. The second has status 1 and the
        // third ended before now, so neither is listed.
        add("hongbao", "money", "5.00", "shuoming", "首次登录奖励", "status", "0", "add_time", now, "end_time", now + 86400);
        add("hongbao", "money", "3.00", "shuoming", "首次下单奖励", "status", "1", "add_time", now, "end_time", now + 86400);
        add("hongbao", "money", "1.00", "shuoming", "分享奖励", "status", "0", "add_time", now - 90000, "end_time", now - 3600);
        logInUser();
        Activity packets = Robolectric.buildActivity(MyPacketActivity.class).setup().get();
        waitUntil(() -> text(packets).contains("首次登录奖励"));
        assertFalse(text(packets).contains("首次下单奖励"));
        assertFalse(text(packets).contains("分享奖励"));

        // A type 1 payment of 90 for order 1 opens the pay screen.
        Activity pay = Robolectric.buildActivity(PayTypeActivity.class, new Intent().putExtra("type", "1")
                .putExtra("order_id", "1").putExtra("price", "90")).setup().get();
        // The packet field is tapped on each poll until its choice dialog lists exactly one
        // packet, the usable 5.00 one.
        waitUntil(() -> {
            pay.findViewById(R.id.tv_packet_money).performClick();
            return choices().getAdapter().getCount() == 1;
        });
        choices().performItemClick(null, 0, 0);
        // Picking that packet shows its amount with the currency sign.
        assertEquals("￥5.00", shown(pay, R.id.tv_packet_money));
    }
}
