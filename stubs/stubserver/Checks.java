// Stand-in for the app's API server (see ApiStubServer): health checks, report upload and reports.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipInputStream;

import stubserver.ApiStubServer.Person;
import stubserver.ApiStubServer.Rel;
import stubserver.ApiStubServer.Rep;
import stubserver.ApiStubServer.Req;
import stubserver.ApiStubServer.User;

import static stubserver.ApiStubServer.DAY;
import static stubserver.ApiStubServer.age;
import static stubserver.ApiStubServer.dayStart;
import static stubserver.ApiStubServer.esc;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.fmt;
import static stubserver.ApiStubServer.m;
import static stubserver.ApiStubServer.page;

final class Checks {
    static final int DAILY_LIMIT = 3;

    private Checks() {}

    private static Map<String, Object> item(String systemCode, String name) {
        return m("systemCode", systemCode, "name", name, "capacity", 10, "dutyCycle", 50, "frequency", 1000, "numberPulses", 10,
                "voltage", 300, "numberSamples", 100);
    }

    static void install(ApiStubServer s) {
        s.checkTypes.add(m("code", "1", "name", "综合检测", "consume", 10, "selcet", false,
                "items", List.of(item("A001", "心血管"), item("A002", "呼吸系统"), item("A003", "消化系统"))));
        s.checkTypes.add(m("code", "2", "name", "快速检测", "consume", 0, "selcet", false, "items", List.of(item("B001", "基础代谢"))));
        for (String k : new String[]{"video_list", "check_audio_list", "check_start_list", "check_finish_list"})
            s.media.put(k, new ArrayList<>());

        s.on("GET", "api/getReportItem", r -> {
            r.user();
            return s.checkTypes;
        });
        s.on("POST", "api/getMediaList", r -> {
            r.user();
            return s.media;
        });
        s.on("GET", "api/addPackageNo", r -> {
            String no = String.valueOf(10_000_000 + s.next());
            s.packages.put(no, r.user().id);
            return m("packageNo", no);
        });
        s.on("GET", "api/getCanReport", r -> free(s, r.user(), r.s("snCode")));
        s.on("POST", "data/curDay/isPermission", r -> {
            User u = r.user();
            int rel = relId(s, u, r.s("customerRelCertificate"));
            long today = dayStart(System.currentTimeMillis());
            if (s.reps.values().stream().filter(p -> p.owner == u.id && p.relId == rel && p.time >= today).count() >= DAILY_LIMIT)
                throw fail("今日检测次数已达上限");
            return null;
        });
        s.on("POST", "api/addReportFile", r -> upload(s, r));
        s.on("GET", "api/hasReport", r -> {
            mine(s, r.user(), r.need("packageNo", "检测包号"), "报告生成中");
            return null;
        });
        s.on("POST", "api/reportList", r -> {
            User u = r.user();
            boolean self = !"2".equals(r.s("type"));
            return page(reports(s, u).stream().filter(p -> (p.relId == 0) == self).map(p -> report(s, p)).toList(), r);
        });
        s.on("DELETE", "api/deleteReport", r -> {
            s.reps.remove(mine(s, r.user(), r.need("packageNo", "检测包号"), "报告不存在").no);
            return null;
        });
        s.on("GET", "api/weekReport", r -> week(s, r.user(), r.s("date")));
        s.on("GET", "api/weekGroup", r -> {
            TreeSet<LocalDate> weeks = new TreeSet<>(Comparator.reverseOrder());
            for (Rep p : reports(s, r.user()))
                if (p.relId == 0) weeks.add(Instant.ofEpochMilli(p.time).atZone(ZoneId.systemDefault()).toLocalDate().with(DayOfWeek.MONDAY));
            return weeks.stream().map(d -> m("start", d.toString(), "end", d.plusDays(6).toString(), "clicks", false)).toList();
        });
        s.on("GET", "report/interpretation/index", r -> {
            r.user();
            return m("used", s.records.stream().filter(o -> "order".equals(o.get("what")) && o.containsKey("report") && o.get("type").equals(1)).map(o -> o.get("user")).distinct().count(),
                    "expertService", s.explain.getOrDefault("expertService", List.of()),
                    "serviceAdvantage", s.explain.getOrDefault("serviceAdvantage", List.of()),
                    "serviceRange", s.explain.getOrDefault("serviceRange", List.of()));
        });
        s.on("GET", "report/interpretation/list", r -> {
            User u = r.user();
            List<Rep> all = "2".equals(r.s("type")) ? List.of() : reports(s, u);
            return page(all.stream().map(p -> report(s, p)).toList(), r);
        });
        s.on("GET", "data/report/{}", r -> {
            Rep p = mine(s, r.user(), r.g[0], "报告不存在");
            if (s.records.stream().noneMatch(o -> p.no.equals(o.get("report")) && Integer.valueOf(1).equals(o.get("status"))))
                throw fail("该报告解读未支付");
            return null;
        });
        s.on("GET", "h5/report/{}", r -> {
            Rep p = s.reps.get(r.g[0]);
            if (p == null) throw fail("报告不存在");
            StringBuilder b = new StringBuilder("<p>" + esc(p.name) + " (" + ("1".equals(p.gender) ? "男" : "2".equals(p.gender) ? "女" : "-")
                    + ", " + p.age + "岁)</p><p>检测时间: " + fmt(p.time, "yyyy-MM-dd HH:mm") + "</p><p>检测包号: " + p.no
                    + "</p><p>综合指数: " + p.index + "</p><p>风险项: " + p.risk + "</p><table border=\"1\"><tr><th>项目</th><th>值(%)</th></tr>");
            for (Map<String, Object> v : p.values) b.append("<tr><td>").append(esc(v.get("name"))).append("</td><td>").append(v.get("value")).append("</td></tr>");
            return ApiStubServer.html(p.item + "报告", b + "</table>");
        });
    }

