/*
 * Stand-in for the app's backend (test scope only): the mall calls, written from what
 * http/HttpManager sends and what the beans read. Accounts (CODE, REGIST, LOGIN, user info),
 * catalogue and browsing, favourites and search keys, cart, orders and their payment strings,
 * addresses and areas, and image upload. Every answer is computed from the State and the request.
 */
package stubserver;

import stubserver.MallServer.Api;
import stubserver.MallServer.Req;
import stubserver.State.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

import static stubserver.MallServer.*;

final class MallApi {
    private MallApi() { }

    static void register(Map<String, Api> m) {
        // ------------------------------------------------------------ accounts
        m.put("code", r -> {
            String phone = r.phone("phone");
            boolean known = r.s.userByPhone(phone) != null;
            if ("1".equals(r.str("type")) && known) throw fail("该手机号已注册");
            if (!"1".equals(r.str("type")) && !known) throw fail("该手机号未注册");
            String code = String.format("%06d", r.s.rnd.nextInt(1_000_000));
            r.s.codes.put(phone, code);
            // the SMS gateway is not rebuilt: the code goes to the console
            System.out.println("[stubserver] 验证码 " + phone + " : " + code);
            return m("msg", "验证码已发送");
        });
        m.put("regist", r -> {
            String phone = r.phone("phone");
            if (r.s.userByPhone(phone) != null) throw fail("该手机号已注册");
            if (!r.need("code", "请输入验证码").equals(r.s.codes.get(phone))) throw fail("验证码错误");
            String nick = r.need("nick", "请输入用户名");
            String pwd = r.need("pwd", "请输入登录密码");
            if (!pwd.equals(r.str("repwd"))) throw fail("两次登录密码必须一致");
            String pay = r.str("payPwd");
            if (!pay.matches("\\d{6}")) throw fail("请输入6位支付密码");
            if (!pay.equals(r.str("repayPwd"))) throw fail("两次支付密码必须一致");
            String inv = r.str("invitationCode");
            User ref = inv.isEmpty() ? null : r.s.userByPhone(inv);
            if (!inv.isEmpty() && ref == null) throw fail("邀请码不存在");
            r.s.codes.remove(phone);
            r.s.addUser(phone, pwd, pay, nick).referrerId = ref == null ? null : ref.id;
            return "注册成功";
        });
        m.put("login", r -> {
            User u = r.s.userByPhone(r.str("phone"));
            if (u == null || !u.pwd.equals(r.str("pwd"))) throw fail("手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            r.s.tokens.put(token, u.id);
            return m("token", token, "msg", "登录成功");
        });
        m.put("user_info", r -> {
            User u = r.user();
            List<Object> tiles = new ArrayList<>();
            for (String[] t : State.TILES) tiles.add(m("id", t[0], "name", t[1], "thumb", r.s.img("tile_" + t[0])));
            List<Object> rec = new ArrayList<>();
            for (Good g : r.s.goods) if (g.recommended) rec.add(shopBean(g));
            return m("user_info", m("userPhoto", u.photo, "userName", u.nick, "userPhone", u.phone),
                    "waitPay", count(r.s, u, -2), "waitSend", count(r.s, u, 0), "waitReceive", count(r.s, u, 1),
                    "waitAppraise", count(r.s, u, 2), "list", tiles, "goods", rec);
        });
        m.put("get_user_info", r -> {
            User u = r.user();
            return m("userPhoto", u.photo, "userName", u.nick, "userSex", u.sex, "areaId", u.areaId,
                    "brithday", u.birthday, "autograph", u.autograph, "userPhone", u.phone);
        });
        m.put("get_user_edit", r -> {
            User u = r.user();
            u.nick = r.need("userName", "请输入昵称");
            if (!r.str("userPhoto").isEmpty()) u.photo = r.str("userPhoto");
            u.sex = r.str("userSex");
            u.areaId = r.str("areaId");
            u.birthday = r.str("brithday");
            u.autograph = r.str("autograph");
            return "修改成功";
        });

        // ------------------------------------------------------------ catalogue
        m.put("home_top_class", r -> {
            List<Object> l = new ArrayList<>();
            for (Category c : r.s.categories) if (c.parentId.isEmpty()) l.add(m("catId", c.id, "simpleName", c.name));
            return l;
        });
        m.put("home_top_dtat", r -> {
            List<Object> adv = new ArrayList<>(), cate = new ArrayList<>();
            for (Link l : r.s.links) if (l.tab == -1) adv.add(m("image", l.pic, "url", l.url));
            for (Category c : r.s.categories) if (!c.parentId.isEmpty()) cate.add(m("catId", c.id, "catImg", c.img, "simpleName", c.name));
            return m("adv", adv, "cate", cate);
        });
        m.put("home_bottom_dtat", r -> {
            boolean rec = "1".equals(r.str("isRecom"));
            String cat = rec ? "" : r.need("cateId", "请选择分类");
            List<Object> l = new ArrayList<>();
            for (Good g : r.s.goods) {
                Category c = r.s.categories.stream().filter(x -> x.id.equals(g.catId)).findFirst().orElse(null);
                if (rec ? g.recommended : g.catId.equals(cat) || c != null && c.parentId.equals(cat)) l.add(shopBean(g));
            }
            return page(l, r.page());
        });
        m.put("all_class", r -> {
            List<Object> l = new ArrayList<>();
            for (Category c : r.s.categories) {
                if (!c.parentId.isEmpty()) continue;
                List<Object> child = new ArrayList<>();
                for (Category k : r.s.categories) if (k.parentId.equals(c.id)) child.add(m("catId", k.id, "catName", k.name, "catImg", k.img));
                l.add(m("catId", c.id, "catName", c.name, "catImg", c.img, "child", child));
            }
            return l;
        });
        m.put("good_detail", r -> {
            Good g = good(r);
            User u = r.userOrNull();
            List<Object> spec = new ArrayList<>(), sale = new ArrayList<>();
            for (SpecGroup sg : g.specs) {
                List<Object> items = new ArrayList<>();
                for (SpecItem it : sg.items) items.add(m("catId", String.valueOf(sg.id), "itemId", String.valueOf(it.id), "itemName", it.name, "itemImg", it.img));
                spec.add(m("name", sg.name, "list", items));
            }
            for (Sku k : g.skus) {
                String sku = k.items.stream().map(String::valueOf).collect(Collectors.joining("_"));
                sale.add(m("id", k.id, "specSkuId", sku, "specPrice", money(k.price), "productNo", k.productNo, "isDefault", k.stock));
            }
            Sku def = g.skus.get(0);
            double max = g.skus.stream().mapToDouble(k -> k.price).max().orElse(0);
            return m("goodsId", g.id, "goodsImg", g.img, "goodsName", g.name, "gallery", g.gallery, "marketPrice", money(g.market),
                    "shopPrice", money(g.price()), "saleNum", String.valueOf(g.saleNum), "goodsDesc", g.desc,
                    "is_fav_goods", u != null && u.favs.contains(g.id) ? 1 : 0,
                    "defaultSpecs", m("specPrice", money(g.price()), "marketPrice", money(max), "productNo", def.productNo, "isDefault", def.stock),
                    "spec", spec, "saleSpec", sale);
        });
        m.put("good_follow", r -> {
            User u = r.user();
            Good g = good(r);
            if (u.favs.remove(g.id)) return "已取消收藏";
            u.favs.add(g.id);
            return "收藏成功";
        });
        m.put("collect_good_list", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            List<Integer> favs = new ArrayList<>(u.favs);
            Collections.reverse(favs);
            for (int id : favs) if (r.s.good(id) != null) l.add(shopBean(r.s.good(id)));
            return page(l, r.page());
        });
        m.put("grt_seachkeys", r -> r.user().searchKeys.stream().map(k -> m("key", k)).collect(Collectors.toList()));
        m.put("add_seachkeys", r -> {
            User u = r.user();
            String key = r.need("key", "请输入搜索内容");
            u.searchKeys.remove(key);
            u.searchKeys.addFirst(key);
            while (u.searchKeys.size() > 10) u.searchKeys.removeLast();
            return "添加成功";
        });

        // ------------------------------------------------------------ cart and orders
        m.put("add_carts", r -> {
            User u = r.user();
            Good g = good(r);
            int num = r.integer("buyNum", "请输入购买数量");
            if (num <= 0) throw fail("请选择购买数量");
            int specId = r.integer("goodsSpecId", "请选择规格");
            Sku k = specId == 0 && g.specs.isEmpty() ? g.skus.get(0) : g.sku(specId);
            if (k == null) throw fail("请选择规格");
            if ("1".equals(r.str("type"))) {
                if (num > k.stock) throw fail("库存不足");
                u.buyNow = new CartLine(0, u.id, g.id, k.id, num);
                return "请确认订单";
            }
            CartLine line = r.s.carts.stream().filter(c -> c.userId == u.id && c.skuId == k.id && c.goodsId == g.id).findFirst().orElse(null);
            int total = num + (line == null ? 0 : line.num);
            if (total > k.stock) throw fail("库存不足");
            if (line == null) r.s.carts.add(new CartLine(r.s.nextId(), u.id, g.id, k.id, num));
            else line.num = total;
            return "加入购物车成功";
        });
        m.put("shop_car", r -> {
            User u = r.user();
            return carData(r.s, r.s.carts.stream().filter(c -> c.userId == u.id).collect(Collectors.toList()));
        });
        m.put("shop_car_check", r -> {
            List<CartLine> l = cartLines(r);
            // no target state is sent: one unchecked line among them checks all, otherwise all uncheck
            boolean check = l.stream().anyMatch(c -> !c.checked);
            l.forEach(c -> c.checked = check);
            return check ? "已选中" : "已取消选中";
        });
        m.put("shop_car_delete", r -> {
            List<CartLine> l = cartLines(r);
            r.s.carts.removeAll(l);
            return "删除成功";
        });
        m.put("order_confirm", r -> {
            User u = r.user();
            List<CartLine> lines = new ArrayList<>();
            if (u.buyNow != null) lines.add(u.buyNow);
            else for (CartLine c : r.s.carts) if (c.userId == u.id && c.checked) lines.add(new CartLine(c.id, u.id, c.goodsId, c.skuId, c.num));
            u.buyNow = null;
            if (lines.isEmpty()) throw fail("请选择要结算的商品");
            for (CartLine c : lines) stock(r.s, c);
            u.confirmed = lines;
            Map<String, Object> car = carData(r.s, lines);
            List<Object> addr = new ArrayList<>();
            for (Address a : r.s.addressesOf(u)) addr.add(address(r.s, a));
            return m("goods", car, "userOrderMoney", car.get("goodsTotalMoney"), "address", addr);
        });
        m.put("add_order", r -> {
            User u = r.user();
            Address a = ownAddress(r, u, "s_addressId");
            int payType = r.integer("payType", "请选择支付方式");
            if (payType != 1 && payType != 2) throw fail("请选择支付方式");
            if (u.confirmed == null) throw fail("请先确认订单");
            for (CartLine c : u.confirmed) {
                stock(r.s, c);
                if (c.id != 0 && r.s.carts.stream().noneMatch(x -> x.id == c.id && x.userId == u.id)) throw fail("购物车已变化，请重新确认订单");
            }
            String pkey = "P" + System.currentTimeMillis() + r.s.nextId();
            Map<Integer, Order> byShop = new LinkedHashMap<>();
            for (CartLine c : u.confirmed) {
                Good g = r.s.good(c.goodsId);
                Sku k = g.sku(c.skuId);
                Order o = byShop.computeIfAbsent(g.shopId, sid -> {
                    Order n = new Order();
                    n.id = r.s.nextId();
                    n.userId = u.id;
                    n.shopId = sid;
                    n.status = -2;
                    n.pkey = pkey;
                    n.time = now();
                    n.address = a.name + " " + a.phone + " " + r.s.areaName(a.areaId) + a.detail;
                    r.s.orders.add(n);
                    return n;
                });
                OrderLine l = new OrderLine();
                l.goodsId = g.id;
                l.skuId = k.id;
                l.num = c.num;
                l.name = g.name;
                l.img = g.img;
                l.specs = specNames(g, k).stream().map(s -> s.get("catName") + ":" + s.get("itemName")).collect(Collectors.joining(" "));
                l.price = k.price;
                o.lines.add(l);
                k.stock -= c.num;
                r.s.carts.removeIf(x -> x.id != 0 && x.id == c.id && x.userId == u.id);
            }
            u.confirmed = null;
            return m("pkey", pkey);
        });
        m.put("order_list", r -> {
            User u = r.user();
            Map<String, Integer> types = Map.of("waitPay", -2, "waitDelive", 0, "waitReceive", 1, "waitAppraise", 2, "finish", -1);
            Integer status = types.get(r.str("type"));
            if (status == null && !r.str("type").isEmpty()) throw fail("订单类型错误");
            List<Object> l = new ArrayList<>();
            for (int i = r.s.orders.size() - 1; i >= 0; i--) {
                Order o = r.s.orders.get(i);
                if (o.userId != u.id || o.hidden || status != null && o.status != status) continue;
                List<Object> lines = new ArrayList<>();
                for (OrderLine x : o.lines)
                    lines.add(m("goodsId", x.goodsId, "goodsImg", x.img, "goodsName", x.name, "goodsSpecNames", x.specs, "goodsPrice", money(x.price), "goodsNum", x.num));
                l.add(m("orderId", String.valueOf(o.id), "shopName", r.s.shop(o.shopId).name, "orderStatus", o.status, "pkey", o.pkey,
                        "totalMoney", money(o.total()), "createTime", o.time, "list", lines));
            }
            return page(l, r.page());
        });
        m.put("cance_order", r -> {
            Order o = ownOrder(r);
            if (o.status == 1) throw fail("订单配送中，请确认收货后再删除");
            o.hidden = true;
            if (o.status != -2 && o.status != 0) return "订单已删除";
            for (OrderLine x : o.lines) {
                Sku k = r.s.good(x.goodsId).sku(x.skuId);
                if (k != null) k.stock += x.num;
            }
            return "订单已取消";
        });
        m.put("receive_order", r -> {
            Order o = ownOrder(r);
            if (o.status != 1) throw fail("该订单不能确认收货");
            o.status = 2;
            return "确认收货成功";
        });
        m.put("alipay", r -> {
            List<Order> os = unpaid(r);
            r.msg = "success";
            double total = os.stream().mapToDouble(Order::total).sum();
            String subject = os.get(0).lines.get(0).name + (os.size() > 1 || os.get(0).lines.size() > 1 ? " 等" : "");
            // The order string has no sign or sign_type parameter, so the Alipay SDK cannot take
            // it as a real payment request, unlike a server-signed string.
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + os.get(0).pkey
                    + "&total_amount=" + money(total) + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8)
                    + "&timestamp=" + URLEncoder.encode(now(), StandardCharsets.UTF_8);
        });
        m.put("wx_pay", r -> {
            List<Order> os = unpaid(r);
            long fen = Math.round(os.stream().mapToDouble(Order::total).sum() * 100);
            // The answer has no appid, partnerid, package or sign fields, which WeChat's app-pay
            // request needs, so it cannot open a real WeChat payment.
            return m("pkey", os.get(0).pkey, "prepayid", "wx" + os.get(0).pkey, "total_fee", fen,
                    "noncestr", Long.toHexString(r.s.rnd.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        });

        // ------------------------------------------------------------ addresses
        m.put("address_list", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Address a : r.s.addressesOf(u)) l.add(address(r.s, a));
            return l;
        });
        m.put("add_address", r -> {
            User u = r.user();
            Address a = new Address();
            a.id = r.s.nextId();
            a.userId = u.id;
            fill(r, a);
            boolean first = r.s.addressesOf(u).isEmpty();
            r.s.addresses.add(a);
            if (a.isDefault || first) makeDefault(r.s, a);
            r.msg = "添加成功";
            return m("msg", "添加成功", "addressId", a.id);
        });
        m.put("edit_address", r -> {
            User u = r.user();
            Address a = ownAddress(r, u, "addressId");
            fill(r, a);
            if (a.isDefault) makeDefault(r.s, a);
            return "修改成功";
        });
        m.put("del_address", r -> {
            User u = r.user();
            Address a = ownAddress(r, u, "id");
            r.s.addresses.remove(a);
            List<Address> rest = r.s.addressesOf(u);
            if (a.isDefault && !rest.isEmpty()) rest.get(0).isDefault = true;
            return "删除成功";
        });
        m.put("get_area", r -> {
            String parent = r.str("areaId");
            List<Object> l = new ArrayList<>();
            for (Area a : r.s.areas) if (a.parentId.equals(parent)) l.add(m("areaId", a.id, "areaName", a.name));
            return l;
        });

