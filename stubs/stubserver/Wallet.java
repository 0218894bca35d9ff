// Stand-in for the app's API server (see ApiStubServer): wallet, pay orders (created, never paid:
// nothing here marks an order paid), sign-in and daily tasks, app version, ad config, banner,
// push registration, feedback and the country list with each region's calling code (libphonenumber).
package stubserver;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.ApiStubServer.User;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.ApiStubServer.dayStart;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.fmt;
import static stubserver.ApiStubServer.m;
import static stubserver.ApiStubServer.slice;

final class Wallet {
    static final int VIP_FEN = 19_900, INTERPRETATION_FEN = 2_990;

    private Wallet() {}

    static void putVersion(ApiStubServer s, String name, byte[] apk) {
        s.files.put("app-" + name + ".apk", new ApiStubServer.Blob("application/vnd.android.package-archive", apk));
        s.records.add(m("what", "version", "version", name));
    }

    /** A wallet record; type 1 purchase, 2 consumption, 3 welfare; status 0 unpaid, 1 done. */
    static Map<String, Object> order(ApiStubServer s, User u, int type, String title, int fen, int count, int status) {
        long now = System.currentTimeMillis();
        int id = s.next();
        Map<String, Object> o = m("what", "order", "user", u.id, "id", id, "orderNo", fmt(now, "yyyyMMddHHmmss") + id, "type", type,
                "title", title, "money", fen / 100.0, "count", count, "status", status, "createTime", now,
                "createTimeStr", fmt(now, "yyyy-MM-dd HH:mm"));
        s.records.add(o);
        return o;
    }