    private static Object upload(ApiStubServer s, Req r) throws IOException {
        User u = r.user();
        String no = r.need("packageNo", "检测包号");
        if (!Integer.valueOf(u.id).equals(s.packages.get(no))) throw fail("检测包号无效");
        if (s.reps.containsKey(no)) throw fail("该报告已上传");
        byte[] zip = r.files.get("packageFile");
        if (zip == null) throw fail("请上传检测数据");
        Map<String, Object> type = s.checkTypes.stream().filter(t -> t.get("code").equals(r.s("type"))).findFirst()
                .orElseThrow(() -> fail("检测项不存在"));
        @SuppressWarnings("unchecked") List<Map<String, Object>> items = (List<Map<String, Object>>) type.get("items");
        byte[] raw = unzip(zip);
        int n = items.size();
        if (raw.length < 5 * n) throw fail("检测数据无效");
        int consume = (Integer) type.get("consume");
        if (!free(s, u, r.s("snCode")) && consume > 0) {
            if (u.balance < consume) throw fail("华生豆余额不足");
            u.balance -= consume;
            Wallet.order(s, u, 2, "消费: " + type.get("name"), 0, consume, 1).put("report", no);
        }
        Rep p = new Rep();
        p.relId = relId(s, u, r.s("customerRelCertificate"));
        Person who = p.relId == 0 ? u : s.rels.get(p.relId);
        p.no = no;
        p.owner = u.id;
        p.name = who.name;
        p.gender = who.gender;
        p.age = age(who.birthday);
        p.code = r.s("type");
        p.item = (String) type.get("name");
        p.sn = r.s("snCode");
        p.time = System.currentTimeMillis();
        double sum = 0;
        // the zip holds [4-byte item id + samples] per item, in item order
        int seg = raw.length / n;
        for (int i = 0; i < n; i++) {
            long t = 0;
            for (int j = i * seg + 4; j < (i + 1) * seg; j++) t += raw[j] & 255;
            double v = t / (255.0 * (seg - 4));
            sum += v;
            if (v < 0.4) p.risk++;
            p.values.add(m("systemCode", items.get(i).get("systemCode"), "name", items.get(i).get("name"), "value", Math.round(v * 1000) / 10.0));
        }
        p.index = String.format(Locale.ROOT, "%.1f", sum / n * 8);
        Rep prev = reports(s, u).stream().filter(x -> x.relId == p.relId).findFirst().orElse(null);
        p.mark = prev == null || Double.parseDouble(p.index) >= Double.parseDouble(prev.index) ? 1 : 0;
        s.reps.put(no, p);
        Community.notice(s, u.id, p.name + "的" + p.item + "报告已生成");
        return m("share_url", s.url("h5/report/" + no), "packageNo", no);
    }