        // ------------------------------------------------------------ uploads
        m.put("set_img", r -> {
            State.Upload f = r.files.get("file");
            if (f == null || f.data.length == 0) throw fail("请选择图片");
            return m("file_path", r.s.store(f));
        });
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> shopBean(Good g) {
        return m("goodsId", String.valueOf(g.id), "goodsImg", g.img, "goodsName", g.name, "shopPrice", money(g.price()), "marketPrice", money(g.market));
    }

    private static Good good(Req r) {
        Good g = r.s.good(r.integer("goodsId", "商品不存在"));
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private static int count(State s, User u, int status) {
        return (int) s.orders.stream().filter(o -> o.userId == u.id && !o.hidden && o.status == status).count();
    }

    private static List<Map<String, Object>> specNames(Good g, Sku k) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (SpecGroup sg : g.specs)
            for (SpecItem it : sg.items) if (k.items.contains(it.id)) l.add(m("catName", sg.name, "itemName", it.name, "itemId", String.valueOf(it.id)));
        return l;
    }

    private static Sku stock(State s, CartLine c) {
        Good g = s.good(c.goodsId);
        Sku k = g == null ? null : g.sku(c.skuId);
        if (k == null) throw fail("商品已下架");
        if (k.stock < c.num) throw fail(g.name + " 库存不足");
        return k;
    }

