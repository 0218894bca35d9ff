// Stand-in for the app's API server (see ApiStubServer): accounts, family members and devices.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.ApiStubServer.Dev;
import stubserver.ApiStubServer.Person;
import stubserver.ApiStubServer.Rel;
import stubserver.ApiStubServer.Req;
import stubserver.ApiStubServer.User;

import static stubserver.ApiStubServer.age;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.fmt;
import static stubserver.ApiStubServer.m;

final class Accounts {
    private Accounts() {}

    static void install(ApiStubServer s) {
        s.on("GET", "api/sendSns", r -> {
            String phone = r.s("mobile").isEmpty() ? r.user().mobile : r.s("mobile");
            if (phone.isEmpty()) throw fail("请先绑定手机号");
            String code = String.format("%06d", s.rnd.nextInt(1_000_000));
            s.sms.put(phone, code);
            s.log("SMS to " + phone + ": your verification code is " + code);
            return null;
        });
        s.on("POST", "api/aiLogin", r -> {
            String mobile = r.need("mobile", "手机号");
            User u = s.byMobile(mobile);
            if (!r.s("code").isEmpty()) {
                code(s, mobile, r.s("code"));
                if (u == null) u = register(s, mobile);
            } else if (u == null || u.pwd.isEmpty() || !u.pwd.equals(r.s("password"))) {
                throw fail("手机号或密码错误");
            }
            return login(s, u);
        });
        s.on("POST", "api/resetPassword", r -> {
            String mobile = r.need("mobile", "手机号");
            code(s, mobile, r.s("code"));
            User u = s.byMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            u.pwd = r.need("password", "密码");
            return member(u);
        });
        // The authorization code itself is stored as the account's WeChat identity, so sending the
        // same code again finds the same account; a real WeChat code is single-use and is
        // exchanged with WeChat for an openid, so a real login never repeats it.
        s.on("POST", "api/appWxLoginAk", r -> {
            String wx = r.need("code", "微信授权码");
            User u = s.users.values().stream().filter(x -> x.wx.equals(wx)).findFirst().orElse(null);
            if (u == null) {
                u = register(s, "");
                u.wx = wx;
            }
            return login(s, u);
        });
        s.on("POST", "api/setUserInfoAi", r -> {
            User u = r.user();
            if (!r.s("old_password").isEmpty() && !r.s("old_password").equals(u.pwd)) throw fail("原密码错误");
            if (!r.s("password").isEmpty()) u.pwd = r.s("password");
            edit(u, r);
            return member(u);
        });
        s.on("POST", "api/appWxBind", r -> {
            User u = r.user();
            String wx = r.need("code", "微信授权码");
            if (s.users.values().stream().anyMatch(x -> x != u && x.wx.equals(wx))) throw fail("该微信已绑定其他账号");
            u.wx = wx;
            return member(u);
        });
        s.on("POST", "api/checkIdAuth", r -> {
            User u = r.user();
            String name = r.need("idcard_name", "姓名"), id = r.need("idcard", "身份证号码").toUpperCase();
            if (!idOk(id)) throw fail("身份证号码无效");
            if (holder(s, id) != null && holder(s, id) != u) throw fail("该身份证号已被其他账号认证");
            u.cert = id;
            u.certType = "1";
            u.identity = true;
            if (u.name.isEmpty()) u.name = name;
            return member(u);
        });
        for (String p : new String[]{"api/getUserInfo", "api/getUserSafe"}) s.on("POST", p, r -> member(r.user()));
        s.on("GET", "api/personalDetail", r -> member(r.user()));
        s.on("POST", "api/setUserInfo", r -> {
            User u = r.user();
            edit(s, u, r);
            return member(u);
        });
        s.on("GET", "api/checkMobile", r -> s.byMobile(r.need("mobile", "手机号")) == null ? 1 : 0);
        s.on("POST", "api/login", r -> {
            String mobile = r.need("mobile", "手机号");
            code(s, mobile, r.s("code"));
            User u = s.byMobile(mobile);
            if (u == null) u = register(s, mobile);
            login(s, u);
            return m("fillInfo", u.filled() ? 1 : 0, "token", u.token);
        });
        s.on("GET", "api/hasCertificate", r -> {
            User h = holder(s, r.need("certificate", "证件号"));
            return m("is_band", h == null ? "1" : "0", "mobile", h == null ? "" : h.mobile);
        });
        s.on("PUT", "api/setUserInfoAppReg", r -> {
            String mobile = r.need("mobile", "手机号");
            code(s, mobile, r.s("smsCode"));
            User u = s.byMobile(mobile);
            if (u == null) u = register(s, mobile);
            profile(s, u, r);
            login(s, u);
            return m("fillInfo", u.filled() ? "1" : "0", "token", u.token);
        });
        s.on("PUT", "customer/consummate", r -> {
            profile(s, r.user(), r);
            return null;
        });
        s.on("POST", "api/bandUserPhone", r -> {
            User u = r.user();
            String mobile = r.need("mobile", "手机号");
            code(s, mobile, r.s("code"));
            User old = s.byMobile(mobile);
            if (old == null || old == u) {
                u.mobile = mobile;
                return member(u);
            }
            if (!old.wx.isEmpty() && !old.wx.equals(u.wx)) throw fail("该手机号已绑定其他微信");
            old.wx = u.wx;
            s.users.remove(u.id);
            s.tokens.remove(u.token);
            return login(s, old);
        });
        s.on("PUT", "buddhism/api/personal/account/appeal", r -> {
            r.need("name", "姓名");
            r.need("mobile", "手机号");
            r.need("certificate", "证件号");
            if (!r.files.containsKey("front") || !r.files.containsKey("back")) throw fail("请上传证件正反面照片");
            s.records.add(m("what", "appeal", "name", r.s("name"), "mobile", r.s("mobile"), "certificate", r.s("certificate"),
                    "front", s.keep(r.files.get("front"), "image/jpg"), "back", s.keep(r.files.get("back"), "image/jpg")));
            return null;
        });

        // family members; row 0 of the list is the user, relativeId 0
        s.on("POST", "api/addFriend", r -> {
            User u = r.user();
            Rel p = new Rel();
            p.owner = u.id;
            p.name = r.need("name", "姓名");
            p.cert = r.need("certificate", "证件号");
            if (p.cert.equals(u.cert) || relByCert(s, u, p.cert) != null) throw fail("该亲友已存在");
            p.gender = r.s("gender");
            p.birthday = r.s("birthday");
            p.certType = r.s("certificateType");
            p.id = s.next();
            s.rels.put(p.id, p);
            return null;
        });
        s.on("GET", "api/getUserFriends", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>(List.of(family(u, 0)));
            for (Rel p : s.rels.values()) if (p.owner == u.id) out.add(family(p, p.id));
            return out;
        });
        s.on("GET", "api/getFriendInfo", r -> family(person(s, r.user(), r.s("relativeId")), r.i("relativeId", 0)));
        s.on("POST", "api/updateFriend", r -> {
            User u = r.user();
            Person p = person(s, u, r.s("id"));
            String cert = r.s("certificate");
            if (!cert.isEmpty() && !cert.equals(p.cert) && (cert.equals(u.cert) || relByCert(s, u, cert) != null)) throw fail("该证件号已存在");
            edit(s, p, r);
            return null;
        });
        s.on("DELETE", "api/delFriend", r -> {
            Rel p = relByCert(s, r.user(), r.need("certificate", "证件号"));
            if (p == null) throw fail("亲友不存在");
            s.rels.remove(p.id);
            return null;
        });

