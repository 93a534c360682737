// Stand-in for the shop server's account side: SMS/password/WeChat login, real-name verification,
// file upload, bank-card binding (the CPCN pay gateway's stand-in), cards, system params, versions.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static shopserver.ShopServer.NO_CARD;
import static shopserver.ShopServer.REFUSED;
import static shopserver.ShopServer.Refusal;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.list;
import static shopserver.ShopServer.need;
import static shopserver.ShopServer.str;

class AccountApi {
    private static final String PHONE = "^1\\d{10}$";
    private static final String ID_NUMBER = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";

    static void register(ShopServer s) {
        s.route("GET", "/v3/basic/members/([^/]+)/sendLoginPhoneVerifyCode", true, r -> {
            String phone = r.group(1);
            if (!phone.matches(PHONE)) throw new Refusal(REFUSED, "手机号码格式不正确");
            s.makeSmsCode(phone, false);
            return new JsonPrimitive("验证码已发送");
        });
        s.route("POST", "/v3/basic/shopss/([^/]+)/([^/]+)/appRegisterOrLogin", true, r -> {
            String phone = r.group(1);
            if (!s.smsCodeMatches(phone, r.group(2))) throw new Refusal(REFUSED, "验证码错误");
            JsonObject m = s.memberByPhone(phone);
            if (m == null) m = s.register(phone);
            s.logIn(r, m);
            return s.userBean(m);
        });
        s.route("POST", "/v3/member/appPasswordLogin", true, r -> {
            String account = r.param("operatorAccount");
            String password = r.param("loginPassword");
            JsonObject m = find(s.members(), "operatorAccount", account);
            if (m == null) m = s.memberByPhone(account);
            if (m == null || str(m, "loginPassword").isEmpty() || !str(m, "loginPassword").equalsIgnoreCase(password)) {
                throw new Refusal(REFUSED, "账号或密码错误");
            }
            s.logIn(r, m);
            return s.userBean(m);
        });
        s.route("POST", "/v3/basic/members/appSetLoginPassword", false, r -> {
            String password = str(r.body, "loginPasssword");
            if (password.isEmpty()) throw new Refusal(REFUSED, "密码不能为空");
            r.member.addProperty("loginPassword", password.toLowerCase());
            return new JsonPrimitive("密码设置成功");
        });
        s.route("GET", "/v3/basic/members/queryMemberShopsBySession", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("memberRealnameAuth", str(r.member, "memberRealnameAuth"));
            o.addProperty("personalFundDataBillstate", r.member.getAsJsonArray("cards").size() > 0 ? "1" : "0");
            return o;
        });

        // WeChat: a code maps to a WeChat identity; bound -> userSession, else a refresh_token.
        s.route("POST", "/v3/member/appWechatLogin", true, r -> {
            String code = str(r.body, "wechatCode");
            if (code.isEmpty()) throw new Refusal(REFUSED, "微信授权失败");
            JsonObject bound = find(s.state().getAsJsonArray("wechat"), "wechatCode", code);
            JsonObject answer = new JsonObject();
            JsonObject m = bound == null ? null : s.memberByPhone(str(bound, "memberPhone"));
            if (m != null) {
                s.logIn(r, m);
                answer.add("userSession", s.userBean(m));
            } else {
                String token = "rt-" + ShopServer.hex(12);
                JsonObject identity = new JsonObject();
                identity.addProperty("wechatCode", code);
                identity.addProperty("openid", "o" + ShopServer.md5(code).substring(0, 20));
                s.state().getAsJsonObject("wechatTokens").add(token, identity);
                answer.addProperty("refresh_token", token);
            }
            return answer;
        });
        s.route("POST", "/v3/basic/shopss/appRegisterByWechat", true, r -> {
            String phone = str(r.body, "memberPhone");
            JsonElement identity = s.state().getAsJsonObject("wechatTokens").get(str(r.body, "refresh_token"));
            if (identity == null) throw new Refusal(REFUSED, "微信授权已失效，请重新登录");
            if (!s.smsCodeMatches(phone, str(r.body, "rendCode"))) throw new Refusal(REFUSED, "验证码错误");
            JsonObject m = s.memberByPhone(phone);
            if (m == null) m = s.register(phone);
            JsonObject link = identity.getAsJsonObject().deepCopy();
            link.addProperty("memberPhone", phone);
            s.state().getAsJsonArray("wechat").add(link);
            m.addProperty("openid", str(link, "openid"));
            s.state().getAsJsonObject("wechatTokens").remove(str(r.body, "refresh_token"));
            s.logIn(r, m);
            return s.userBean(m);
        });

