/*
 * Stand-in for the app's backend (test scope only): the points (integral) calls, written from what
 * http/HttpManager sends and what the beans read. Balances and the exchange, the gold sell orders
 * between users (sell, buy, payment proof, confirm, cancel, appeal), the ledger, real-name
 * verification, referrals, payout cards, ecology links and the fruit trees.
 */
package stubserver;

import stubserver.MallServer.Api;
import stubserver.MallServer.Req;
import stubserver.State.*;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;

import static stubserver.MallServer.*;

final class PointsApi {
    private PointsApi() { }

    static final int SILVER = 0, GOLD = 1, HONOUR = 4;
    static final int MAX_DROPS = 6;

    static void register(Map<String, Api> m) {
        // ------------------------------------------------------------ balances
        m.put("integral_data", r -> {
            User u = r.user();
            Map<String, Object> bal = new LinkedHashMap<>();
            for (int i = 0; i < 6; i++) bal.put("c_coin_" + (char) ('a' + i), num(u.coins[i]));
            return m("member_balance", bal, "cost", m("c_config", num(r.s.cfg.fee)), "rate", m("c_config", num(r.s.cfg.rate)),
                    "onsale", num(sum(r.s, 0)), "deal", num(sum(r.s, 5)));
        });
        m.put("set_integral_data", r -> {
            r.user();
            Config c = r.s.cfg;
            return m("close", m("start_time", c.tradeStart, "end_time", c.tradeEnd, "business", open(c)),
                    "deductionenergy", m("c_config", c.deductEnergy), "maxgold", m("c_config", num(c.maxGold)),
                    "service_two", m("c_config", num(c.serviceRate)),
                    "price", m("c_price", money(avgPrice(r.s)), "c_price_max", money(c.priceMax), "c_price_min", money(c.priceMin)));
        });
        m.put("integral_exchange", r -> {
            User u = r.user();
            // the app sends the net gold: silver / rate less the fee percentage, to 2 places
            double net = round(r.dbl("c_coin_a", "请输入转换数量"), 2);
            if (net <= 0) throw fail("请输入转换数量");
            double silver = round(net * r.s.cfg.rate / (1 - r.s.cfg.fee / 100), 2);
            if (u.coins[SILVER] < silver) throw fail("银钻不足");
            r.s.credit(u, SILVER, -silver, "兑换金钻");
            r.s.credit(u, GOLD, net, "银钻兑换");
            return done(r, "兑换成功");
        });
        m.put("integral_detailed", r -> {
            User u = r.user();
            int type = r.integer("type", "类型错误");
            if (type < 1 || type > 6) throw fail("类型错误");
            List<Object> l = new ArrayList<>();
            for (int i = r.s.ledger.size() - 1; i >= 0; i--) {
                Ledger x = r.s.ledger.get(i);
                if (x.userId == u.id && x.coin == type - 1)
                    l.add(m("c_amount", (x.amount > 0 ? "+" : "") + num(x.amount), "c_remark", x.remark, "c_time", x.time, "c_type", type));
            }
            return page(l, r.page());
        });

        // ------------------------------------------------------------ gold sell orders
        m.put("add_integral_data", r -> {
            User u = r.user();
            Config c = r.s.cfg;
            if (!open(c)) throw fail("当前不在挂单交易时间（" + c.tradeStart + "-" + c.tradeEnd + "）");
            double sell = round(r.dbl("num", "请输入挂卖数量"), 4);
            if (sell <= 0) throw fail("请输入挂卖数量");
            double price = round(r.dbl("price", "请输入挂卖价格"), 2);
            if (price < c.priceMin || price > c.priceMax) throw fail("挂卖价格须在" + money(c.priceMin) + "-" + money(c.priceMax) + "之间");
            // num is what the buyer gets: the seller gives num / service rate
            double amount = round(sell * 100 / c.serviceRate, 4);
            if (amount > c.maxGold) throw fail("最大挂卖数量为" + num(c.maxGold) + "个");
            if (u.coins[GOLD] < amount) throw fail("金钻不足");
            if (u.coins[HONOUR] < c.deductEnergy) throw fail("荣誉能量不足");
            SellOrder o = new SellOrder();
            o.id = r.s.nextId();
            o.sellerId = u.id;
            o.amount = amount;
            o.sellAmount = sell;
            o.price = price;
            o.feeRate = 100 - c.serviceRate;
            o.time = now();
            r.s.sellOrders.add(o);
            r.s.credit(u, GOLD, -amount, "挂卖金钻");
            if (c.deductEnergy > 0) r.s.credit(u, HONOUR, -c.deductEnergy, "挂单扣除荣誉能量");
            return done(r, "挂卖成功");
        });
        m.put("integral_list_data", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = r.s.sellOrders.size() - 1; i >= 0; i--) {
                SellOrder o = r.s.sellOrders.get(i);
                if (o.flag == 0 && o.sellerId != u.id)
                    l.add(m("c_id", o.id, "c_nickname", r.s.user(o.sellerId).nick, "c_amount", num(o.amount),
                            "c_sell_amount", num(o.sellAmount), "c_price", money(o.price), "c_time", o.time));
            }
            return page(l, r.page());
        });
        m.put("user_integral_list_data", r -> {
            User u = r.user();
            boolean sells = r.integer("type", "类型错误") == 1;
            List<Object> l = new ArrayList<>();
            for (int i = r.s.sellOrders.size() - 1; i >= 0; i--) {
                SellOrder o = r.s.sellOrders.get(i);
                if (sells ? o.sellerId != u.id : !Integer.valueOf(u.id).equals(o.buyerId)) continue;
                User other = sells ? (o.buyerId == null ? null : r.s.user(o.buyerId)) : r.s.user(o.sellerId);
                l.add(m("c_id", o.id, "c_nickname", other == null ? u.nick : other.nick, "c_time", o.time, "c_amount", num(o.amount),
                        "c_sell_amount", num(o.sellAmount), "c_price", money(o.price), "c_flag", State.FLAGS[o.flag]));
            }
            return page(l, r.page());
        });
        m.put("integral_detail", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            boolean party = o.sellerId == u.id || Integer.valueOf(u.id).equals(o.buyerId);
            if (o.flag != 0 && !party) throw fail("无权查看该订单");
            User seller = r.s.user(o.sellerId), buyer = o.buyerId == null ? null : r.s.user(o.buyerId);
            List<Object> banks = new ArrayList<>();
            for (Card c : r.s.cards)
                if (c.userId == seller.id) banks.add(m("c_bank_address", c.payType == 3 ? c.bankNo : c.qrCode, "c_bank_type", c.payType, "c_name", c.userName));
            return m("c_id", o.id, "c_flag", o.flag, "flag", State.FLAGS[o.flag], "c_amount", num(o.amount), "c_price", money(o.price),
                    "c_sell_amount", num(o.sellAmount), "c_fee", num(o.amount - o.sellAmount), "c_fee_p", num(o.feeRate) + "%",
                    "c_time", o.time, "memberName", seller.nick, "memberPhone", seller.phone,
                    "buyMemberName", buyer == null ? "" : buyer.nick, "buyPhone", buyer == null ? "" : buyer.phone,
                    "orderPayTime", o.payTime, "orderPayment", o.payment, "bankList", banks);
        });
        m.put("integral_buy", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            if (o.sellerId == u.id) throw fail("不能购买自己的挂单");
            if (o.flag != 0) throw fail("该挂单已被购买或已撤销");
            o.buyerId = u.id;
            o.flag = 3;
            return done(r, "下单成功，请尽快付款并上传凭证");
        });
        m.put("integral_vouvher", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            if (!Integer.valueOf(u.id).equals(o.buyerId) || o.flag != 3) throw fail("该订单不能上传凭证");
            State.Upload f = r.files.get("file");
            if (f == null || f.data.length == 0) throw fail("请上传付款凭证");
            o.payment = r.s.store(f);
            o.payTime = now();
            o.flag = 4;
            return done(r, "凭证已上传，等待卖家确认");
        });
        m.put("integral_confirm", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            if (o.sellerId != u.id || o.flag != 4) throw fail("该订单不能确认");
            o.flag = 5;
            r.s.credit(r.s.user(o.buyerId), GOLD, o.sellAmount, "买入金钻");
            return done(r, "确认成功，金钻已转给买家");
        });
        m.put("integral_buycancel", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            o.remark = r.str("c_remarks");
            if (o.sellerId == u.id && o.flag == 0) o.flag = 2;
            else if (Integer.valueOf(u.id).equals(o.buyerId) && o.flag == 3) o.flag = 1;
            else throw fail("该订单不能取消");
            r.s.credit(r.s.user(o.sellerId), GOLD, o.amount, "挂单取消退回");
            return done(r, "取消成功");
        });
        m.put("integral_appeal", r -> {
            User u = r.user();
            SellOrder o = sellOrder(r);
            boolean party = o.sellerId == u.id || Integer.valueOf(u.id).equals(o.buyerId);
            if (!party || o.flag != 3 && o.flag != 4) throw fail("该订单不能申诉");
            o.appealTitle = r.need("c_title", "请输入申诉标题");
            r.need("c_remarks", "请输入申诉内容");
            o.flag = 6;
            return done(r, "申诉已提交");
        });

        // ------------------------------------------------------------ member, real name, referrals
        m.put("ntegral_user_data", r -> {
            User u = r.user();
            return m("one", u.level, "member", m("c_head_img", u.photo, "c_nickname", u.nick, "c_member_login", u.phone, "c_star", u.star));
        });
        m.put("ntegral_is_realname", r -> {
            User u = r.user();
            return m("c_verified", u.verified, "c_idnumber", u.idNumber, "c_name", u.realName,
                    "c_img_front", u.imgFront, "c_img_back", u.imgBack, "c_img_hand", u.imgHand);
        });
        m.put("ntegral_upimg_data", r -> {
            User u = r.user();
            if (u.verified == 1) throw fail("已通过实名认证");
            if (u.verified == 2) throw fail("实名认证审核中");
            String name = r.need("c_name", "请输入真实姓名");
            String id = r.need("c_idnumber", "请输入身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式错误");
            State.Upload[] f = {r.files.get("c_img_front"), r.files.get("c_img_back"), r.files.get("c_img_hand")};
            for (State.Upload x : f) if (x == null || x.data.length == 0) throw fail("请上传身份证照片");
            u.realName = name;
            u.idNumber = id;
            u.imgFront = r.s.store(f[0]);
            u.imgBack = r.s.store(f[1]);
            u.imgHand = r.s.store(f[2]);
            u.verified = 2;
            return done(r, "提交成功，等待审核");
        });
        m.put("integral_relationship", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (User x : r.s.users)
                if (Integer.valueOf(u.id).equals(x.referrerId)) l.add(m("c_member_login", x.phone, "c_nickname", x.nick, "c_time", x.time));
            return page(l, r.page());
        });

        // ------------------------------------------------------------ payout cards
        m.put("integral_addcard", r -> {
            User u = r.user();
            int type = r.integer("type", "请选择收款方式");
            String name = r.need("name", "请输入开户人");
            if (type == 3) {
                String no = r.need("c_bank_address", "请输入卡号");
                if (!no.matches("\\d{12,19}")) throw fail("卡号格式错误");
                addCard(r.s, u, 3, name, "", no);
            } else if (type == 1 || type == 2) {
                State.Upload f = r.files.get("file");
                if (f == null || f.data.length == 0) throw fail("请上传收款码");
                addCard(r.s, u, type, name, r.s.store(f), "");
            } else throw fail("请选择收款方式");
            return done(r, "添加成功");
        });
        m.put("redeem_addpayments", r -> {
            User u = r.user();
            int type = r.integer("payType", "请选择收款方式");
            if (type != 1 && type != 2) throw fail("请选择收款方式");
            addCard(r.s, u, type, r.need("userName", "请输入账号"), r.need("qrCode", "请上传收款码"), "");
            return "添加成功";
        });
        m.put("redeem_payments", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Card c : r.s.cards)
                if (c.userId == u.id) l.add(m("id", c.id, "userName", c.userName, "payType", c.payType, "qrCode", c.qrCode, "c_bank_address", c.bankNo));
            return l;
        });
        m.put("redeem_delpayments", r -> {
            User u = r.user();
            String id = r.str("id");
            Card c = r.s.cards.stream().filter(x -> x.userId == u.id && String.valueOf(x.id).equals(id)).findFirst()
                    .orElseThrow(() -> fail("收款方式不存在"));
            if (r.s.listings.stream().anyMatch(l -> l.cardId == c.id && l.kstate < 2)) throw fail("该收款方式正在交易中，不能删除");
            r.s.cards.remove(c);
            return done(r, "删除成功");
        });

        // ------------------------------------------------------------ ecology
        m.put("integral_ecology_list", r -> {
            r.user();
            int tab = r.integer("type", "类型错误");
            List<Object> l = new ArrayList<>();
            for (Link x : r.s.links) if (x.tab == tab) l.add(m("c_id", x.id, "c_title", x.title, "c_url", x.url, "c_pic", x.pic));
            return l;
        });
        m.put("integral_banner_list", r -> {
            r.user();
            List<Object> l = new ArrayList<>();
            for (Link x : r.s.links) if (x.tab == -2) l.add(m("c_pic", x.pic, "c_url", x.url, "c_title", x.title));
            return l;
        });

        // ------------------------------------------------------------ trees
        m.put("integral_tree", r -> {
            r.user();
            List<Object> l = new ArrayList<>();
            for (TreeType t : r.s.treeTypes)
                l.add(m("c_id", t.id, "c_tree_class", t.cls, "c_name", t.name, "c_num", String.valueOf(t.max), "c_buy_price", num(t.price),
                        "c_total", num(t.total), "img", t.img));
            return l;
        });
        m.put("integral_buytree", r -> {
            User u = r.user();
            TreeType t = r.s.treeType(r.integer("id", "果树不存在"));
            if (t == null) throw fail("果树不存在");
            if (!u.payPwd.equals(r.str("pwd"))) throw fail("支付密码错误");
            long owned = r.s.trees.stream().filter(x -> x.userId == u.id && x.typeId == t.id && !x.harvested).count();
            if (owned >= t.max) throw fail(t.name + "最多拥有" + t.max + "个");
            if (u.coins[GOLD] < t.price) throw fail("金钻不足");
            r.s.credit(u, GOLD, -t.price, "购买" + t.name);
            UserTree x = new UserTree();
            x.id = r.s.nextId();
            x.userId = u.id;
            x.typeId = t.id;
            x.nextAt = System.currentTimeMillis() + t.periodMs;
            r.s.trees.add(x);
            return done(r, "购买成功");
        });
        m.put("integral_usertree", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (UserTree x : r.s.trees) {
                if (x.userId != u.id || x.harvested) continue;
                TreeType t = grow(r.s, x);
                l.add(m("c_id", x.id, "c_tree_class", t.cls, "c_name", t.name, "img", t.img,
                        "c_already_total", num(x.collected), "c_total", num(t.total)));
            }
            return l;
        });
        m.put("integral_treetime", r -> {
            UserTree x = tree(r);
            TreeType t = grow(r.s, x);
            List<Object> l = new ArrayList<>();
            for (Drop d : x.drops)
                l.add(m("c_id", d.id, "c_tree_class", t.cls, "c_amount", num(d.amount), "c_flag", 1,
                        "c_finish_time", time(d.ripeAt)));
            return l;
        });
        m.put("integral_treewatering", r -> {
            UserTree x = tree(r);
            TreeType t = grow(r.s, x);
            if (remaining(t, x) <= 0) throw fail("果树已结满，请收取");
            if (x.drops.size() >= MAX_DROPS) throw fail("请先收取果实");
            String today = LocalDate.now().toString();
            if (today.equals(x.wateredOn)) throw fail("今天已经浇过水了");
            x.wateredOn = today;
            x.nextAt = System.currentTimeMillis();
            grow(r.s, x);
            return done(r, "浇水成功，果实已成熟");
        });
        m.put("integral_treecollect", r -> {
            User u = r.user();
            int id = r.integer("id", "果实不存在");
            // id is a drop (a model of the flake view) or the tree itself (collect all)
            for (UserTree x : r.s.trees) {
                if (x.userId != u.id || x.harvested) continue;
                grow(r.s, x);
                List<Drop> take = new ArrayList<>();
                for (Drop d : x.drops) if (d.id == id || x.id == id) take.add(d);
                if (take.isEmpty() && x.id != id) continue;
                if (take.isEmpty()) throw fail("暂无可收取的果实");
                double sum = take.stream().mapToDouble(d -> d.amount).sum();
                x.drops.removeAll(take);
                x.collected = round(x.collected + sum, 4);
                return done(r, "收取成功 +" + num(sum));
            }
            throw fail("果实不存在");
        });
        m.put("integral_treeharvest", r -> {
            User u = r.user();
            UserTree x = tree(r);
            TreeType t = grow(r.s, x);
            if (x.collected < t.total) throw fail("果树未结满，不能收获");
            x.harvested = true;
            r.s.credit(u, SILVER, t.total, t.name + "收获");
            return done(r, "收获成功，获得" + num(t.total) + "银钻");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static boolean open(Config c) {
        LocalTime t = LocalTime.now().withSecond(0).withNano(0);
        return !t.isBefore(LocalTime.parse(c.tradeStart)) && !t.isAfter(LocalTime.parse(c.tradeEnd));
    }

    private static double sum(State s, int flag) {
        return s.sellOrders.stream().filter(o -> o.flag == flag).mapToDouble(o -> o.sellAmount).sum();
    }

    /** The current price: the average of completed orders, or the base price before any. */
    private static double avgPrice(State s) {
        return s.sellOrders.stream().filter(o -> o.flag == 5).mapToDouble(o -> o.price).average().orElse(s.cfg.basePrice);
    }

    private static SellOrder sellOrder(Req r) {
        String id = r.str("id");
        return r.s.sellOrders.stream().filter(o -> String.valueOf(o.id).equals(id)).findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    private static void addCard(State s, User u, int type, String name, String qr, String no) {
        Card c = new Card();
        c.id = s.nextId();
        c.userId = u.id;
        c.payType = type;
        c.userName = name;
        c.qrCode = qr;
        c.bankNo = no;
        s.cards.add(c);
    }

    private static UserTree tree(Req r) {
        User u = r.user();
        String id = r.str("id"), cls = r.str("c_tree_class");
        UserTree x = r.s.trees.stream().filter(t -> t.userId == u.id && !t.harvested && String.valueOf(t.id).equals(id))
                .findFirst().orElseThrow(() -> fail("果树不存在"));
        if (!cls.isEmpty() && !cls.equals(String.valueOf(r.s.treeType(x.typeId).cls))) throw fail("果树不存在");
        return x;
    }

    private static double remaining(TreeType t, UserTree x) {
        return round(t.total - x.collected - x.drops.stream().mapToDouble(d -> d.amount).sum(), 4);
    }

    /** Ripens one drop per period since the last one, up to MAX_DROPS and the tree's total. */
    private static TreeType grow(State s, UserTree x) {
        TreeType t = s.treeType(x.typeId);
        long now = System.currentTimeMillis();
        while (now >= x.nextAt && x.drops.size() < MAX_DROPS && remaining(t, x) > 0) {
            Drop d = new Drop();
            d.id = s.nextId();
            d.amount = Math.min(t.drop, remaining(t, x));
            d.ripeAt = x.nextAt;
            x.drops.add(d);
            x.nextAt += t.periodMs;
        }
        if (now >= x.nextAt) x.nextAt = now + t.periodMs;
        return t;
    }
}