    static void install(ApiStubServer s) {
        int[][] packs = {{600, 60}, {3_000, 320}, {9_800, 1_100}};
        for (int[] p : packs)
            s.rechargeConfigs.add(m("id", s.next(), "name", p[1] + "华生豆", "price", p[0] / 100.0, "count", p[1], "select", false));
        for (String slot : new String[]{"launch_ad", "banner_ad", "check_ad", "home_recommend_ad"}) {
            int id = s.next();
            s.ads.put(slot, m("ad_space_id", id, "ad_space_appid", "" + (900_000_000 + id), "ad_space_name", slot, "ad_space_conf_name", slot,
                    "ad_space_conf_type", "1", "ad_space_size", 1, "ad_space_type", 1, "ad_space_video_type", 0, "banner_count", 1,
                    "ad_application_id", "1", "ad_application_name", "AI健康"));
        }

        s.on("GET", "personal/recharge/configs", r -> s.rechargeConfigs);
        s.on("GET", "customer/left", r -> r.user().balance);
        s.on("GET", "personal/orders", r -> {
            User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>(s.records.stream().filter(o -> "order".equals(o.get("what"))
                    && o.get("user").equals(u.id) && o.get("type").equals(r.i("type", 1))).toList());
            l.sort(Comparator.comparingLong(o -> -(Long) o.get("createTime")));
            l = slice(l, Math.max(1, r.i("start", 1)), Math.max(1, r.i("count", 10)));
            return l.isEmpty() ? null : l;
        });
        for (String pay : new String[]{"wechat", "ali"}) {
            s.on("POST", "common/" + pay + "/pay", r -> {
                Map<String, Object> c = s.rechargeConfigs.stream().filter(x -> x.get("id").equals(r.i("id", -1))).findFirst()
                        .orElseThrow(() -> fail("充值套餐不存在"));
                int fen = (int) Math.round((Double) c.get("price") * 100);
                return answer(s, pay, order(s, r.user(), 1, "充值" + c.get("name"), fen, (Integer) c.get("count"), 0));
            });
            s.on("POST", "common/" + pay + "/pay/vip", r -> {
                User u = r.user();
                Accounts.dev(s, r.need("snCode", "设备码"));
                Map<String, Object> o = order(s, u, 1, "设备VIP " + r.s("snCode"), VIP_FEN, 0, 0);
                o.put("snCode", r.s("snCode"));
                return answer(s, pay, o);
            });
            s.on("POST", "common/" + pay + "/pay/report/interpretation", r -> {
                User u = r.user();
                String no = r.need("reportNumber", "报告编号");
                if (!s.reps.containsKey(no) || s.reps.get(no).owner != u.id) throw fail("报告不存在");
                Map<String, Object> o = order(s, u, 1, "报告解读 " + no, INTERPRETATION_FEN, 0, 0);
                o.put("report", no);
                return answer(s, pay, o);
            });
        }

        s.on("POST", "personal/sign/in", r -> {
            User u = r.user();
            if (done(s, "sign", u)) throw fail("今日已签到");
            s.records.add(m("what", "sign", "user", u.id, "time", System.currentTimeMillis()));
            return null;
        });
        s.on("GET", "personal/sign/in", r -> done(s, "sign", r.user()) ? 1 : 0);
        s.on("GET", "personal/daily/tasks", r -> {
            User u = r.user();
            long today = dayStart(System.currentTimeMillis());
            boolean checked = s.reps.values().stream().anyMatch(p -> p.owner == u.id && p.time >= today);
            boolean posted = s.topics.values().stream().anyMatch(t -> t.author == u.id && t.time >= today);
            return List.of(m("taskId", 1, "name", "每日签到", "status", done(s, "sign", u) ? 1 : 0),
                    m("taskId", 2, "name", "完成一次健康检测", "status", checked ? 1 : 0),
                    m("taskId", 3, "name", "发布一条话题", "status", posted ? 1 : 0));
        });
        s.on("POST", "message/register", r -> {
            s.records.add(m("what", "push", "user", r.user().id, "alias", r.need("alias", "alias"), "resource", r.i("resource", 0)));
            return null;
        });
        s.on("POST", "api/feedBack", r -> {
            s.records.add(m("what", "feedback", "content", r.need("content", "反馈内容"), "mobile", r.s("mobile")));
            return null;
        });

        s.on("POST", "api/getVersion", r -> {
            String mine = r.s("version_code"), last = mine;
            for (Map<String, Object> v : s.records) if ("version".equals(v.get("what"))) last = (String) v.get("version");
            boolean newer = compare(last, mine) > 0;
            return m("version", last, "version_status", newer ? 3 : 0, "path", newer ? s.url("files/app-" + last + ".apk") : "");
        });
        s.on("POST", "api/getAdObj", r -> {
            r.user();
            return s.ads;
        });
        s.on("GET", "api/getBannerTypeList", r -> {
            long now = System.currentTimeMillis();
            return s.acts.values().stream().filter(a -> a.end >= now).sorted(Comparator.comparingLong(a -> a.begin))
                    .map(a -> m("banner_id", a.id, "banner_img", s.url("img/act-" + a.id + ".png"), "banner_title", a.name, "banner_type", 1,
                            "banner_url", s.url("h5/activity/" + a.id), "goods_id", 0)).toList();
        });
        s.on("GET", "common/countries", r -> {
            Locale in = r.s("language").startsWith("en") ? Locale.ENGLISH : Locale.CHINESE;
            List<Map<String, Object>> l = new ArrayList<>();
            PhoneNumberUtil phones = PhoneNumberUtil.getInstance();
            for (String c : Locale.getISOCountries())
                if (phones.getSupportedRegions().contains(c))
                    l.add(m("code", "" + phones.getCountryCodeForRegion(c), "name", new Locale("", c).getDisplayCountry(in)));
            return l;
        });
    }

    private static boolean done(ApiStubServer s, String what, User u) {
        long today = dayStart(System.currentTimeMillis());
        return s.records.stream().anyMatch(o -> what.equals(o.get("what")) && o.get("user").equals(u.id) && (Long) o.get("time") >= today);
    }

    /** What the client needs to start paying: WeChat prepay fields, or the Alipay order string. */
    private static Object answer(ApiStubServer s, String pay, Map<String, Object> o) throws Exception {
        o.put("payType", pay);
        String no = (String) o.get("orderNo");
        // Unlike an order string from Alipay's app-pay API, this string has no sign or sign_type
        // field, and its values are not URL-encoded.
        if (pay.equals("ali"))
            return "app_id=api-stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + o.get("money") + "&subject=" + o.get("title");
        // A WeChat Pay app request also carries an appid alongside partnerid and prepayid; this
        // map has none.
        Map<String, Object> w = m("partnerid", "api-stub", "prepayid", "wx" + no, "noncestr", Long.toHexString(s.rnd.nextLong()),
                "timestamp", "" + System.currentTimeMillis() / 1000, "package", "Sign=WXPay");
        // The sign is an uppercase MD5 of the map's toString(), with no key. WeChat Pay instead
        // signs the parameters sorted as key=value pairs joined by & with the merchant's API key
        // appended.
        w.put("sign", new BigInteger(1, MessageDigest.getInstance("MD5").digest(w.toString().getBytes(UTF_8))).toString(16).toUpperCase());
        return w;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
