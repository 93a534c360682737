// Stand-in for the shop server's order side: sales orders (list, detail, refund, ship, merge,
// split), WeChat pay parameters (a billing stand-in: no order is ever paid), reports computed from
// the orders, and the receiving (deliverys) and dropshipping addresses.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.REFUSED;
import static shopserver.ShopServer.Refusal;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.str;

class OrderApi {
    private static final Map<String, String> STATES = new HashMap<>();
    /** SellOrderActivity's shopsTabType -> the order state it lists ("merged" = the 拼单 tab). */
    private static final Map<String, String> TABS = new HashMap<>();

    static {
        String[] states = {"0", "客户待付", "1", "等待发货", "2", "待付货款", "3", "退货中", "4", "正在配送", "5", "交易完成",
                "-2", "退款中", "-3", "交易取消"};
        for (int i = 0; i < states.length; i += 2) STATES.put(states[i], states[i + 1]);
        String[] tabs = {"10", "0", "2", "2", "3", "1", "4", "2", "5", "4", "6", "5", "7", "3", "8", "-3", "9", "-2", "1", "merged"};
        for (int i = 0; i < tabs.length; i += 2) TABS.put(tabs[i], tabs[i + 1]);
    }

    static void register(ShopServer s) {
        s.route("POST", "/v3/shops/orders/list", false, r -> {
            String tab = TABS.get(str(r.body, "shopsTabType"));
            int offset = ShopServer.intOf(str(r.body, "offset"), 0);
            int limit = ShopServer.intOf(str(r.body, "limit"), 10);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : topLevel(r.member)) {
                if (tab != null && !(tab.equals("merged") ? o.get("isMain").getAsInt() == 2 : tab.equals(str(o, "dataBillstate")))) continue;
                if (!ShopServer.contains(o, str(r.body, "fullTextFilterStr"), "orderCode", "deliveryContact", "deliveryPhone", "memberBname")) continue;
                if (!ShopServer.contains(o, str(r.body, "memberBname"), "memberBname")) continue;
                found.add(o);
            }
            found.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
            JsonArray page = new JsonArray();
            for (int i = offset; i < found.size() && i < offset + limit; i++) page.add(render(r.member, found.get(i)));
            JsonObject answer = list(page);
            answer.add("pageTools", ShopServer.pageTools(offset, limit, found.size()));
            return answer;
        });
        s.route("POST", "/v3/shops/orders/appQueryOrderTabNumByApp", false, r -> {
            Map<String, Integer> n = new HashMap<>();
            for (JsonObject o : topLevel(r.member)) n.merge(str(o, "dataBillstate"), 1, Integer::sum);
            JsonObject c = new JsonObject();
            String[] fields = {"shopsNum1", "1", "shopsNum2", "2", "shopsNum3", "-2", "saleNum1", "0", "saleNum2", "4",
                    "sale7Num1", "3", "sale7Num2", "5"};
            for (int i = 0; i < fields.length; i += 2) c.addProperty(fields[i], n.getOrDefault(fields[i + 1], 0));
            return c;
        });
        s.route("POST", "/v3/shops/orders/appQueryShopsOrderReport", false, r -> {
            int year = ShopServer.intOf(r.param("year"), LocalDateTime.now().getYear());
            int month = ShopServer.intOf(r.param("month"), LocalDateTime.now().getMonthValue());
            int all = 0, paid = 0, shipped = 0;
            double money = 0;
            for (JsonObject o : baseOrders(r.member)) {
                LocalDateTime t = ShopServer.time(str(o, "createDate"));
                int state = ShopServer.intOf(str(o, "dataBillstate"), 0);
                if (t.getYear() != year || t.getMonthValue() != month || state == -3) continue;
                all++;
                money += num(o, "orderTotalMoney");
                if (state >= 1 || state == -2) paid++;
                if (state >= 2) shipped++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("sumOrderNum", all);
            c.addProperty("avgOrderMoney", all == 0 ? 0.0 : Math.round(money / all * 100) / 100.0);
            c.addProperty("shopsOrderNum", paid);
            c.addProperty("saleOrderType7Num", shipped);
            return c;
        });
        s.route("POST", "/v3/shops/orders/appQueryShopsReportData", false, r -> performance(r.member));
        s.route("POST", "/v3/shops/orders/queryOrderToMerge", false, r -> {
            JsonObject order = need(r.member.getAsJsonArray("orders"), "orderCode", str(r.body, "orderCode"), "订单不存在");
            JsonArray answer = new JsonArray();
            for (JsonObject o : mergeable(r.member, order)) answer.add(render(r.member, o));
            return answer;
        });
        s.route("GET", "/v3/shops/orders/([^/]+)", false, r ->
                render(r.member, need(r.member.getAsJsonArray("orders"), "orderCode", r.group(1), "订单不存在")));
        s.route("POST", "/v3/shops/orders/([^/]+)/confirmRefundBySellerUnpaid", false, r -> refund(r, "3"));
        s.route("POST", "/v3/shops/orders/([^/]+)/confirmRefundBySellerUnship", false, r -> refund(r, "2"));
        s.route("POST", "/v3/shops/orders/([^/]+)/sellerConsignment", false, r -> {
            JsonObject ship = need(r.member.getAsJsonArray("dropshippings"), "dropshippingCode", r.group(1), "请选择或添加代发地址");
            JsonObject order = need(r.member.getAsJsonArray("orders"), "orderCode", str(r.body, "orderCode"), "订单不存在");
            if (!"1".equals(str(order, "dataBillstate")) || order.has("mergedInto")) throw new Refusal(REFUSED, "该订单当前状态不能发货");
            List<JsonObject> shipped = withSubs(r.member, order);
            if (!shipped.contains(order)) shipped.add(order);
            for (JsonObject o : shipped) {
                setState(o, "2");
                o.addProperty("represenDeliveryContact", str(ship, "deliveryContact"));
                o.addProperty("represenDeliveryPhone", str(ship, "deliveryPhone"));
                o.addProperty("dropshippingCode", str(ship, "dropshippingCode"));
                o.addProperty("extStr7", str(r.body, "extStr7"));
                o.addProperty("orderSellRemark", str(r.body, "orderSellRemark"));
                o.addProperty("sellDeliveryGoodsDate", ShopServer.now());
                o.addProperty("sellDeliveryGoodsDateStr", ShopServer.now());
            }
            return new JsonPrimitive("发货成功");
        });
        s.route("POST", "/v3/shops/mergeOrder/([^/]+)", false, r -> {
            List<JsonObject> subs = ordersToMerge(r.member, r.group(1));
            if (subs.size() < 2) throw new Refusal(REFUSED, "请至少选择两个订单");
            JsonObject main = new JsonObject();
            main.addProperty("orderCode", s.next("HB"));
            main.addProperty("isMain", 2);
            main.add("subs", new JsonArray());
            for (String k : new String[]{"deliveryContact", "deliveryPhone", "deliveryArea", "deliveryAddress", "deliverySummary",
                    "memberBcode", "memberBname", "shopsCode", "shopsName", "memberScode", "memberSname", "orderType",
                    "orderPayType", "orderPayTypeStr"}) {
                main.addProperty(k, str(subs.get(0), k));
            }
            main.addProperty("cmemberOrderCode", "PAY" + str(main, "orderCode"));
            main.addProperty("createDate", ShopServer.now());
            main.addProperty("createDateStr", ShopServer.now());
            setState(main, "1");
            r.member.getAsJsonArray("orders").add(main);
            join(main, subs);
            return render(r.member, main);
        });
        s.route("POST", "/v3/shops/appendOrder/([^/]+)/([^/]+)", false, r -> {
            JsonObject main = need(r.member.getAsJsonArray("orders"), "orderCode", r.group(1), "订单不存在");
            if (main.get("isMain").getAsInt() != 2 || !"1".equals(str(main, "dataBillstate"))) throw new Refusal(REFUSED, "该订单不能追加");
            List<JsonObject> subs = ordersToMerge(r.member, r.group(2));
            for (JsonObject o : subs) {
                if (!str(o, "deliverySummary").equals(str(main, "deliverySummary"))) throw new Refusal(REFUSED, "收货地址不同的订单不能合并");
            }
            join(main, subs);
            return render(r.member, main);
        });
        s.route("POST", "/v3/shops/splitOrder/([^/]+)", false, r -> {
            JsonArray orders = r.member.getAsJsonArray("orders");
            JsonObject main = need(orders, "orderCode", r.group(1), "订单不存在");
            if (main.get("isMain").getAsInt() != 2 || !"1".equals(str(main, "dataBillstate"))) throw new Refusal(REFUSED, "该订单不能拆分");
            for (JsonObject o : withSubs(r.member, main)) o.remove("mergedInto");
            orders.remove(main);
            return new JsonPrimitive("拆分成功");
        });
        s.route("POST", "/v3/wechat/pays/unifiedOrderByOpen", false, r -> {
            String code = str(r.body, "orderCode");
            JsonObject order = find(r.member.getAsJsonArray("orders"), "cmemberOrderCode", code);
            if (order == null) order = need(r.member.getAsJsonArray("orders"), "orderCode", code, "订单不存在");
            if (!"2".equals(str(order, "dataBillstate"))) throw new Refusal(REFUSED, "该订单当前不需要付款");
            JsonObject pay = s.state().getAsJsonObject("wechatPay");
            JsonObject p = new JsonObject();
            p.addProperty("appId", str(pay, "appId"));
            p.addProperty("mchId", str(pay, "mchId"));
            p.addProperty("prepayid", "wx" + ShopServer.hex(14));
            p.addProperty("packageExt", "Sign=WXPay");
            p.addProperty("nonceStr", ShopServer.hex(16));
            p.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            String signed = "appid=" + str(p, "appId") + "&noncestr=" + str(p, "nonceStr") + "&package=" + str(p, "packageExt")
                    + "&partnerid=" + str(p, "mchId") + "&prepayid=" + str(p, "prepayid") + "&timestamp=" + str(p, "timeStamp")
                    + "&key=" + str(pay, "key");
            p.addProperty("paySign", ShopServer.md5(signed).toUpperCase());
            order.addProperty("prepayid", str(p, "prepayid"));
            return p;
        });

        // Receiving addresses
        s.route("POST", "/v3/member/deliverys/listAll", false, r -> addresses(r, "deliverys"));
        s.route("POST", "/v3/shops/member/saveOrUpdateByApp", false, r -> {
            JsonArray list = r.member.getAsJsonArray("deliverys");
            String code = str(r.body, "deliveryCode");
            JsonObject a = code.isEmpty() ? null : need(list, "deliveryCode", code, "地址不存在");
            if (str(r.body, "deliveryContact").trim().isEmpty() || str(r.body, "deliveryPhone").trim().isEmpty()
                    || str(r.body, "deliveryArea").trim().isEmpty() || str(r.body, "deliveryAddress").trim().isEmpty()) {
                throw new Refusal(REFUSED, "请完善信息");
            }
            if (a == null) {
                a = newAddress(r.member, "deliveryCode", s.next("DL"));
                list.add(a);
            }
            for (String k : new String[]{"deliveryContact", "deliveryPhone", "deliveryArea", "deliveryAddress"}) {
                a.addProperty(k, str(r.body, k).trim());
            }
            a.addProperty("deliveryName", str(a, "deliveryContact"));
            a.addProperty("deliverySummary", str(a, "deliveryContact") + " " + str(a, "deliveryPhone") + " " + str(a, "deliveryArea") + str(a, "deliveryAddress"));
            makeDefault(list, a, "1".equals(str(r.body, "deliveryDefault")));
            return a;
        });
        s.route("POST", "/v3/member/deliverys/([^/]+)/appBatchDelete", false, r -> {
            deleteAddresses(r, "deliverys", "deliveryCode");
            return r.member.getAsJsonArray("deliverys");
        });

        // Dropshipping addresses
        s.route("POST", "/v3/member/dropshippings/listAll", false, r -> addresses(r, "dropshippings"));
        s.route("POST", "/v3/member/dropshippings/([^/]+)/appBatchDelete", false, r -> {
            deleteAddresses(r, "dropshippings", "dropshippingCode");
            return new JsonPrimitive("删除成功");
        });
        ShopServer.Handler saveDropshipping = r -> {
            JsonArray list = r.member.getAsJsonArray("dropshippings");
            String code = r.matcher.groupCount() > 0 ? r.group(1) : "";
            JsonObject a = code.isEmpty() ? null : need(list, "dropshippingCode", code, "地址不存在");
            String phone = str(r.body, "deliveryPhone").trim();
            if (str(r.body, "deliveryContact").trim().isEmpty() || phone.isEmpty()) throw new Refusal(REFUSED, "请完善信息");
            if (!phone.matches("^1\\d{10}$")) throw new Refusal(REFUSED, "请输入正确的手机号码");
            if (a == null) {
                a = newAddress(r.member, "dropshippingCode", s.next("DS"));
                a.addProperty("orderBy", list.size() + 1);
                list.add(a);
            }
            a.addProperty("deliveryContact", str(r.body, "deliveryContact").trim());
            a.addProperty("deliveryName", str(r.body, "deliveryContact").trim());
            a.addProperty("deliveryPhone", phone);
            a.addProperty("deliverySummary", str(a, "deliveryContact") + " " + phone);
            makeDefault(list, a, "1".equals(str(r.body, "deliveryDefault")));
            return a;
        };
        s.route("POST", "/v3/member/dropshippings/?", false, saveDropshipping);
        s.route("POST", "/v3/member/dropshippings/([^/]+)", false, saveDropshipping);
    }