        // Verification
        s.route("POST", "/v3/misc/common/uploadFile", false, r -> {
            byte[] bytes = filePart(r);
            if (bytes == null || bytes.length == 0) throw new Refusal(REFUSED, "上传文件为空");
            String url = s.storeFile(r.query.get("fileName"), bytes);
            return new ShopServer.Raw(200, "text/plain;charset=UTF-8", url.getBytes(StandardCharsets.UTF_8));
        });
        s.route("POST", "/v3/basic/members/realnameAuthApply", false, r -> {
            String name = str(r.body, "operatorName").trim();
            String id = str(r.body, "operatorIdNumber").trim();
            if (name.isEmpty() || id.isEmpty()) throw new Refusal(REFUSED, "姓名和身份证号不能为空");
            if (!id.matches(ID_NUMBER)) throw new Refusal(REFUSED, "身份证号码格式不正确");
            if (str(r.body, "operatorIdNumberUrl").isEmpty() || str(r.body, "operatorIdNumberUrl2").isEmpty()) {
                throw new Refusal(REFUSED, "请上传身份证正反面照片");
            }
            JsonObject m = r.member;
            m.addProperty("operatorName", name);
            m.addProperty("memberName", name);
            m.addProperty("operatorIdNumber", id);
            m.addProperty("operatorIdNumberUrl", str(r.body, "operatorIdNumberUrl"));
            m.addProperty("operatorIdNumberUrl2", str(r.body, "operatorIdNumberUrl2"));
            m.addProperty("memberRealnameAuth", "1");
            m.getAsJsonObject("shop").addProperty("memberName", name);
            return new JsonPrimitive("实名认证成功");
        });