        // devices, bound by the code their QR carries
        s.on("GET", "img/qr-{}.png", r -> new ApiStubServer.Blob("image/png", ApiStubServer.qr(ApiStubServer.qrText(dev(s, r.g[0])))));
        s.on("POST", "api/addEq", r -> {
            User u = r.user();
            Dev d = dev(s, r.need("code", "设备码"));
            if (d.owner != 0) throw fail(d.owner == u.id ? "您已添加过该设备，不可重复添加" : "该设备已被别人添加");
            d.owner = u.id;
            d.added = System.currentTimeMillis();
            Community.notice(s, u.id, "您已成功绑定设备" + d.name + "(" + d.code + ")");
            return null;
        });
        s.on("DELETE", "api/delUserEq", r -> {
            User u = r.user();
            String code = r.need("code", "验证码");
            List<Dev> mine = s.devs.values().stream().filter(d -> d.owner == u.id).toList();
            // the SMS code unbinds all of the user's devices (Mine → 解绑设备); a device's own code, that device
            List<Dev> gone = code.equals(s.sms.get(u.mobile)) ? mine : mine.stream().filter(d -> d.code.equals(code)).toList();
            if (gone.isEmpty()) throw fail("设备不存在或验证码错误");
            for (Dev d : gone) {
                d.owner = 0;
                Community.notice(s, u.id, "您已解绑设备" + d.name + "(" + d.code + ")");
            }
            return null;
        });
        s.on("POST", "api/getUserEqList", r -> {
            User u = r.user();
            return m("list", s.devs.values().stream().filter(d -> d.owner == u.id).map(d -> dev(s, d, u)).toList());
        });
        s.on("GET", "api/getUserEqInfo", r -> {
            User u = r.user();
            return s.devs.values().stream().filter(d -> d.owner == u.id).reduce((a, b) -> b.added >= a.added ? b : a)
                    .map(d -> dev(s, d, u)).orElse(null);
        });
        s.on("POST", "api/getUserEqOne", r -> dev(s, dev(s, r.need("code", "设备码")), r.user()));
        s.on("GET", "api/addUserEqInfo", r -> {
            User u = r.user();
            return (int) s.devs.values().stream().filter(d -> d.owner == u.id).count();
        });
    }

    static void code(ApiStubServer s, String mobile, String code) {
        if (code.isEmpty() || !code.equals(s.sms.get(mobile))) throw fail("验证码错误");
    }

    static User register(ApiStubServer s, String mobile) {
        User u = new User();
        u.id = s.next();
        u.mobile = mobile;
        s.users.put(u.id, u);
        return u;
    }

    /** Issues a new token; the user's previous token expires. */
    static Map<String, Object> login(ApiStubServer s, User u) {
        if (u.token != null) s.tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(u.token, u);
        return member(u);
    }

    static Map<String, Object> member(User u) {
        String wx = u.wx.isEmpty() ? "0" : "1";
        return m("id", "" + u.id, "mobile", u.mobile, "name", u.name, "gender", u.gender, "birthday", u.birthday,
                "age", "" + age(u.birthday), "head_portrait", u.head, "certificate", u.cert, "creat_tm", fmt(u.created, "yyyy-MM-dd HH:mm:ss"),
                "fill_info", u.filled() ? "1" : "0", "is_mobile", u.mobile.isEmpty() ? "0" : "1", "is_pass", u.pwd.isEmpty() ? "0" : "1",
                "is_third", wx, "third_name", wx, "is_identity", u.identity ? "1" : "0", "center_str", "ID:" + u.id,
                "token", u.token == null ? "" : u.token);
    }

    private static void edit(Person p, Req r) {
        for (String k : new String[]{"name", "gender", "birthday", "certificateType", "certificate", "mobile", "address"}) {
            String v = r.s(k);
            if (v.isEmpty()) continue;
            switch (k) {
                case "name" -> p.name = v;
                case "gender" -> p.gender = v;
                case "birthday" -> p.birthday = v;
                case "certificateType" -> p.certType = v;
                case "certificate" -> p.cert = v;
                case "mobile" -> { if (p instanceof Rel) p.mobile = v; }
                default -> p.address = v;
            }
        }
    }

    private static void edit(ApiStubServer s, Person p, Req r) {
        edit(p, r);
        if (r.files.containsKey("headPortrait")) p.head = s.keep(r.files.get("headPortrait"), "image/jpg");
    }

    private static void profile(ApiStubServer s, User u, Req r) {
        String cert = r.need("certificate", "证件号");
        User h = holder(s, cert);
        if (h != null && h != u) throw fail("该证件号已被其他账号使用");
        r.need("name", "姓名");
        edit(u, r);
    }

    static boolean idOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static User holder(ApiStubServer s, String cert) {
        return s.users.values().stream().filter(u -> !cert.isEmpty() && u.cert.equalsIgnoreCase(cert)).findFirst().orElse(null);
    }

    static Rel relByCert(ApiStubServer s, User u, String cert) {
        return s.rels.values().stream().filter(p -> p.owner == u.id && p.cert.equalsIgnoreCase(cert)).findFirst().orElse(null);
    }

    /** The user (id 0 or the user's own id) or one of their relatives. */
    static Person person(ApiStubServer s, User u, String id) {
        if (id.isEmpty() || id.equals("0") || id.equals("" + u.id)) return u;
        Rel p = ApiStubServer.find(s.rels, id, "亲友不存在");
        if (p.owner != u.id) throw fail("亲友不存在");
        return p;
    }

    static Map<String, Object> family(Person p, int relId) {
        return m("relativeId", relId, "name", p.name, "gender", p.gender, "age", age(p.birthday), "birthday", p.birthday,
                "certificate", p.cert, "certificateType", p.certType.equals("2") ? 2 : 1, "headPortrait", p.head,
                "mobile", p.mobile, "address", p.address, "isVip", 0, "select", false);
    }

    static Dev dev(ApiStubServer s, String code) {
        Dev d = s.devs.get(code);
        if (d == null) throw fail("设备不存在");
        return d;
    }

    /** A device as MyDevice / BleMacAddress; band_status 1 free, 2 bound by someone else, 3 bound by this user. */
    static Map<String, Object> dev(ApiStubServer s, Dev d, User u) {
        String added = d.owner == 0 ? "" : fmt(d.added, "yyyy-MM-dd HH:mm:ss");
        return m("id", d.id, "code", d.code, "name", d.name, "bluetooh", d.mac, "band_status", d.owner == 0 ? 1 : d.owner == u.id ? 3 : 2,
                "add_date", added, "updt_tm", added, "customer_id", d.owner, "equi_type", 1, "connectionname", d.name,
                "connectionName", d.name, "user_equipment_name", d.name, "eq_img_url", s.url("img/dev-" + d.code + ".png"),
                "qrcode_url", s.url("img/qr-" + d.code + ".png"));
    }
}
