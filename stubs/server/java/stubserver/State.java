/*
 * Stand-in for the app's backend (test scope only): everything the replacement server holds, kept
 * in memory, and the small catalogue it is seeded with. All fields are public so tests can read
 * and arrange what the server holds; MallServer.reset() builds a fresh, re-seeded State.
 * Seeded users: 13800000001 and 13800000002, login password 123456, pay password 123456.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.*;

public class State {
    /** Points sell order states (c_flag) and their text. */
    public static final String[] FLAGS = {"挂卖中", "买家已取消", "已撤销", "待付款", "待确认", "已完成", "申诉中"};
    /** The tiles MeFragment switches on by id. */
    public static final String[][] TILES = {{"1", "我的收藏"}, {"2", "交易市场"}, {"3", "收货地址"}, {"4", "我的背包"}, {"5", "游戏大厅"}};

    public static class Upload {
        public final String name, type;
        public final byte[] data;
        public Upload(String name, String type, byte[] data) { this.name = name; this.type = type; this.data = data; }
    }

    public static class User {
        public int id;
        public Integer referrerId;
        public String phone, pwd, payPwd, nick, photo, sex = "", areaId = "", birthday = "", autograph = "", level = "1", star = "0", time;
        /** c_coin_a..c_coin_f: 银钻, 金钻, 活跃能量, 贡献能量, 荣誉能量, 购物积分 (ledger types 1..6). */
        public double[] coins = new double[6];
        /** Real-name state: -1 none, 2 under review, 1 approved, 0 rejected. */
        public int verified = -1;
        public String idNumber = "", realName = "", imgFront = "", imgBack = "", imgHand = "";
        public final LinkedHashSet<Integer> favs = new LinkedHashSet<>();
        public final LinkedList<String> searchKeys = new LinkedList<>();
        /** Set by ADD_CARTS type 1; the next ORDER_CONFIRM takes it. */
        public CartLine buyNow;
        /** The lines the last ORDER_CONFIRM showed; ADD_ORDER orders them. */
        public List<CartLine> confirmed;
    }

    public static class Category { public String id, name, parentId, img; }
    public static class Shop { public int id; public String name; }
    public static class SpecGroup { public int id; public String name; public final List<SpecItem> items = new ArrayList<>(); }
    public static class SpecItem { public int id; public String name, img; }
    public static class Sku { public int id, stock; public List<Integer> items; public double price; public String productNo; }

    public static class Good {
        public int id, shopId, saleNum;
        public String catId, name, img, desc;
        public double market;
        public boolean recommended;
        public final List<String> gallery = new ArrayList<>();
        public final List<SpecGroup> specs = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();

        public Sku sku(int id) { return skus.stream().filter(k -> k.id == id).findFirst().orElse(null); }
        public double price() { return skus.stream().mapToDouble(k -> k.price).min().orElse(0); }
    }

    public static class CartLine {
        public int id, userId, goodsId, skuId, num;
        public boolean checked = true;
        public CartLine(int id, int userId, int goodsId, int skuId, int num) { this.id = id; this.userId = userId; this.goodsId = goodsId; this.skuId = skuId; this.num = num; }
    }

    /** A mall order; status -2 unpaid, 0 to ship, 1 to receive, 2 to review, -1 finished. */
    public static class Order {
        public int id, userId, shopId, status;
        public String pkey, time, address;
        public boolean hidden;
        public final List<OrderLine> lines = new ArrayList<>();
        public double total() { return lines.stream().mapToDouble(l -> l.price * l.num).sum(); }
    }

    public static class OrderLine { public int goodsId, skuId, num; public String name, img, specs; public double price; }
    public static class Address { public int id, userId; public String name, phone, areaId, detail; public boolean isDefault; }
    public static class Area { public String id, name, parentId; }

    /** A page the server serves at /page/<id>: adverts (tab -1), ecology banners (-2), ecology tabs 0..2. */
    public static class Link { public int id, tab; public String title, pic, url, text; }

    /** A points sell order; flag indexes FLAGS. amount leaves the seller, sellAmount reaches the buyer. */
    public static class SellOrder {
        public int id, sellerId, flag;
        public Integer buyerId;
        public double amount, sellAmount, price, feeRate;
        public String time, payTime = "", payment = "", appealTitle = "", remark = "";
    }

    /** A payout method: payType 1 Alipay QR, 2 WeChat QR, 3 bank card. */
    public static class Card { public int id, userId, payType; public String userName, qrCode = "", bankNo = ""; }
    public static class Ledger { public int userId, coin; public double amount; public String remark, time; }
    public static class TreeType { public int id, cls, max; public double price, total, drop; public long periodMs; public String name, img; }

    public static class UserTree {
        public int id, userId, typeId;
        public double collected;
        public long nextAt;
        public String wateredOn = "";
        public boolean harvested;
        public final List<Drop> drops = new ArrayList<>();
    }

    public static class Drop { public int id; public double amount; public long ripeAt; }
    /** A backpack item. */
    public static class Item { public int id, userId, number; public String name, img, attr; public double price; }

    /** An exchange-market listing; kstate 0 open, 1 in trade, 2 done. */
    public static class Listing {
        public int id, sellerId, cardId, number, kpay, kstatus, kstate;
        public Integer buyerId;
        public String name, img, attr, time, certificate = "";
        /** price is the asking unit price; value the item's own price, kept for the buyer's backpack. */
        public double price, total, value;
    }

    public static class Redemption { public int number; public String address; }

    /** Points trading rules (SET_INTEGRAL_DATA) and the exchange rate and fee (INTEGRAL_DATA). */
    public static class Config {
        public String tradeStart = "00:00", tradeEnd = "23:59";
        public int deductEnergy = 1;
        public double maxGold = 500, serviceRate = 90, priceMin = 1, priceMax = 10, basePrice = 2, fee = 5, rate = 1;
    }

    public final String base;
    public final Random rnd = new SecureRandom();
    public final Config cfg = new Config();
    public final List<User> users = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<Good> goods = new ArrayList<>();
    public final List<CartLine> carts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Link> links = new ArrayList<>();
    public final List<SellOrder> sellOrders = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<TreeType> treeTypes = new ArrayList<>();
    public final List<UserTree> trees = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Listing> listings = new ArrayList<>();
    public final List<Redemption> redemptions = new ArrayList<>();
    public final Map<String, Upload> files = new HashMap<>();
    /** While set, every API call is refused with this reason, as by a server under maintenance. */
    public volatile String down;
    private int seq = 1000;

    public State(String base) {
        this.base = base;
        seed();
    }

    public int nextId() { return ++seq; }

    public String img(String name) { return base + "/img/" + name + ".png"; }

    // ---------------------------------------------------------------- look-ups

    public User user(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
    public User userByPhone(String phone) { return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }
    public Good good(int id) { return goods.stream().filter(g -> g.id == id).findFirst().orElse(null); }
    public Shop shop(int id) { return shops.stream().filter(s -> s.id == id).findFirst().orElse(null); }
    public Area area(String id) { return areas.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null); }
    public Link link(String id) { return links.stream().filter(l -> String.valueOf(l.id).equals(id)).findFirst().orElse(null); }
    public TreeType treeType(int id) { return treeTypes.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    public String areaName(String id) {
        Area a = area(id);
        return a == null ? "" : areaName(a.parentId) + a.name;
    }

    public List<Address> addressesOf(User u) {
        List<Address> l = new ArrayList<>();
        for (Address a : addresses) if (a.userId == u.id) l.add(a);
        l.sort((x, y) -> Boolean.compare(y.isDefault, x.isDefault));
        return l;
    }

    /** Adds amount (negative to take) to one balance and writes the ledger line. */
    public void credit(User u, int coin, double amount, String remark) {
        u.coins[coin] = MallServer.round(u.coins[coin] + amount, 4);
        Ledger l = new Ledger();
        l.userId = u.id;
        l.coin = coin;
        l.amount = amount;
        l.remark = remark;
        l.time = MallServer.now();
        ledger.add(l);
    }

    /** Stores an upload and returns the address the server serves it at. */
    public String store(Upload f) {
        java.util.regex.Matcher ext = java.util.regex.Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(String.valueOf(f.name));
        String name = "f" + nextId() + (ext.find() ? ext.group() : ".jpg");
        files.put(name, new Upload(f.name, f.type.startsWith("image/jpg") ? "image/jpeg" : f.type, f.data));
        return base + "/files/" + name;
    }

    public User addUser(String phone, String pwd, String payPwd, String nick) {
        User u = new User();
        u.id = users.isEmpty() ? 1 : users.get(users.size() - 1).id + 1;
        u.phone = phone;
        u.pwd = pwd;
        u.payPwd = payPwd;
        u.nick = nick;
        u.photo = img("avatar_" + u.id);
        u.time = MallServer.now();
        users.add(u);
        return u;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        String[][] cats = {{"1", "数码", ""}, {"2", "服饰", ""}, {"3", "食品", ""}, {"11", "手机", "1"}, {"12", "耳机", "1"},
                {"21", "男装", "2"}, {"22", "女装", "2"}, {"31", "零食", "3"}, {"32", "茶饮", "3"}};
        for (String[] c : cats) {
            Category k = new Category();
            k.id = c[0];
            k.name = c[1];
            k.parentId = c[2];
            k.img = img("cat_" + c[0]);
            categories.add(k);
        }
        shop(1, "数码旗舰店");
        shop(2, "生活优选店");
        // specs: {groupId, name, itemId, itemName, ...}; skus: {itemIds "101_201", price, stock}
        good(1, 1, "11", "智能手机 X1", 2599, true, new Object[][]{{1, "颜色", 101, "黑色", 102, "白色"}, {2, "容量", 201, "128G", 202, "256G"}},
                new Object[][]{{"101_201", 1999.0, 10}, {"101_202", 2299.0, 5}, {"102_201", 1999.0, 8}, {"102_202", 2299.0, 0}});
        good(2, 1, "12", "蓝牙耳机 Pro", 499, true, new Object[][]{{1, "颜色", 103, "白色", 104, "黑色"}},
                new Object[][]{{"103", 299.0, 20}, {"104", 309.0, 15}});
        good(3, 1, "11", "入门手机 A2", 999, false, new Object[0][], new Object[][]{{"", 799.0, 12}});
        good(4, 2, "21", "男士衬衫", 199, true, new Object[][]{{3, "尺码", 301, "M", 302, "L", 303, "XL"}},
                new Object[][]{{"301", 129.0, 30}, {"302", 129.0, 25}, {"303", 139.0, 0}});
        good(5, 2, "22", "碎花连衣裙", 299, false, new Object[][]{{3, "尺码", 304, "S", 305, "M"}},
                new Object[][]{{"304", 219.0, 10}, {"305", 219.0, 10}});
        good(6, 2, "31", "坚果礼盒", 128, true, new Object[0][], new Object[][]{{"", 88.0, 50}});
        good(7, 2, "32", "明前绿茶 250g", 168, true, new Object[][]{{4, "包装", 401, "罐装", 402, "袋装"}},
                new Object[][]{{"401", 128.0, 40}, {"402", 98.0, 60}});
        good(8, 1, "12", "有线耳机", 69, false, new Object[0][], new Object[][]{{"", 39.0, 100}});

        String[][] tree = {{"1", "广东省", ""}, {"101", "广州市", "1"}, {"10101", "天河区", "101"}, {"10102", "越秀区", "101"},
                {"102", "深圳市", "1"}, {"10201", "南山区", "102"}, {"10202", "福田区", "102"}, {"2", "浙江省", ""},
                {"201", "杭州市", "2"}, {"20101", "西湖区", "201"}, {"20102", "上城区", "201"}, {"202", "宁波市", "2"},
                {"20201", "海曙区", "202"}, {"20202", "江北区", "202"}};
        for (String[] t : tree) {
            Area a = new Area();
            a.id = t[0];
            a.name = t[1];
            a.parentId = t[2];
            areas.add(a);
        }

        link(1, -1, "新品上市", "智能手机 X1 现已开售，欢迎选购。");
        link(2, -1, "茶香季", "明前绿茶限时优惠。");
        link(3, -2, "生态共建", "生态商城欢迎商家入驻。");
        link(4, -2, "金钻挂卖指南", "挂卖时间、数量与价格以交易规则为准。");
        link(5, 0, "绿色农场", "认养果树，收获银钻。");
        link(6, 0, "有机果园", "每日浇水，果实更快成熟。");
        link(7, 1, "社区团购", "邻里拼单，优惠多多。");
        link(8, 1, "本地生活", "吃喝玩乐尽在本地生活。");
        link(9, 2, "公益助农", "每一次购买都在帮助农户。");
        link(10, 2, "积分商城", "积分兑换好礼。");

        treeType(1, 1, "小果树", 3, 10, 10, 1, 1);
        treeType(2, 2, "中果树", 2, 50, 60, 5, 2);
        treeType(3, 3, "大果树", 1, 200, 260, 20, 5);

        User a = addUser("13800000001", "123456", "123456", "测试用户一");
        a.coins = new double[]{100, 1000, 50, 20, 10, 200};
        a.level = "2";
        a.star = "1";
        a.verified = 1;
        a.realName = "张三";
        a.idNumber = "110101199001011234";
        User b = addUser("13800000002", "123456", "123456", "测试用户二");
        b.coins = new double[]{50, 500, 20, 10, 5, 100};
        b.referrerId = a.id;
        a.favs.add(2);
        a.searchKeys.addAll(List.of("手机", "耳机"));

        address(a, "张三", "13800000001", "10101", "天河路 1 号", true);
        address(b, "李四", "13800000002", "20101", "西湖大道 2 号", true);
        card(a, 1, "张三", img("qr_alipay_1"), "");
        card(a, 3, "张三", "", "6222020000000001");
        Card bw = card(b, 2, "李四", img("qr_wechat_2"), "");

        // an order of user 1 on its way (to receive)
        Order o = new Order();
        o.id = nextId();
        o.userId = a.id;
        o.shopId = 2;
        o.status = 1;
        o.pkey = "P" + o.id;
        o.time = MallServer.now();
        o.address = "张三 13800000001 " + areaName("10101") + "天河路 1 号";
        OrderLine l = new OrderLine();
        Good nuts = good(6);
        l.goodsId = 6;
        l.skuId = nuts.skus.get(0).id;
        l.num = 1;
        l.name = nuts.name;
        l.img = nuts.img;
        l.specs = "";
        l.price = nuts.price();
        o.lines.add(l);
        orders.add(o);

        // user 2 sells 90 gold (100 taken from the balance) at 2.00
        SellOrder so = new SellOrder();
        so.id = nextId();
        so.sellerId = b.id;
        so.amount = 100;
        so.sellAmount = 90;
        so.price = 2;
        so.feeRate = 100 - cfg.serviceRate;
        so.time = MallServer.now();
        sellOrders.add(so);

        // user 1 owns a small tree one drop short of full, with that drop ripe
        UserTree t = new UserTree();
        t.id = nextId();
        t.userId = a.id;
        t.typeId = 1;
        t.collected = 9;
        t.nextAt = System.currentTimeMillis() + 60_000;
        Drop d = new Drop();
        d.id = nextId();
        d.amount = 1;
        d.ripeAt = System.currentTimeMillis();
        t.drops.add(d);
        trees.add(t);

        item(a, "兑换券 A", "面值 10 元", 10, 3);
        item(a, "纪念徽章", "限量款", 30, 1);
        Item bi = item(b, "兑换券 A", "面值 10 元", 10, 2);
        Listing ls = new Listing();
        ls.id = nextId();
        ls.sellerId = b.id;
        ls.cardId = bw.id;
        ls.number = 1;
        bi.number -= 1;
        ls.name = bi.name;
        ls.img = bi.img;
        ls.attr = bi.attr;
        ls.value = bi.price;
        ls.price = 12;
        ls.total = 12;
        ls.time = MallServer.now();
        listings.add(ls);
    }

    private void shop(int id, String name) {
        Shop s = new Shop();
        s.id = id;
        s.name = name;
        shops.add(s);
    }

    private void good(int id, int shopId, String cat, String name, double market, boolean rec, Object[][] specs, Object[][] skus) {
        Good g = new Good();
        g.id = id;
        g.shopId = shopId;
        g.catId = cat;
        g.name = name;
        g.market = market;
        g.recommended = rec;
        g.img = img("good_" + id);
        g.gallery.addAll(List.of(g.img, img("good_" + id + "_2"), img("good_" + id + "_3")));
        g.desc = "<p>" + name + "，品质之选。</p><img src=\"" + img("good_" + id + "_desc") + "\" width=\"100%\">";
        g.saleNum = id * 7;
        for (Object[] s : specs) {
            SpecGroup sg = new SpecGroup();
            sg.id = (Integer) s[0];
            sg.name = (String) s[1];
            for (int i = 2; i < s.length; i += 2) {
                SpecItem it = new SpecItem();
                it.id = (Integer) s[i];
                it.name = (String) s[i + 1];
                it.img = "颜色".equals(sg.name) ? img("spec_" + it.id) : "";
                sg.items.add(it);
            }
            g.specs.add(sg);
        }
        int n = 1;
        for (Object[] k : skus) {
            Sku sku = new Sku();
            sku.id = id * 1000 + n;
            sku.items = new ArrayList<>();
            for (String item : ((String) k[0]).split("_")) if (!item.isEmpty()) sku.items.add(Integer.parseInt(item));
            sku.price = (Double) k[1];
            sku.stock = (Integer) k[2];
            sku.productNo = String.format("SP%03d-%d", id, n++);
            g.skus.add(sku);
        }
        goods.add(g);
    }

    private void link(int id, int tab, String title, String text) {
        Link l = new Link();
        l.id = id;
        l.tab = tab;
        l.title = title;
        l.pic = img("link_" + id);
        l.url = base + "/page/" + id;
        l.text = text;
        links.add(l);
    }

    private void treeType(int id, int cls, String name, int max, double price, double total, double drop, int minutes) {
        TreeType t = new TreeType();
        t.id = id;
        t.cls = cls;
        t.name = name;
        t.max = max;
        t.price = price;
        t.total = total;
        t.drop = drop;
        t.periodMs = minutes * 60_000L;
        t.img = img("tree_" + id);
        treeTypes.add(t);
    }

    private void address(User u, String name, String phone, String areaId, String detail, boolean def) {
        Address a = new Address();
        a.id = nextId();
        a.userId = u.id;
        a.name = name;
        a.phone = phone;
        a.areaId = areaId;
        a.detail = detail;
        a.isDefault = def;
        addresses.add(a);
    }

    private Card card(User u, int type, String name, String qr, String bankNo) {
        Card c = new Card();
        c.id = nextId();
        c.userId = u.id;
        c.payType = type;
        c.userName = name;
        c.qrCode = qr;
        c.bankNo = bankNo;
        cards.add(c);
        return c;
    }

    public Item item(User u, String name, String attr, double price, int number) {
        Item i = new Item();
        i.id = nextId();
        i.userId = u.id;
        i.name = name;
        i.attr = attr;
        i.price = price;
        i.number = number;
        i.img = img("item_" + Integer.toHexString(name.hashCode()));
        items.add(i);
        return i;
    }
}