    /** The cart view: lines grouped by shop, check state, totals over the checked lines. */
    private static Map<String, Object> carData(State s, List<CartLine> lines) {
        Map<Integer, List<Object>> byShop = new LinkedHashMap<>();
        double money = 0;
        int num = 0, checked = 0;
        for (CartLine c : lines) {
            Good g = s.good(c.goodsId);
            Sku k = g.sku(c.skuId);
            if (c.checked) {
                money += k.price * c.num;
                num += c.num;
                checked++;
            }
            byShop.computeIfAbsent(g.shopId, x -> new ArrayList<>()).add(m("cartId", String.valueOf(c.id), "isCheck", c.checked ? 1 : 0,
                    "goodsId", g.id, "goodsSpecId", k.id, "goodsImg", g.img, "goodsName", g.name, "specPrice", money(k.price),
                    "shopPrice", money(g.price()), "cartNum", c.num, "goodsStock", k.stock, "specNames", specNames(g, k)));
        }
        List<Object> carts = new ArrayList<>();
        byShop.forEach((id, l) -> carts.add(m("shopId", id, "shopName", s.shop(id).name, "list", l)));
        return m("goodsTotalMoney", money(money), "goodsTotalNum", num, "checkNumber", checked, "carts", carts);
    }

    private static List<CartLine> cartLines(Req r) {
        User u = r.user();
        Set<Integer> ids = ids(r.str("cartId"));
        List<CartLine> l = r.s.carts.stream().filter(c -> c.userId == u.id && ids.contains(c.id)).collect(Collectors.toList());
        if (l.isEmpty()) throw fail("请选择商品");
        return l;
    }