    private static byte[] unzip(byte[] zip) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            while (in.getNextEntry() != null) in.transferTo(out);
        } catch (IOException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }

    /** The first check of the day on a device is free. */
    static boolean free(ApiStubServer s, User u, String sn) {
        long today = dayStart(System.currentTimeMillis());
        return s.reps.values().stream().noneMatch(p -> p.owner == u.id && p.sn.equals(sn) && p.time >= today);
    }

    /** 0 for the user (empty or own certificate), else the relative holding the certificate. */
    private static int relId(ApiStubServer s, User u, String cert) {
        if (cert.isEmpty() || cert.equalsIgnoreCase(u.cert)) return 0;
        Rel p = Accounts.relByCert(s, u, cert);
        if (p == null) throw fail("检测人不存在");
        return p.id;
    }

    private static Rep mine(ApiStubServer s, User u, String no, String missing) {
        Rep p = s.reps.get(no);
        if (p == null || p.owner != u.id) throw fail(missing);
        return p;
    }

    /** The user's reports, newest first. */
    static List<Rep> reports(ApiStubServer s, User u) {
        List<Rep> l = new ArrayList<>(s.reps.values().stream().filter(p -> p.owner == u.id).toList());
        l.sort(Comparator.comparingLong((Rep p) -> p.time).reversed());
        return l;
    }

    static Map<String, Object> report(ApiStubServer s, Rep p) {
        return m("packageNo", p.no, "code", p.code, "checkItem", p.item, "bodySynthesisIndex", p.index, "markSymbol", p.mark,
                "riskNumber", p.risk, "reportCreateTime", p.time, "share_url", s.url("h5/report/" + p.no), "customerName", p.name,
                "customerGender", p.gender, "customerAge", p.age, "customerId", p.relId == 0 ? p.owner : p.relId, "snCode", p.sn);
    }

    /** {count, average index} of a user's own reports in the week (Monday to Sunday) from `from`. */
    private static double[] stats(ApiStubServer s, int user, long from) {
        double n = 0, t = 0;
        for (Rep p : s.reps.values())
            if (p.owner == user && p.relId == 0 && p.time >= from && p.time < from + 7 * DAY) {
                n++;
                t += Double.parseDouble(p.index);
            }
        return new double[]{n, n == 0 ? 0 : t / n};
    }

    private static Map<String, Object> week(ApiStubServer s, User u, String date) {
        LocalDate day;
        try {
            day = date.matches("\\d{9,}") ? Instant.ofEpochMilli(Long.parseLong(date)).atZone(ZoneId.systemDefault()).toLocalDate()
                    : LocalDate.parse(date);
        } catch (RuntimeException e) {
            day = LocalDate.now().minusWeeks(1);
        }
        long from = day.with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        double[] me = stats(s, u.id, from), prev = stats(s, u.id, from - 7 * DAY);
        int rank = 1, all = 0;
        for (int id : s.users.keySet()) {
            double[] o = stats(s, id, from);
            if (o[0] == 0) continue;
            all++;
            if (o[1] > me[1]) rank++;
        }
        int mark = me[0] == 0 || prev[0] == 0 || me[1] == prev[1] ? 3 : me[1] > prev[1] ? 1 : 0;
        return m("flag", me[0] > 0 ? 1 : 0, "amount", (int) me[0], "scoreAverage", Math.round(me[1] * 10) / 10.0, "markSymbol", mark,
                "rank", me[0] > 0 ? rank : 0, "rankAll", all, "startTime", fmt(from, "yyyy-MM-dd"), "endTime", fmt(from + 6 * DAY, "yyyy-MM-dd"));
    }
}
