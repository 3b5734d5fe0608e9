/*
 * Stand-in for the app's server (the real one is not available): users. Registration and logins
 * (by password, by SMS code, by WeChat openid), passwords, profile, certification (approved on
 * receipt: no back-office review exists here), follows, suppliers, comments, push notices, daily
 * sign-in, membership state and feedback. Passwords arrive hashed by the app and are stored and
 * compared as received. The SMS gateway is a stand-in: it prints each code to the console.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("Pth_LogReg_Ctro/addSMS", q -> sms(q.p("pthUserPhone"), false));
        r.put("Pth_LogReg_Ctro/addSMS_Login", q -> sms(q.p("pthUserPhone"), true));
        r.put("Pth_LogReg_Ctro/addSMS_wanji", q -> sms(q.p("pthUserPhone"), true));
        r.put("Pth_LogReg_Ctro/pthLogin", UserApi::login);
        r.put("Pth_LogReg_Ctro/add_pth_register", UserApi::register);
        r.put("Pth_LogReg_Ctro/update_password", q -> {
            Map<String, Object> u = find("users", "phone", q.p("pthUserPhone"));
            if (u == null) return fail("该手机号未注册");
            if (empty(q.p("pthOldNewPassword"))) return fail("请输入新密码");
            if (!code(q.p("pthUserPhone"), q.p("SMSCode"))) return fail("验证码错误");
            u.put("password", q.p("pthOldNewPassword"));
            return ok(null, "密码修改成功");
        });
        r.put("Pth_LogReg_Ctro/update_login_password", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            if (u == null) return fail("用户不存在");
            if (u.get("password") == null || !u.get("password").equals(q.p("pthOldPassword"))) return fail("原密码错误");
            if (empty(q.p("pthOldNewPassword"))) return fail("请输入新密码");
            u.put("password", q.p("pthOldNewPassword"));
            return ok(null, "密码修改成功");
        });
        r.put("Pth_Personal_Ctro/loadUserXX", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            return u == null ? fail("用户不存在") : ok(loginUser(u));
        });
        r.put("Pth_Personal_Ctro/editPersonal", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            if (u == null) return fail("用户不存在");
            if (q.files.get("Commdfile") != null) u.put("pthUserImg", q.files.get("Commdfile"));
            if (q.p("pthUserUname") != null) u.put("pthUserName", q.p("pthUserUname"));
            if (q.p("pthUserJianJie") != null) u.put("pthUserJianJie", q.p("pthUserJianJie"));
            u.put("istrue", true);
            return ok(s(u, "pthUserImg"), "保存成功");
        });
        r.put("Pth_Cer_Ctro/add_cer", UserApi::certify);
        r.put("Pth_Personal_Ctro/addActiveComment", q -> {
            if (user(q.p("pthOrganizer")) == null || user(q.p("pthUserNo")) == null) return fail("用户不存在");
            if (empty(q.p("pthValue"))) return fail("请输入留言内容");
            add("comments", m("pthCid", id("C"), "pthOrganizer", q.p("pthOrganizer"), "pthUserNo", q.p("pthUserNo"),
                    "pthValue", q.p("pthValue"), "pthStarTtime", now()));
            return ok(null, "留言成功");
        });
        r.put("Pth_Personal_Ctro/list_comment", q -> page(newest(where("comments", c -> eq(c, "pthOrganizer", q.p("pthUserNo")))), q.curPage(), c -> {
            Map<String, Object> u = user(s(c, "pthUserNo"));
            return m("pthCid", c.get("pthCid"), "pthUserNo", c.get("pthUserNo"), "pthUserName", s(u, "pthUserName"),
                    "pthUserImg", s(u, "pthUserImg"), "pthValue", c.get("pthValue"), "pthStarTtime", c.get("pthStarTtime"));
        }));

        r.put("Pth_demand_Ctro/add_GuanZhu", q -> {
            // On the wire pthUserNo is the user being followed and pthGuerNo the follower.
            String target = q.p("pthUserNo"), me = q.p("pthGuerNo");
            if (user(target) == null || user(me) == null) return fail("用户不存在");
            if (target.equals(me)) return fail("不能关注自己");
            if (!follows(me, target)) add("follows", m("follower", me, "target", target));
            return ok(null, "关注成功");
        });
        r.put("Pth_demand_Ctro/edit_GuanZhu", q -> {
            t("follows").removeIf(f -> eq(f, "follower", q.p("pthGuerNo")) && eq(f, "target", q.p("pthUserNo")));
            return ok(null, "已取消关注");
        });
        r.put("Pth_demand_Ctro/list_user_guanzhu", q -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> f : newest(where("follows", f -> eq(f, "follower", q.p("pthUserNo"))))) {
                if (user(s(f, "target")) != null) users.add(user(s(f, "target")));
            }
            return page(users, q.curPage(), UserApi::supplier);
        });
        r.put("Pth_demand_Ctro/list_user_ku", q -> page(where(suppliers(), u -> any(q.p("pthComType"))
                || (("," + s(u, "pthComType") + ",").contains("," + q.p("pthComType") + ","))), q.curPage(), UserApi::supplier));
        r.put("Pth_demand_Ctro/list_user_tuijian", q -> {
            // Recommended: the suppliers with the most followers first.
            List<Map<String, Object>> list = where(suppliers(), u -> !eq(u, "pthUserNo", q.p("pthUserNo")));
            list.sort(Comparator.comparingInt(u -> -where("follows", f -> eq(f, "target", s(u, "pthUserNo"))).size()));
            return page(list, q.curPage(), u -> m("pthUserNo", u.get("pthUserNo"), "pthUserUname", u.get("pthUserName"),
                    "pthUserImg", u.get("pthUserImg"), "pthUserJianJie", u.get("pthUserJianJie"),
                    "guanZhu", follows(q.p("pthUserNo"), s(u, "pthUserNo"))));
        });
        r.put("Pth_Home_Ctro/load_home_user", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            return u == null ? fail("用户不存在") : ok(m("pthUserNo", u.get("pthUserNo"), "pthRenZhen", i(u, "pthRenZhen")));
        });
        r.put("Pth_Home_Ctro/load_active_user", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            if (u == null) return fail("用户不存在");
            return ok(m("pthUserNo", u.get("pthUserNo"), "pthUserImg", u.get("pthUserImg"), "pthUserName", u.get("pthUserName"),
                    "pthUserJianJie", u.get("pthUserJianJie"), "pthGuanZhu", follows(q.p("pthUserEr"), q.p("pthUserNo"))));
        });
        r.put("Pth_Home_Ctro/list_home", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            List<Object> out = new ArrayList<>();
            if (u != null) {
                out.add(m("pthUserNo", u.get("pthUserNo"), "pthUserName", u.get("pthUserName"), "pthBno", u.get("pthUserNo"),
                        "pthComImg", u.get("pthUserImg"), "pthComJianJie", u.get("pthUserJianJie"), "pthAddress", u.get("pthAddress"),
                        "pthPhone", u.get("phone"), "pthEmail", u.get("pthEmail"),
                        "banners", u.getOrDefault("banners", new ArrayList<>()), "anlis", u.getOrDefault("anlis", new ArrayList<>())));
            }
            return ok(out);
        });
        r.put("Pth_Home_Ctro/addCommentReport", q -> {
            add("reports", m("pthCid", q.p("pthCid"), "pthUserNo", q.p("pthUserNo"), "pthValue", q.p("pthValue"), "time", now()));
            return ok(null);
        });
        r.put("Pth_HomeaApp_Ctro/loadUserInformation", q -> {
            String no = q.p("pthUserNo");
            int favourites = where("demandFavs", f -> eq(f, "pthUserNo", no)).size() + where("eventFavs", f -> eq(f, "pthUserNo", no)).size();
            return ok(m("pthGuanZhuCount", where("follows", f -> eq(f, "follower", no)).size(), "pthShouCangCount", favourites));
        });

        r.put("Pth_Push_Ctro/listPush", q -> {
            List<Map<String, Object>> rows = newest(where("pushes", p -> eq(p, "pthUserNo", q.p("pthUserNo")) && eq(p, "pthType", q.p("pthType"))));
            Map<String, Object> answer = page(rows, q.curPage(), p -> m("pthValue", p.get("pthValue"), "pthCreaTime", p.get("pthCreaTime"),
                    "pthDisabled", Boolean.TRUE.equals(p.get("read")) ? "1" : "0"));
            // What has been listed counts as read.
            int from = (Math.max(1, q.curPage()) - 1) * PAGE;
            for (int k = from; k < rows.size() && k < from + PAGE; k++) rows.get(k).put("read", true);
            return answer;
        });
        r.put("Pth_Push_Ctro/loadPushTrue", q -> ok(m("pthReadTrue", String.valueOf(unread(q.p("pthUserNo"), null) > 0))));
        r.put("Pth_Push_Ctro/loadPushCount", q -> {
            String no = q.p("pthUserNo");
            return ok(m("systemCount", unread(no, "1"), "activeCount", unread(no, "2"), "eventCount", unread(no, "3"), "cerCount", unread(no, "4")));
        });

        r.put("Pth_Event_Ctro/signStatus", q -> {
            Map<String, Object> u = user(q.p("userno"));
            return u == null ? fail("用户不存在") : ok(today().equals(u.get("signDay")) ? "1" : "0");
        });
        r.put("Pth_Event_Ctro/userSign", q -> {
            Map<String, Object> u = user(q.p("userno"));
            if (u == null) return fail("用户不存在");
            if (today().equals(u.get("signDay"))) return fail("今天已经签到过了");
            u.put("signDay", today());
            u.put("pthSignIn", i(u, "pthSignIn") + 1);
            return ok(null, "签到成功，积分+1");
        });
        r.put("Pth_Member_Ctro/loadMenberApp", q -> {
            Map<String, Object> u = user(q.p("pthUserNo"));
            if (u == null) return fail("用户不存在");
            String end = s(u, "vipEnd");
            return ok(m("isTrue", end != null && !past(end) ? 1 : 0, "pthCreaTime", u.getOrDefault("vipStart", ""), "pthAfterTime", end == null ? "" : end));
        });
        r.put("Pth_Member_Ctro/listMemberCount", q -> ok(list("members")));
        r.put("Pth_FeedBack_Ctro/addFeedBack", q -> {
            if (empty(q.p("pthValue"))) return fail("请输入反馈内容");
            add("feedback", m("pthUserNo", q.p("pthUserNo"), "pthValue", q.p("pthValue"), "time", now()));
            return ok(null, "感谢您的反馈");
        });
    }

    /** The SMS gateway stand-in: a code for the phone, printed to the console instead of sent. */
    private static Map<String, Object> sms(String phone, boolean mustExist) {
        if (empty(phone)) return fail("请输入手机号");
        boolean exists = find("users", "phone", phone) != null;
        if (mustExist && !exists) return fail("该手机号未注册");
        if (!mustExist && exists) return fail("该手机号已注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** Checks (and uses up) the code sent to the phone. */
    private static boolean code(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private static Map<String, Object> login(StubServer.Req q) {
        String id = q.p("loginOpenid"), type = q.p("loginType");
        Map<String, Object> u;
        if ("SMS".equals(type)) {
            u = find("users", "phone", id);
            if (u == null) return fail("该手机号未注册");
            if (!code(id, q.p("SMSCode"))) return fail("验证码错误");
        } else if ("WECHAT".equals(type)) {
            u = find("users", "openid", id);
            if (u == null) return fail("该微信尚未绑定手机号");
        } else {
            u = find("users", "phone", id);
            if (u == null || u.get("password") == null || !u.get("password").equals(q.p("loginToken"))) return fail("手机号或密码错误");
        }
        if (q.p("pthLoginBiaoShi") != null) u.put("pthLoginBiaoShi", q.p("pthLoginBiaoShi"));
        return ok(loginUser(u), "登录成功");
    }

    private static Map<String, Object> register(StubServer.Req q) {
        String phone = q.p("pthUserPhone"), openid = q.p("openid");
        boolean wechat = "WECHAT".equals(q.p("pthLoginType"));
        if (empty(phone) || empty(q.p("pthUserPassword"))) return fail("请输入手机号和密码");
        if (find("users", "phone", phone) != null) return fail("该手机号已注册");
        if (wechat && (empty(openid) || find("users", "openid", openid) != null)) return fail(empty(openid) ? "缺少微信openid" : "该微信已绑定其他手机号");
        if (!code(phone, q.p("SMSCode"))) return fail("验证码错误");
        // New users carry their phone as the name until they complete the profile.
        Map<String, Object> u = add("users", m("pthUserNo", id("U"), "phone", phone, "password", q.p("pthUserPassword"),
                "openid", wechat ? openid : null, "pthUserName", phone, "pthUserImg", "", "pthUserJianJie", "", "istrue", false,
                "pthRenZhen", 0, "pthRenZhenJia", 0, "pthSignIn", 0, "pthComType", "", "created", now()));
        push(s(u, "pthUserNo"), "1", "欢迎注册，请完善个人资料");
        return ok(loginUser(u), "注册成功");
    }

    /** Certification; approved on receipt, since no back-office review exists here. */
    private static Map<String, Object> certify(StubServer.Req q) {
        Map<String, Object> u = user(q.p("pthUserNo"));
        if (u == null) return fail("用户不存在");
        if (empty(q.p("pthCeComname")) || empty(q.p("pthCePrisePeople"))) return fail("请填写企业名称和法人");
        if (q.files.get("image_1") == null || q.files.get("image_2") == null || q.files.get("image_3") == null) return fail("请上传证件照片");
        boolean supplier = "1".equals(q.p("pthRoleNumber"));
        String types = supplier ? String.valueOf(q.p("pthCeOpetye")).replaceAll("^,+|,+$", "") : "";
        if (supplier && empty(types)) return fail("请选择服务类型");
        Map<String, Object> cer = add("certifications", m("pthUserNo", s(u, "pthUserNo"), "time", now(), "state", "通过"));
        cer.putAll(q.params);
        cer.putAll(q.files);
        if (supplier) {
            u.put("pthRenZhen", 3);
            u.put("pthComType", types);
        } else {
            u.put("pthRenZhenJia", 3);
        }
        push(s(u, "pthUserNo"), "4", "您的" + (supplier ? "乙方" : "甲方") + "认证已通过");
        return ok(null, "认证已通过");
    }

    static Map<String, Object> loginUser(Map<String, Object> u) {
        return m("pthUserNo", u.get("pthUserNo"), "pthUserName", u.get("pthUserName"), "pthUserImg", u.get("pthUserImg"),
                "pthUserJianJie", u.get("pthUserJianJie"), "istrue", Boolean.TRUE.equals(u.get("istrue")),
                "pthRenZhen", i(u, "pthRenZhen"), "pthRenZhenJia", i(u, "pthRenZhenJia"), "pthSignIn", i(u, "pthSignIn"));
    }

    static Map<String, Object> supplier(Map<String, Object> u) {
        return m("pthUserNo", u.get("pthUserNo"), "pthUserUname", u.get("pthUserName"), "pthUserImg", u.get("pthUserImg"),
                "pthUserJianJie", u.get("pthUserJianJie"), "pthComType", u.get("pthComType"));
    }

    /** Suppliers are the users certified as 乙方. */
    private static List<Map<String, Object>> suppliers() {
        return where("users", u -> i(u, "pthRenZhen") == 3);
    }

    static boolean follows(String follower, String target) {
        return follower != null && !where("follows", f -> eq(f, "follower", follower) && eq(f, "target", target)).isEmpty();
    }

    private static int unread(String userNo, String type) {
        return where("pushes", p -> eq(p, "pthUserNo", userNo) && (type == null || eq(p, "pthType", type)) && !Boolean.TRUE.equals(p.get("read"))).size();
    }
}