    private static Order ownOrder(Req r) {
        User u = r.user();
        String id = r.str("id");
        return r.s.orders.stream().filter(o -> o.userId == u.id && !o.hidden && String.valueOf(o.id).equals(id))
                .findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    private static List<Order> unpaid(Req r) {
        User u = r.user();
        String pkey = r.need("pkey", "订单不存在");
        List<Order> os = r.s.orders.stream().filter(o -> o.userId == u.id && !o.hidden && o.pkey.equals(pkey)).collect(Collectors.toList());
        if (os.isEmpty()) throw fail("订单不存在");
        if (os.stream().anyMatch(o -> o.status != -2)) throw fail("订单已支付");
        return os;
    }

    static Address ownAddress(Req r, User u, String key) {
        String id = r.str(key);
        return r.s.addresses.stream().filter(a -> a.userId == u.id && String.valueOf(a.id).equals(id))
                .findFirst().orElseThrow(() -> fail("收货地址不存在"));
    }

    static Map<String, Object> address(State s, Address a) {
        return m("addressId", a.id, "userName", a.name, "userPhone", a.phone, "areaId", a.areaId, "areaName", s.areaName(a.areaId),
                "userAddress", a.detail, "isDefault", a.isDefault ? 1 : 0);
    }

    private static void fill(Req r, Address a) {
        String name = r.need("userName", "请输入姓名");
        String phone = r.phone("userPhone");
        String area = r.str("areaId");
        if (r.s.area(area) == null || r.s.areas.stream().anyMatch(x -> x.parentId.equals(area))) throw fail("请选择所在地区");
        a.detail = r.need("userAddress", "请输入详细地址");
        a.name = name;
        a.phone = phone;
        a.areaId = area;
        a.isDefault = "1".equals(r.str("isDefault"));
    }

    private static void makeDefault(State s, Address a) {
        for (Address x : s.addresses) if (x.userId == a.userId) x.isDefault = x == a;
    }
}
