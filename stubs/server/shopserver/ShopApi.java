// Stand-in for the shop server's shop side: shop info and edit, automation settings, the QiYiBao
// credit account, goods (list, up/down, prices, detail, star goods, share picture) and news.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.REFUSED;
import static shopserver.ShopServer.Refusal;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.str;

class ShopApi {
    private static final String[] SHOP_EDIT = {"shopsName", "shopsLog", "shopsAutoOption", "shopsAbout", "shopsArea",
            "shopsAddress", "shopsContact"};
    private static final String[] AUTOMATION = {"shopsAutoDelivery", "shopsAutoOption", "shopsAutoChange", "modifyGradeCode",
            "shopsSaleRatio", "shopsMarketRatio", "shopsAutoMerge", "autoMergeNode", "autoApply", "nowTake"};

    static void register(ShopServer s) {
        s.route("GET", "/v3/basic/shopss/queryDataByShops", false, r -> r.member.getAsJsonObject("shop"));
        s.route("POST", "/v3/basic/shopss/setAutomationByApp", false, r -> {
            JsonObject shop = r.member.getAsJsonObject("shop");
            boolean locked = "1".equals(str(r.body, "shopsAutoDelivery")) || "1".equals(str(r.body, "shopsAutoMerge"));
            if (locked && str(shop, "accountCode").isEmpty()) throw new Refusal(REFUSED, "请先开通启亿宝");
            for (String k : AUTOMATION) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) shop.addProperty(k, str(r.body, k));
            }
            return shop;
        });
        s.route("POST", "/v3/basic/shopss/([^/]+)", false, r -> {
            JsonObject shop = r.member.getAsJsonObject("shop");
            if (!str(shop, "shopsCode").equals(r.group(1))) throw new Refusal(REFUSED, "无权修改该店铺");
            String name = str(r.body, "shopsName").trim();
            if (name.isEmpty()) throw new Refusal(REFUSED, "店铺名称不能为空");
            if (name.length() > 12) throw new Refusal(REFUSED, "店铺名称不能超过12字");
            for (String k : SHOP_EDIT) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) shop.addProperty(k, str(r.body, k));
            }
            for (JsonElement g : r.member.getAsJsonArray("goods")) g.getAsJsonObject().addProperty("shopsName", name);
            return shop;
        });

        // QiYiBao credit account
        s.route("POST", "/v3/credit/accounts/saveByApply/?", false, r -> {
            JsonObject shop = r.member.getAsJsonObject("shop");
            if (!r.member.has("account")) {
                JsonObject a = new JsonObject();
                a.addProperty("accountCode", s.next("QYB"));
                a.addProperty("accountMoney", "5000.00");
                a.addProperty("accountSmoney", "5000.00");
                a.addProperty("accountCmoney", "0.00");
                a.addProperty("dedtGmoney", "0.00");
                a.addProperty("createDate", ShopServer.now());
                r.member.add("account", a);
                shop.addProperty("accountCode", str(a, "accountCode"));
            }
            JsonObject a = r.member.getAsJsonObject("account");
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"accountCode", "accountMoney", "accountSmoney", "accountCmoney", "createDate"}) {
                vo.addProperty(k, str(a, k));
            }
            vo.addProperty("accountRate", 0.0);
            vo.addProperty("memberCode", str(r.member, "memberCode"));
            vo.addProperty("memberName", str(r.member, "memberName"));
            vo.addProperty("dataBillstate", "1");
            JsonObject o = new JsonObject();
            o.addProperty("accountCode", str(a, "accountCode"));
            o.add("creditAccountVo", vo);
            return o;
        });
        s.route("GET", "/v3/credit/accounts/queryDataBySession", false, r -> {
            JsonObject a = r.member.has("account") ? r.member.getAsJsonObject("account") : new JsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("createDateStr", str(a, "createDate"));
            for (String k : new String[]{"dedtGmoney", "accountCmoney", "accountSmoney"}) {
                o.addProperty(k, ShopServer.money(num(a, k)));
            }
            return o;
        });

        // Goods
        s.route("POST", "/v3/shops/goodss/getStarGoods", false, r -> {
            LocalDateTime today = LocalDate.now().atStartOfDay();
            JsonObject o = new JsonObject();
            o.add("yesterday", starGoods(r.member, today.minusDays(1), today));
            o.add("lastWeek", starGoods(r.member, LocalDateTime.now().minusDays(7), LocalDateTime.now()));
            o.add("lastMonth", starGoods(r.member, LocalDateTime.now().minusDays(30), LocalDateTime.now()));
            return o;
        });
        s.route("POST", "/v3/shops/goodss/list", false, r -> {
            List<String> states = Arrays.asList(str(r.body, "dataBillstate").split(","));
            String key = str(r.body, "fullTextFilterStr");
            int offset = ShopServer.intOf(str(r.body, "offset"), 0);
            int limit = ShopServer.intOf(str(r.body, "limit"), 10);
            JsonArray found = new JsonArray();
            int onSale = 0;
            JsonArray goods = r.member.getAsJsonArray("goods");
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if ("2".equals(str(g, "dataBillstate"))) onSale++;
                if (!str(r.body, "dataBillstate").isEmpty() && !states.contains(str(g, "dataBillstate"))) continue;
                if (ShopServer.contains(g, key, "goodsName", "goodsShowName", "goodsCode", "brandName", "categoryName")) {
                    found.add(g);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = offset; i < found.size() && i < offset + limit; i++) page.add(found.get(i));
            JsonObject o = list(page);
            JsonObject tools = ShopServer.pageTools(offset, limit, found.size());
            JsonObject pageTools = new JsonObject();
            for (Map.Entry<String, JsonElement> e : tools.entrySet()) pageTools.addProperty(e.getKey(), e.getValue().getAsString());
            o.add("pageTools", pageTools);
            JsonObject sum = new JsonObject();
            sum.addProperty("totalCount1", String.valueOf(goods.size()));
            sum.addProperty("totalCount2", String.valueOf(onSale));
            sum.addProperty("totalCount3", String.valueOf(goods.size() - onSale));
            o.add("sumInfo", sum);
            return o;
        });
        s.route("POST", "/v3/shops/goodss/queryAllByGoodsCode", false, r -> {
            JsonObject g = need(r.member.getAsJsonArray("goods"), "goodsCode", r.param("goodsCode"), "商品不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("skus")) {
                JsonObject row = g.deepCopy();
                row.remove("skus");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) row.add(f.getKey(), f.getValue());
                rows.add(row);
            }
            return rows;
        });
        s.route("GET", "/v3/shops/goodss/changePrice", false, r -> {
            // "code,sale,market;code,sale,market": the n-th entry of a goods code prices its n-th SKU
            String prices = r.param("goodsPriceStr");
            if (prices.trim().isEmpty()) throw new Refusal(REFUSED, "价格不能为空");
            JsonArray goods = r.member.getAsJsonArray("goods");
            Map<String, Integer> seen = new HashMap<>();
            List<Object[]> changes = new ArrayList<>();
            for (String entry : prices.split(";")) {
                String[] f = entry.split(",");
                if (f.length != 3) throw new Refusal(REFUSED, "价格格式不正确");
                JsonObject g = need(goods, "goodsCode", f[0].trim(), "商品不存在");
                int index = seen.containsKey(f[0]) ? seen.get(f[0]) + 1 : 0;
                seen.put(f[0], index);
                JsonArray skus = g.getAsJsonArray("skus");
                if (index >= skus.size()) throw new Refusal(REFUSED, "商品规格不存在");
                double sale, market;
                try {
                    sale = Double.parseDouble(f[1]);
                    market = Double.parseDouble(f[2]);
                } catch (NumberFormatException e) {
                    throw new Refusal(REFUSED, "价格格式不正确");
                }
                if (sale < num(g, "goodsPurPrice")) throw new Refusal(REFUSED, "售价不能低于进货价");
                changes.add(new Object[]{g, skus.get(index).getAsJsonObject(), sale, market});
            }
            for (Object[] c : changes) {
                ((JsonObject) c[1]).addProperty("goodsSalePrice", ShopServer.money((Double) c[2]));
                ((JsonObject) c[1]).addProperty("goodsMarketPrice", ShopServer.money((Double) c[3]));
                pricesFromSkus((JsonObject) c[0]);
            }
            return new JsonPrimitive("改价成功");
        });
        s.route("POST", "/v3/shops/goodss/([^/]+)/batchApply", false, r -> setGoodsState(r, "2"));
        s.route("POST", "/v3/shops/goodss/([^/]+)/batchSoldOutPass", false, r -> setGoodsState(r, "-1"));
        s.route("GET", "/v3/shops/goodss/([^/]+)", false, r -> {
            JsonObject g = need(r.member.getAsJsonArray("goods"), "goodsCode", r.group(1), "商品不存在");
            JsonArray files = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("fileUrl", s.base() + "/pic/" + str(g, "goodsCode") + "-" + i + ".png");
                files.add(f);
            }
            JsonObject o = new JsonObject();
            o.add("Goods", g);
            o.add("FileList", files);
            return o;
        });
        s.route("POST", "/v3/wechat/users/getQrcode", false, r -> {
            String goodsCode = str(r.body, "goodsCode");
            need(r.member.getAsJsonArray("goods"), "goodsCode", goodsCode, "商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("sharePicUrl", s.base() + "/pic/qr-" + str(r.member.getAsJsonObject("shop"), "shopsCode") + "-" + goodsCode + ".png");
            return o;
        });

        // News
        s.route("POST", "/v3/portal/docLists/list", false, r -> {
            int offset = ShopServer.intOf(str(r.body, "offset"), 0);
            int limit = ShopServer.intOf(str(r.body, "limit"), 10);
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : s.state().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (str(r.body, "dataBillstate").equals(str(n, "dataBillstate"))
                        && str(r.body, "docType").equals(str(n, "docType"))) news.add(n);
            }
            news.sort(Comparator.comparing((JsonObject n) -> str(n, "createDate")).reversed());
            JsonArray page = new JsonArray();
            for (int i = offset; i < news.size() && i < offset + limit; i++) page.add(news.get(i));
            JsonObject o = list(page);
            o.add("pageTools", ShopServer.pageTools(offset, limit, news.size()));
            JsonObject sum = new JsonObject();
            sum.addProperty("notReadCount", 0);
            o.add("sumInfo", sum);
            return o;
        });
    }

    private static Object setGoodsState(ShopServer.Req r, String state) throws Refusal {
        JsonArray goods = r.member.getAsJsonArray("goods");
        List<JsonObject> chosen = new ArrayList<>();
        for (String code : r.group(1).split(",")) chosen.add(need(goods, "goodsCode", code.trim(), "商品不存在"));
        for (JsonObject g : chosen) setState(g, state);
        return new JsonPrimitive("2".equals(state) ? "上架成功" : "下架成功");
    }

    private static void setState(JsonObject g, String state) {
        g.addProperty("dataBillstate", state);
        g.addProperty("dataBillstateStr", "2".equals(state) ? "销售中" : "-1".equals(state) ? "已下架" : "待上架");
    }

    private static void pricesFromSkus(JsonObject g) {
        double sale = Double.MAX_VALUE, market = Double.MAX_VALUE, maxSale = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            sale = Math.min(sale, num(e.getAsJsonObject(), "goodsSalePrice"));
            maxSale = Math.max(maxSale, num(e.getAsJsonObject(), "goodsSalePrice"));
            market = Math.min(market, num(e.getAsJsonObject(), "goodsMarketPrice"));
        }
        g.addProperty("goodsSalePrice", ShopServer.money(sale));
        g.addProperty("goodsSaleMinPrice", ShopServer.money(sale));
        g.addProperty("goodsSaleMaxPrice", ShopServer.money(maxSale));
        g.addProperty("goodsMarketPrice", ShopServer.money(market));
    }

    /**
     * Each shop offers the platform catalogue: a new shop gets every catalogue goods "waiting to be
     * listed"; the seed's per-member "goods" entries override fields (state, stock) by goodsCode.
     */
    static void setUpGoods(ShopServer s, JsonObject member) {
        JsonArray overrides = member.has("goods") ? member.getAsJsonArray("goods") : new JsonArray();
        JsonObject shop = member.getAsJsonObject("shop");
        JsonArray goods = new JsonArray();
        for (JsonElement e : s.state().getAsJsonArray("catalog")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            String code = str(g, "goodsCode");
            for (String pic : new String[]{"goodsBigPic", "goodsMedianPic", "goodsSmallPic"}) {
                g.addProperty(pic, s.base() + "/pic/" + code + ".png");
            }
            g.addProperty("shopsCode", str(shop, "shopsCode"));
            g.addProperty("shopsName", str(shop, "shopsName"));
            g.addProperty("memberCode", str(member, "memberCode"));
            g.addProperty("shopsGrade", str(shop, "shopsGrade"));
            g.addProperty("goodsPurPrice", "1".equals(str(shop, "shopsGrade")) ? str(g, "gradePrice2") : str(g, "gradePrice3"));
            setState(g, "0");
            JsonObject o = find(overrides, "goodsCode", code);
            if (o != null) {
                for (Map.Entry<String, JsonElement> f : o.entrySet()) g.add(f.getKey(), f.getValue());
                setState(g, str(g, "dataBillstate"));
            }
            pricesFromSkus(g);
            goods.add(g);
        }
        member.add("goods", goods);
    }

    /**
     * Three champions of a period, from the orders: [0] the most shop stock among the goods sold,
     * [1] the most units sold, [2] the most sales money; other goods fill in when few were sold.
     */
    private static JsonArray starGoods(JsonObject member, LocalDateTime from, LocalDateTime to) {
        Map<String, double[]> sold = new HashMap<>(); // goodsCode -> {units, money}
        for (JsonElement e : member.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = ShopServer.time(str(o, "createDate"));
            if (o.get("isMain").getAsInt() != 1 || ShopServer.intOf(str(o, "dataBillstate"), 0) < 1 || t.isBefore(from) || !t.isBefore(to)) {
                continue;
            }
            for (JsonElement i : o.getAsJsonArray("shopsOrderGoodsDataList")) {
                JsonObject item = i.getAsJsonObject();
                double[] v = sold.computeIfAbsent(str(item, "goodsCode"), k -> new double[2]);
                v[0] += num(item, "goodsBuyNum");
                v[1] += num(item, "goodsBuyNum") * num(item, "goodsBuyPrice");
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : member.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonObject g : goods) if (sold.containsKey(str(g, "goodsCode"))) sellers.add(g);
        JsonArray champions = new JsonArray();
        if (goods.isEmpty()) return champions;
        List<JsonObject> pool = sellers.isEmpty() ? goods : sellers;
        champions.add(star(best(pool, g -> num(g, "shopsGoodsAvailNum"))));
        champions.add(star(best(pool, g -> sold.containsKey(str(g, "goodsCode")) ? sold.get(str(g, "goodsCode"))[0] : 0)));
        champions.add(star(best(pool, g -> sold.containsKey(str(g, "goodsCode")) ? sold.get(str(g, "goodsCode"))[1] : 0)));
        return champions;
    }

    interface Score {
        double of(JsonObject g);
    }

    private static JsonObject best(List<JsonObject> goods, Score score) {
        JsonObject best = goods.get(0);
        for (JsonObject g : goods) if (score.of(g) > score.of(best)) best = g;
        return best;
    }

    private static JsonObject star(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsCode", "goodsName", "goodsSkuValue", "goodsBigPic"}) o.addProperty(k, str(g, k));
        return o;
    }
}