    // ---------------------------------------------------------------- orders

    private static Object refund(ShopServer.Req r, String reverseType) throws Refusal {
        JsonObject order = need(r.member.getAsJsonArray("orders"), "orderCode", r.group(1), "订单不存在");
        if (!"-2".equals(str(order, "dataBillstate")) || !reverseType.equals(str(order, "reverseType"))) {
            throw new Refusal(REFUSED, "该订单当前状态不能退款");
        }
        setState(order, "-3");
        order.addProperty("sellerConfirmRefundDate", ShopServer.now());
        order.addProperty("sellerConfirmRefundDateStr", ShopServer.now());
        return new JsonPrimitive("已同意退款");
    }

    private static void setState(JsonObject o, String state) {
        o.addProperty("dataBillstate", state);
        o.addProperty("dataBillstateStr", STATES.get(state));
    }

    private static List<JsonObject> baseOrders(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : member.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("isMain").getAsInt() == 1) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> topLevel(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : member.getAsJsonArray("orders")) {
            if (!e.getAsJsonObject().has("mergedInto")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The order itself, or a merged order's sub-orders. */
    private static List<JsonObject> withSubs(JsonObject member, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        if (order.get("isMain").getAsInt() != 2) {
            list.add(order);
            return list;
        }
        for (JsonElement code : order.getAsJsonArray("subs")) {
            JsonObject o = find(member.getAsJsonArray("orders"), "orderCode", code.getAsString());
            if (o != null && str(order, "orderCode").equals(str(o, "mergedInto"))) list.add(o);
        }
        return list;
    }

    /** Orders that may join the given one: unmerged, waiting to ship, same receiver. */
    private static List<JsonObject> mergeable(JsonObject member, JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : baseOrders(member)) {
            if (!o.has("mergedInto") && "1".equals(str(o, "dataBillstate"))
                    && str(o, "deliverySummary").equals(str(order, "deliverySummary"))) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<JsonObject> ordersToMerge(JsonObject member, String codes) throws Refusal {
        List<JsonObject> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String code : codes.split(",")) {
            if (code.trim().isEmpty() || !seen.add(code.trim())) continue;
            JsonObject o = need(member.getAsJsonArray("orders"), "orderCode", code.trim(), "订单不存在");
            if (o.get("isMain").getAsInt() != 1 || o.has("mergedInto") || !"1".equals(str(o, "dataBillstate"))) {
                throw new Refusal(REFUSED, "订单" + code.trim() + "不能合并");
            }
            if (!list.isEmpty() && !str(o, "deliverySummary").equals(str(list.get(0), "deliverySummary"))) {
                throw new Refusal(REFUSED, "收货地址不同的订单不能合并");
            }
            list.add(o);
        }
        return list;
    }

    private static void join(JsonObject main, List<JsonObject> subs) {
        for (JsonObject o : subs) {
            o.addProperty("mergedInto", str(main, "orderCode"));
            main.getAsJsonArray("subs").add(str(o, "orderCode"));
        }
    }

    /** The order as the app reads it (SellOrderBean.OrderBean), with the derived fields filled in. */
    private static JsonObject render(JsonObject member, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("subs");
        if (order.get("isMain").getAsInt() == 2) {
            JsonArray subs = new JsonArray(), goods = new JsonArray();
            double[] sums = new double[6];
            String[] keys = {"orderTotalMoney", "goodsTotalMoney", "orderPurTotalMoney", "orderTotalFreight", "saleTotalFreight", "orderProfitPrice"};
            int count = 0;
            for (JsonObject sub : withSubs(member, order)) {
                subs.add(render(member, sub));
                goods.addAll(sub.getAsJsonArray("shopsOrderGoodsDataList"));
                for (int i = 0; i < keys.length; i++) sums[i] += num(sub, keys[i]);
                count += ShopServer.intOf(str(sub, "orderTotalNum"), 0);
            }
            for (int i = 0; i < keys.length; i++) o.addProperty(keys[i], Math.round(sums[i] * 100) / 100.0);
            o.addProperty("orderTotalNum", String.valueOf(count));
            o.add("subShopsOrderList", subs);
            o.add("shopsOrderGoodsDataList", goods);
            o.addProperty("extNumber1", (double) mergeable(member, order).size());
        } else {
            o.addProperty("extNumber1", (double) (order.has("mergedInto") || !"1".equals(str(order, "dataBillstate"))
                    ? 0 : mergeable(member, order).size()));
        }
        return o;
    }

    /** Builds the seed's orders: buyer, goods lines, totals and dates; merged orders join their subs. */
    static void setUpOrders(ShopServer s, JsonObject member) {
        JsonArray orders = member.has("orders") ? member.getAsJsonArray("orders") : new JsonArray();
        member.add("orders", orders);
        JsonObject shop = member.getAsJsonObject("shop");
        JsonObject buyers = s.state().getAsJsonObject("buyers");
        List<JsonObject[]> merges = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            String code = str(o, "orderCode");
            o.addProperty("createDate", ShopServer.daysAgo(ShopServer.intOf(str(o, "daysAgo"), 0)));
            o.addProperty("createDateStr", str(o, "createDate"));
            o.addProperty("cmemberOrderCode", "PAY" + code);
            o.addProperty("shopsCode", str(shop, "shopsCode"));
            o.addProperty("shopsName", str(shop, "shopsName"));
            o.addProperty("memberScode", str(member, "memberCode"));
            o.addProperty("memberSname", str(member, "memberName"));
            if (!o.has("orderType")) o.addProperty("orderType", "6");
            o.addProperty("orderPayType", "1");
            o.addProperty("orderPayTypeStr", "微信支付");
            setState(o, str(o, "dataBillstate"));
            if (o.has("subs")) {
                o.addProperty("isMain", 2);
                merges.add(new JsonObject[]{o});
                continue;
            }
            o.addProperty("isMain", 1);
            if (!o.has("reverseType")) o.addProperty("reverseType", "0");
            JsonObject b = buyers.getAsJsonObject(str(o, "buyer"));
            for (Map.Entry<String, JsonElement> f : b.entrySet()) o.add(f.getKey(), f.getValue());
            o.addProperty("deliveryArea", b.get("deliveryArea").toString());
            o.addProperty("deliverySummary", str(b, "deliveryContact") + " " + str(b, "deliveryPhone") + " "
                    + String.join("", ShopServer.GSON.fromJson(b.get("deliveryArea"), String[].class)) + str(b, "deliveryAddress"));
            JsonArray lines = new JsonArray();
            double total = 0, pur = 0;
            int count = 0;
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject g = find(member.getAsJsonArray("goods"), "goodsCode", str(item, "goodsCode"));
                JsonObject sku = g.getAsJsonArray("skus").get(ShopServer.intOf(str(item, "sku"), 0)).getAsJsonObject();
                int n = ShopServer.intOf(str(item, "num"), 1);
                JsonObject line = new JsonObject();
                line.addProperty("orderCode", code);
                line.addProperty("orderGoodsCode", code + "-" + (lines.size() + 1));
                for (String k : new String[]{"goodsCode", "goodsName", "goodsShowName", "goodsBigPic", "goodsSmallPic", "goodsMedianPic", "goodsNumUnit"}) {
                    line.addProperty(k, str(g, k));
                }
                line.addProperty("goodsSkuCode", str(sku, "goodsSkuCode"));
                line.addProperty("goodsSkuValue", str(sku, "goodsSkuValue"));
                line.addProperty("goodsBuyPrice", num(sku, "goodsSalePrice"));
                line.addProperty("goodsMarketPrice", num(sku, "goodsMarketPrice"));
                line.addProperty("goodsBuyNum", (double) n);
                line.addProperty("dataBillstate", str(o, "dataBillstate"));
                lines.add(line);
                total += num(sku, "goodsSalePrice") * n;
                pur += num(g, "goodsPurPrice") * n;
                count += n;
            }
            double freight = num(o, "freight");
            o.add("shopsOrderGoodsDataList", lines);
            o.addProperty("goodsTotalMoney", Math.round(total * 100) / 100.0);
            o.addProperty("orderTotalFreight", freight);
            o.addProperty("saleTotalFreight", freight);
            o.addProperty("orderDiscountPrice", 0.0);
            o.addProperty("orderTotalMoney", Math.round((total + freight) * 100) / 100.0);
            o.addProperty("orderPurTotalMoney", Math.round(pur * 100) / 100.0);
            o.addProperty("orderProfitPrice", Math.round((total - pur) * 100) / 100.0);
            o.addProperty("orderTotalNum", String.valueOf(count));
            o.remove("items");
            o.remove("buyer");
        }
        for (JsonObject[] m : merges) {
            JsonObject main = m[0];
            List<JsonObject> subs = new ArrayList<>();
            for (JsonElement c : main.getAsJsonArray("subs")) subs.add(find(orders, "orderCode", c.getAsString()));
            for (String k : new String[]{"deliveryContact", "deliveryPhone", "deliveryArea", "deliveryAddress", "deliverySummary",
                    "memberBcode", "memberBname"}) {
                main.addProperty(k, str(subs.get(0), k));
            }
            main.add("subs", new JsonArray());
            join(main, subs);
        }
    }