        // Bank cards
        s.route("POST", "/v3/fund/subBanks/list", false, r -> {
            String bankNo = str(r.body, "bankNo");
            String area = str(r.body, "areaCode");
            String key = str(r.body, "fullTextFilterStr");
            JsonArray all = s.state().getAsJsonArray("subBanks");
            JsonArray found = new JsonArray();
            boolean seeded = false;
            for (JsonElement e : all) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "bankNo").equals(bankNo) || !(area.isEmpty() || str(b, "areaCode").equals(area))) continue;
                seeded = true;
                if (ShopServer.contains(b, key, "subBankName", "subBankCnaps")) found.add(b);
            }
            String bankName = str(s.state().getAsJsonObject("banks"), bankNo);
            if (!seeded && !bankName.isEmpty()) {
                // no branch on file for this bank and area: the bank's area office stands in
                JsonObject b = new JsonObject();
                String city = str(s.state().getAsJsonObject("areas"), area);
                b.addProperty("bankNo", bankNo);
                b.addProperty("bankName", bankName);
                b.addProperty("areaCode", area);
                b.addProperty("subBankCode", bankNo + (area.length() >= 4 ? area.substring(0, 4) : "0000") + "00001");
                b.addProperty("subBankCnaps", str(b, "subBankCode"));
                b.addProperty("subBankName", bankName + "股份有限公司" + city + "分行营业部");
                all.add(b);
                if (ShopServer.contains(b, key, "subBankName")) found.add(b);
            }
            JsonObject o = list(found);
            o.add("pageTools", ShopServer.pageTools(0, 15, found.size()));
            return o;
        });
        s.route("POST", "/v3/cpcn/cpcnSendTiedCardSMS", false, r -> {
            JsonObject answer = new JsonObject();
            String no = str(r.body, "cardAccountNo").replace(" ", "");
            String phone = str(r.body, "cardReservedPhone");
            String problem = null;
            if (str(r.body, "cardAccountName").isEmpty() || str(r.body, "subBankCode").isEmpty()) problem = "开户信息不完整";
            else if (!no.matches("\\d{12,19}")) problem = "银行卡号格式不正确";
            else if (!phone.matches(PHONE)) problem = "银行预留手机号格式不正确";
            else if (!str(r.body, "cardIdNumber").matches(ID_NUMBER)) problem = "身份证号码格式不正确";
            else if (find(r.member.getAsJsonArray("cards"), "cardAccountNo", no) != null) problem = "该银行卡已绑定";
            if (problem != null) {
                answer.addProperty("state", "FAIL");
                answer.addProperty("msg", problem);
                return ShopServer.envelope(REFUSED, problem, new JsonPrimitive(answer.toString()));
            }
            String token = "TC" + ShopServer.hex(8);
            JsonObject pending = r.body.deepCopy();
            pending.addProperty("cardAccountNo", no);
            pending.addProperty("memberCode", str(r.member, "memberCode"));
            s.state().getAsJsonObject("bankSms").add(token, pending);
            s.makeSmsCode(phone, true);
            answer.addProperty("state", "SUCCESS");
            answer.addProperty("extStr1", token);
            answer.addProperty("msg", "验证码已发送至银行预留手机");
            return new JsonPrimitive(answer.toString());
        });
        s.route("POST", "/v3/cpcn/cpcnWebApplyTiedCard", false, r -> {
            JsonElement p = s.state().getAsJsonObject("bankSms").get(str(r.body, "extStr1"));
            if (p == null || !str(p.getAsJsonObject(), "memberCode").equals(str(r.member, "memberCode"))) {
                throw new Refusal(REFUSED, "请先获取验证码");
            }
            JsonObject pending = p.getAsJsonObject();
            if (!str(pending, "cardAccountNo").equals(str(r.body, "cardAccountNo").replace(" ", ""))) {
                throw new Refusal(REFUSED, "银行卡信息与获取验证码时不一致");
            }
            if (!s.bankSmsCodeMatches(str(pending, "cardReservedPhone"), str(r.body, "smsvalidationCode"))) {
                throw new Refusal(REFUSED, "验证码错误");
            }
            s.state().getAsJsonObject("bankSms").remove(str(r.body, "extStr1"));
            JsonArray cards = r.member.getAsJsonArray("cards");
            boolean hasTake = find(cards, "tiedType", "0") != null;
            JsonObject card = newCard(s, r.member, pending, hasTake ? "1" : "0");
            if (hasTake && findDefaultPay(cards) == null) card.addProperty("cardDefault", "1");
            cards.add(card);
            return card;
        });
        s.route("POST", "/v3/fund/cards/listAll", false, r -> list(r.member.getAsJsonArray("cards")));
        s.route("GET", "/v3/fund/cards/([^/]+)/([^/]+)/queryDataByCardNo", false, r -> {
            for (JsonElement e : r.member.getAsJsonArray("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "cardAccountNo").equals(r.group(1)) && str(c, "tiedType").equals(r.group(2))) return c;
            }
            throw new Refusal(NO_CARD, "该卡号下没有此类型的银行卡");
        });
        s.route("POST", "/v3/cpcn/cpcnWebRelieveTiedCard/([^/]+)", false, r -> {
            JsonArray cards = r.member.getAsJsonArray("cards");
            JsonObject card = need(cards, "cardCode", r.group(1), "银行卡不存在");
            cards.remove(card);
            return new JsonPrimitive("解绑成功");
        });
        s.route("POST", "/v3/fund/cards/([^/]+)/setTakeCard", false, r -> {
            // The card's number becomes the (only) withdrawal card; the old one stays as a pay card.
            JsonArray cards = r.member.getAsJsonArray("cards");
            JsonObject card = need(cards, "cardCode", r.group(1), "银行卡不存在");
            JsonObject take = find(cards, "tiedType", "0");
            if (take == card) return new JsonPrimitive("设置成功");
            if (take != null) {
                if (findCard(cards, str(take, "cardAccountNo"), "1") == null) {
                    JsonObject pay = newCard(s, r.member, take, "1");
                    cards.add(pay);
                }
                cards.remove(take);
            }
            JsonObject mine = findCard(cards, str(card, "cardAccountNo"), "0");
            if (mine == null) cards.add(newCard(s, r.member, card, "0"));
            return new JsonPrimitive("设置成功");
        });
        s.route("POST", "/v3/fund/cards/([^/]+)/setPayCardDefault", false, r -> {
            JsonArray cards = r.member.getAsJsonArray("cards");
            JsonObject card = need(cards, "cardCode", r.group(1), "银行卡不存在");
            JsonObject pay = "1".equals(str(card, "tiedType")) ? card : findCard(cards, str(card, "cardAccountNo"), "1");
            if (pay == null) {
                pay = newCard(s, r.member, card, "1");
                cards.add(pay);
            }
            for (JsonElement e : cards) {
                JsonObject c = e.getAsJsonObject();
                if ("1".equals(str(c, "tiedType"))) c.addProperty("cardDefault", c == pay ? "1" : "0");
            }
            return new JsonPrimitive("设置成功");
        });

        // System params and versions
        s.route("GET", "/v3/system/params/00100000079", true, r -> param(s.base() + "/rule/"));
        s.route("GET", "/v3/system/params/AppBusinessLicence/queryDataByKey", true, r -> param(s.base() + "/pic/licence.png"));
        s.route("GET", "/v3/system/versionLists/([^/]+)/queryDataByAndroidVersionCode", true, r -> {
            JsonObject newest = null;
            for (JsonElement e : s.state().getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (compareVersions(str(v, "versionListNum"), r.group(1)) > 0
                        && (newest == null || compareVersions(str(v, "versionListNum"), str(newest, "versionListNum")) > 0)) {
                    newest = v;
                }
            }
            if (newest != null) return newest;
            JsonObject none = new JsonObject();
            none.addProperty("versionTips", 0);
            none.addProperty("versionListNum", r.group(1));
            none.addProperty("versionDownloadUrl", "");
            return none;
        });
    }

    private static JsonObject param(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("paramValue", value);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = ShopServer.intOf(i < x.length ? x[i] : "0", 0) - ShopServer.intOf(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static JsonObject findCard(JsonArray cards, String no, String tiedType) {
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "cardAccountNo").equals(no) && str(c, "tiedType").equals(tiedType)) return c;
        }
        return null;
    }

    private static JsonObject findDefaultPay(JsonArray cards) {
        for (JsonElement e : cards) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(str(c, "tiedType")) && "1".equals(str(c, "cardDefault"))) return c;
        }
        return null;
    }

    /** A card record from the binding request (or from another record of the same card). */
    private static JsonObject newCard(ShopServer s, JsonObject member, JsonObject from, String tiedType) {
        String subBankCode = str(from, "subBankCode").isEmpty() ? str(from, "bankCode") : str(from, "subBankCode");
        JsonObject sub = find(s.state().getAsJsonArray("subBanks"), "subBankCode", subBankCode);
        String bankNo = subBankCode.length() >= 3 ? subBankCode.substring(0, 3) : "102";
        JsonObject c = new JsonObject();
        c.addProperty("cardCode", s.next("CARD"));
        c.addProperty("tiedType", tiedType);
        c.addProperty("extStr3", "0".equals(tiedType) ? "提现卡" : "支付卡");
        c.addProperty("cardDefault", "0");
        c.addProperty("isDefault", "0".equals(tiedType) ? "Y" : "N");
        c.addProperty("bankCode", subBankCode);
        c.addProperty("mainBankName", str(s.state().getAsJsonObject("banks"), bankNo));
        c.addProperty("bankName", sub != null ? str(sub, "subBankName") : str(from, "bankName"));
        c.addProperty("cardAccountName", str(from, "cardAccountName"));
        c.addProperty("cardAccountNo", str(from, "cardAccountNo"));
        c.addProperty("cardReservedPhone", str(from, "cardReservedPhone"));
        c.addProperty("cardType", "10");
        c.addProperty("cardTypeStr", "借记卡");
        c.addProperty("areaCode", sub != null ? str(sub, "areaCode") : str(from, "areaCode"));
        c.addProperty("memberCode", str(member, "memberCode"));
        c.addProperty("memberName", str(member, "memberName"));
        c.addProperty("dataBillstate", "1");
        c.addProperty("dataBillstateStr", "已绑定");
        c.addProperty("createDate", ShopServer.now());
        c.addProperty("createDateStr", ShopServer.now());
        c.addProperty("cardSingleMoney", 50000);
        c.addProperty("cardDayMoney", 200000);
        return c;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(ShopServer.Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return r.raw;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.raw;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) return null;
            if (head.contains("name=\"file\"")) return Arrays.copyOfRange(body, headEnd + 4, next);
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
