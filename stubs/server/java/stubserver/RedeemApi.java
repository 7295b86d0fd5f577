/*
 * Stand-in for the app's backend (test scope only): the backpack and the exchange market, written
 * from what http/HttpManager sends and what the beans read. Items in a user's backpack can be
 * redeemed to an address or listed for sale with a payout card; a buyer takes a listing, uploads a
 * payment proof, and the seller's confirmation moves the items into the buyer's backpack.
 */
package stubserver;

import stubserver.MallServer.Api;
import stubserver.MallServer.Req;
import stubserver.State.*;

import java.util.*;

import static stubserver.MallServer.*;

final class RedeemApi {
    private RedeemApi() { }

    static void register(Map<String, Api> m) {
        m.put("shop_knapsackk", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Item i : r.s.items)
                if (i.userId == u.id && i.number > 0)
                    l.add(m("id", String.valueOf(i.id), "goodsImg", i.img, "goodsName", i.name, "attr", i.attr, "price", money(i.price), "usedNumber", i.number));
            return l;
        });
        m.put("redeem_redeem", r -> {
            Item i = item(r, "id");
            return m("id", String.valueOf(i.id), "goodsImg", i.img, "goodsName", i.name, "attr", i.attr, "price", money(i.price), "usedNumber", i.number);
        });
        m.put("redeem_order", r -> {
            Item i = item(r, "id");
            Address a = MallApi.ownAddress(r, r.user(), "s_addressId");
            int n = number(r, i);
            i.number -= n;
            Redemption x = new Redemption();
            x.number = n;
            x.address = a.name + " " + a.phone + " " + r.s.areaName(a.areaId) + a.detail;
            r.s.redemptions.add(x);
            return "兑换成功，等待发货";
        });
        m.put("redeem_sale", r -> {
            User u = r.user();
            Item i = item(r, "knapsackId");
            double price = round(r.dbl("unitPrice", "请输入单价"), 2);
            if (price <= 0) throw fail("请输入单价");
            int n = number(r, i);
            String cardId = r.str("payType");
            Card c = r.s.cards.stream().filter(x -> x.userId == u.id && String.valueOf(x.id).equals(cardId) && x.payType != 3)
                    .findFirst().orElseThrow(() -> fail("请选择支付宝或微信收款方式"));
            i.number -= n;
            Listing l = new Listing();
            l.id = r.s.nextId();
            l.sellerId = u.id;
            l.cardId = c.id;
            l.number = n;
            l.name = i.name;
            l.img = i.img;
            l.attr = i.attr;
            l.price = price;
            l.value = i.price;
            l.total = round(price * n, 2);
            l.time = now();
            r.s.listings.add(l);
            return "挂售成功";
        });
        m.put("shop_redeem", r -> {
            User u = r.user();
            int type = r.integer("type", "类型错误");
            List<Object> out = new ArrayList<>();
            for (int k = r.s.listings.size() - 1; k >= 0; k--) {
                Listing l = r.s.listings.get(k);
                boolean show = type == 2 ? l.kstate == 0 && l.sellerId != u.id
                        : type == 0 ? l.sellerId == u.id : Integer.valueOf(u.id).equals(l.buyerId);
                if (show)
                    out.add(m("id", String.valueOf(l.id), "goodsImg", l.img, "goodsName", l.name, "number", String.valueOf(l.number),
                            "unitPrice", money(l.price), "totalPrice", money(l.total), "korderStatus", l.kstate, "time", l.time));
            }
            return out;
        });
        m.put("redeem_buy", r -> {
            User u = r.user();
            Listing l = listing(r);
            if (l.sellerId == u.id) throw fail("不能购买自己挂售的商品");
            if (l.kstate != 0) throw fail("该商品已被购买");
            l.buyerId = u.id;
            l.kstate = 1;
            return "下单成功，请向卖家付款并上传凭证";
        });
        m.put("redeem_order_detail", r -> {
            User u = r.user();
            Listing l = listing(r);
            boolean mine = l.sellerId == u.id;
            if (!mine && !Integer.valueOf(u.id).equals(l.buyerId)) throw fail("无权查看该订单");
            Card c = r.s.cards.stream().filter(x -> x.id == l.cardId).findFirst().orElse(null);
            return m("id", l.id, "goodsImg", l.img, "goodsName", l.name, "number", l.number, "totalPrice", money(l.total),
                    "paymentsType", c != null && c.payType == 2 ? 1 : 0, "qrCode", c == null ? "" : c.qrCode, "ismine", mine ? 1 : 0,
                    "kpayStatus", l.kpay, "kstatus", l.kstatus, "korderStatus", l.kstate, "certificatePic", l.certificate);
        });
        m.put("redeem_certificatepic", r -> {
            User u = r.user();
            Listing l = listing(r);
            if (!Integer.valueOf(u.id).equals(l.buyerId) || l.kstate != 1 || l.kpay != 0) throw fail("该订单不能上传凭证");
            l.certificate = r.need("certificatePic", "请上传支付凭证");
            l.kpay = 1;
            return "凭证已上传，等待卖家确认";
        });
        m.put("redeem_order_confirm", r -> {
            User u = r.user();
            Listing l = listing(r);
            if (l.sellerId != u.id || l.kpay != 1 || l.kstatus != 0) throw fail("买家尚未付款，不能确认");
            l.kstatus = 1;
            l.kstate = 2;
            User buyer = r.s.user(l.buyerId);
            Item got = r.s.items.stream().filter(i -> i.userId == buyer.id && i.name.equals(l.name) && i.attr.equals(l.attr) && i.price == l.value)
                    .findFirst().orElse(null);
            if (got != null) got.number += l.number;
            else r.s.item(buyer, l.name, l.attr, l.value, l.number).img = l.img;
            return "确认成功，商品已转给买家";
        });
    }

    private static Item item(Req r, String key) {
        User u = r.user();
        String id = r.str(key);
        return r.s.items.stream().filter(i -> i.userId == u.id && i.number > 0 && String.valueOf(i.id).equals(id))
                .findFirst().orElseThrow(() -> fail("背包中没有该物品"));
    }

    private static int number(Req r, Item i) {
        int n = r.integer("number", "请输入数量");
        if (n <= 0 || n > i.number) throw fail("数量须在1-" + i.number + "之间");
        return n;
    }

    private static Listing listing(Req r) {
        String id = r.str("id");
        return r.s.listings.stream().filter(l -> String.valueOf(l.id).equals(id)).findFirst().orElseThrow(() -> fail("订单不存在"));
    }
}