    /** PerformanceFragment's figures, from the base orders (7 and 30 days back from now). */
    private static JsonObject performance(JsonObject member) {
        LocalDateTime now = LocalDateTime.now();
        double weekIncome = 0, monthIncome = 0, weekPay = 0, monthPay = 0, allIncome = 0, allProfit = 0, monthProfit = 0, waiting = 0;
        int count = 0;
        Set<String> clients = new HashSet<>();
        for (JsonObject o : baseOrders(member)) {
            int state = ShopServer.intOf(str(o, "dataBillstate"), 0);
            if (state < 1) continue; // not paid by the customer, refunding or cancelled
            LocalDateTime t = ShopServer.time(str(o, "createDate"));
            double income = num(o, "orderTotalMoney"), pay = state >= 3 ? num(o, "orderPurTotalMoney") : 0;
            boolean week = t.isAfter(now.minusDays(7)), month = t.isAfter(now.minusDays(30));
            count++;
            clients.add(str(o, "memberBcode"));
            allIncome += income;
            if (week) {
                weekIncome += income;
                weekPay += pay;
            }
            if (month) {
                monthIncome += income;
                monthPay += pay;
            }
            if (state == 5) {
                allProfit += income - num(o, "orderPurTotalMoney");
                if (month) monthProfit += income - num(o, "orderPurTotalMoney");
            } else {
                waiting += income;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("aWeeksIncomeMoney", money(weekIncome));
        d.addProperty("aMonthIncomeMoney", money(monthIncome));
        d.addProperty("aWeeksPayMoney", money(weekPay));
        d.addProperty("aMonthPayMoney", money(monthPay));
        d.addProperty("allIncomeMoney", money(allIncome));
        d.addProperty("allProfitMoney", money(allProfit));
        d.addProperty("allMonthProfitMoney", money(monthProfit));
        d.addProperty("waitIncomeMoney", money(waiting));
        d.addProperty("orderNum", String.valueOf(count));
        d.addProperty("clientNum", String.valueOf(clients.size()));
        return d;
    }

    // ---------------------------------------------------------------- addresses

    private static JsonObject addresses(ShopServer.Req r, String kind) {
        JsonArray found = new JsonArray();
        for (JsonElement e : r.member.getAsJsonArray(kind)) {
            if (ShopServer.contains(e.getAsJsonObject(), str(r.body, "fullTextFilterStr"),
                    "deliveryContact", "deliveryPhone", "deliveryArea", "deliveryAddress")) {
                found.add(e);
            }
        }
        return list(found);
    }

    private static JsonObject newAddress(JsonObject member, String codeKey, String code) {
        JsonObject a = new JsonObject();
        a.addProperty(codeKey, code);
        a.addProperty("memberCode", str(member, "memberCode"));
        a.addProperty("memberName", str(member, "memberName"));
        a.addProperty("cmemberCode", str(member, "cmemberCode"));
        a.addProperty("dataBillstate", "1");
        a.addProperty("dataFrom", "app");
        a.addProperty("deliveryDefault", "0");
        a.addProperty("createDate", ShopServer.now());
        return a;
    }

    /** Sets the default flag; a default address moves to the top and the others lose the flag. */
    private static void makeDefault(JsonArray list, JsonObject a, boolean isDefault) {
        a.addProperty("deliveryDefault", isDefault ? "1" : "0");
        if (!isDefault) return;
        for (JsonElement e : list) {
            if (e != a) e.getAsJsonObject().addProperty("deliveryDefault", "0");
        }
        List<JsonElement> rest = new ArrayList<>();
        for (JsonElement e : list) if (e != a) rest.add(e);
        while (list.size() > 0) list.remove(0);
        list.add(a);
        for (JsonElement e : rest) list.add(e);
    }

    private static void deleteAddresses(ShopServer.Req r, String kind, String codeKey) throws Refusal {
        JsonArray list = r.member.getAsJsonArray(kind);
        List<JsonObject> gone = new ArrayList<>();
        for (String code : r.group(1).split(",")) gone.add(need(list, codeKey, code.trim(), "地址不存在"));
        for (JsonObject a : gone) list.remove(a);
    }
}
