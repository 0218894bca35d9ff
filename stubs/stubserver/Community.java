// Stand-in for the app's API server (see ApiStubServer): circles (topic sorts), posts, comments,
// likes, collections, reports of posts, activities, notices and comment/like messages.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import stubserver.ApiStubServer.Req;
import stubserver.ApiStubServer.User;

import static stubserver.ApiStubServer.esc;
import static stubserver.ApiStubServer.fail;
import static stubserver.ApiStubServer.find;
import static stubserver.ApiStubServer.fmt;
import static stubserver.ApiStubServer.m;
import static stubserver.ApiStubServer.page;
import static stubserver.ApiStubServer.slice;

final class Community {
    private Community() {}

    static final class Sort { int id; String title, content; final Map<Integer, Long> followers = new LinkedHashMap<>(); }

    static final class Topic {
        int id, sortId, author, views;
        String title, content, img;
        long time;
        final Map<Integer, Long> collectors = new LinkedHashMap<>();
    }

    /** parentId: the top comment a reply belongs to (0 for a top comment); to: the comment it answers. */
    static final class Cmt {
        int id, topicId, parentId, to, author;
        String content;
        long time;
        final Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    static final class Act {
        int id;
        String name, content, address, price, gift, attention, process, type;
        long begin, end;
        final Map<Integer, String> joined = new LinkedHashMap<>();
    }

    static int putSort(ApiStubServer s, String title, String content) {
        Sort x = new Sort();
        x.id = s.next();
        x.title = title;
        x.content = content;
        s.sorts.put(x.id, x);
        return x.id;
    }

    static int putActivity(ApiStubServer s, String name, String content, long begin, long end, String address, String price,
                           String gift, String attention, String process, String type) {
        Act a = new Act();
        a.id = s.next();
        a.name = name;
        a.content = content;
        a.begin = begin;
        a.end = end;
        a.address = address;
        a.price = price;
        a.gift = gift;
        a.attention = attention;
        a.process = process;
        a.type = type;
        s.acts.put(a.id, a);
        return a.id;
    }

    static void notice(ApiStubServer s, int user, String text) {
        s.records.add(m("what", "notice", "user", user, "notice_id", s.next(), "notice_content", text, "time", System.currentTimeMillis()));
    }

    static void install(ApiStubServer s) {
        // circles
        s.on("GET", "sort/list", r -> page(s.sorts.values().stream()
                .sorted(Comparator.comparingInt((Sort x) -> -x.followers.size())).map(x -> sort(s, x)).toList(), r));
        s.on("GET", "sort/topic/list", r -> topics(s, r, t -> t.sortId == r.i("sortId", -1), null));
        s.on("GET", "sort/collection", r -> {
            User u = r.user();
            return page(s.sorts.values().stream().filter(x -> x.followers.containsKey(u.id))
                    .sorted(Comparator.comparingLong((Sort x) -> -x.followers.get(u.id))).map(x -> sort(s, x)).toList(), r);
        });
        s.on("GET", "sort/collection/ids", r -> {
            User u = r.user();
            return s.sorts.values().stream().filter(x -> x.followers.containsKey(u.id)).map(x -> x.id).toList();
        });
        s.on("POST", "sort/{}", r -> {
            find(s.sorts, r.g[0], "话题不存在").followers.putIfAbsent(r.user().id, System.currentTimeMillis());
            return null;
        });
        s.on("DELETE", "sort/{}", r -> {
            find(s.sorts, r.g[0], "话题不存在").followers.remove(r.user().id);
            return null;
        });

        // posts
        Comparator<Topic> hot = Comparator.comparingInt(t -> -(t.views + 2 * t.collectors.size() + 3 * comments(s, t.id, 0).size()));
        s.on("GET", "topics", r -> topics(s, r, t -> true, null));
        s.on("GET", "topic/myself", r -> topics(s, r, t -> t.author == r.user().id, null));
        s.on("GET", "topic/selected", r -> topics(s, r, t -> true, hot));
        s.on("GET", "topic/collection", r -> {
            User u = r.user();
            return topics(s, r, t -> t.collectors.containsKey(u.id), Comparator.comparingLong(t -> -t.collectors.get(u.id)));
        });
        s.on("GET", "topic/collection/ids", r -> {
            User u = r.user();
            return s.topics.values().stream().filter(t -> t.collectors.containsKey(u.id)).map(t -> t.id).toList();
        });
        s.on("GET", "topic/recommend", r -> {
            User u = r.user();
            return s.topics.values().stream().sorted(hot).limit(5).map(t -> topic(s, t, u)).toList();
        });
        s.on("GET", "home/health/knowledge", r -> {
            User u = r.user();
            return newest(s).filter(t -> !t.title.isEmpty()).limit(10).map(t -> topic(s, t, u)).toList();
        });
        s.on("POST", "topic/{}", r -> {
            topicOf(s, r.g[0]).collectors.putIfAbsent(r.user().id, System.currentTimeMillis());
            return null;
        });
        s.on("DELETE", "topic/{}", r -> {
            topicOf(s, r.g[0]).collectors.remove(r.user().id);
            return null;
        });
        s.on("POST", "topic/scaned/count/{}", r -> {
            r.user();
            return ++topicOf(s, r.g[0]).views;
        });
        s.on("GET", "topic/detail/{}", r -> {
            User u = r.user();
            Topic t = topicOf(s, r.g[0]);
            Map<String, Object> out = topic(s, t, u);
            out.putAll(page(comments(s, t.id, 0).stream().map(c -> cmt(s, c, u)).toList(), r));
            return out;
        });
        s.on("POST", "topic", r -> {
            User u = r.user();
            Topic t = new Topic();
            t.sortId = r.i("sortId", 0);
            if (t.sortId != 0 && !s.sorts.containsKey(t.sortId)) throw fail("话题不存在");
            t.content = r.need("content", "内容");
            if (t.content.length() >= 800) throw fail("您输入的文字过多!");
            t.title = r.s("title").equals("noTitle") ? "" : r.s("title");
            t.img = r.s("imgs").replaceAll("^,+|,+$", "");
            t.author = u.id;
            t.time = System.currentTimeMillis();
            t.id = s.next();
            s.topics.put(t.id, t);
            return null;
        });
        s.on("POST", "topic/img/upload", r -> {
            r.user();
            byte[] img = r.files.get("img");
            if (img == null) throw fail("请选择图片");
            return s.keep(img, "image/jpg");
        });
        s.on("DELETE", "topic/my/{}", r -> {
            Topic t = topicOf(s, r.g[0]);
            if (t.author != r.user().id) throw fail("只能删除自己的话题");
            s.topics.remove(t.id);
            s.cmts.values().removeIf(c -> c.topicId == t.id);
            return null;
        });

        // comments and likes
        s.on("GET", "topic/comments/{}", r -> {
            User u = r.user();
            return page(comments(s, topicOf(s, r.g[0]).id, 0).stream().map(c -> cmt(s, c, u)).toList(), r);
        });
        s.on("GET", "topic/comments/{}/{}", r -> {
            User u = r.user();
            List<Cmt> l = new ArrayList<>(comments(s, topicOf(s, r.g[0]).id, cmtOf(s, r.g[1]).id));
            l.sort(Comparator.comparingLong(c -> c.time));
            return page(l.stream().map(c -> cmt(s, c, u)).toList(), r);
        });
        s.on("POST", "topic/comment", r -> {
            User u = r.user();
            Cmt c = new Cmt();
            c.topicId = topicOf(s, r.s("topicId")).id;
            c.content = r.need("content", "评论内容");
            if (r.i("parentId", 0) != 0) {
                Cmt p = cmtOf(s, r.s("parentId"));
                if (p.topicId != c.topicId) throw fail("评论不存在");
                c.to = p.id;
                c.parentId = p.parentId == 0 ? p.id : p.parentId;
            }
            c.author = u.id;
            c.time = System.currentTimeMillis();
            c.id = s.next();
            s.cmts.put(c.id, c);
            return null;
        });
        s.on("POST", "topic/zan/{}/{}", r -> {
            User u = r.user();
            Cmt c = cmtOf(s, r.g[1]);
            if (c.topicId != topicOf(s, r.g[0]).id) throw fail("评论不存在");
            if (r.i("type", 1) == 2) c.likes.remove(u.id);
            else c.likes.putIfAbsent(u.id, System.currentTimeMillis());
            return c.likes.size();
        });
        s.on("GET", "{}/comment/zan", r -> {
            User u = r.user();
            int t = topicOf(s, r.g[0]).id;
            return s.cmts.values().stream().filter(c -> c.topicId == t && c.likes.containsKey(u.id)).map(c -> c.id).toList();
        });
        s.on("GET", "topic/comments/ids", r -> {
            User u = r.user();
            return s.cmts.values().stream().filter(c -> c.author == u.id).map(c -> c.id).toList();
        });
        s.on("GET", "topic/comment/list", r -> mine(s, r, c -> c.author == r.user().id));
        s.on("GET", "comments/zan/list", r -> mine(s, r, c -> c.likes.containsKey(r.user().id)));
        s.on("DELETE", "topic/comment/my/{}", r -> {
            Cmt c = cmtOf(s, r.g[0]);
            if (c.author != r.user().id) throw fail("只能删除自己的评论");
            s.cmts.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
            return null;
        });
        s.on("POST", "topic/comment/inform", r -> {
            s.records.add(m("what", "inform", "user", r.user().id, "type", r.i("type", 1), "informType", r.need("informType", "举报原因"),
                    "content", r.s("content")));
            return null;
        });
        s.on("GET", "message/commentAndZan", r -> {
            User u = r.user();
            List<Map<String, Object>> ev = new ArrayList<>();
            for (Cmt c : s.cmts.values()) {
                Topic t = s.topics.get(c.topicId);
                Cmt to = s.cmts.get(c.to);
                if (c.author != u.id && c.to == 0 && t.author == u.id)
                    ev.add(event(s, c.author, c.time, 1, t.id, t.content, "", c.content));
                else if (c.author != u.id && to != null && to.author == u.id)
                    ev.add(event(s, c.author, c.time, 1, t.id, "", to.content, c.content));
                if (c.author == u.id)
                    c.likes.forEach((who, when) -> { if (who != u.id) ev.add(event(s, who, when, 2, c.topicId, "", c.content, "")); });
            }
            ev.sort(Comparator.comparingLong(e -> -(Long) e.get("createTime")));
            Map<String, Object> p = page(ev, r);
            return m("page", p.get("list"), "pageNum", p.get("pageNum"), "pageSize", p.get("pageSize"), "pages", p.get("pages"), "count", ev.size());
        });

        // notices
        s.on("POST", "api/getMsgList", r -> {
            User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> n : s.records)
                if ("notice".equals(n.get("what")) && n.get("user").equals(u.id))
                    l.add(0, m("notice_id", n.get("notice_id"), "notice_content", n.get("notice_content"),
                            "create_time", fmt((Long) n.get("time"), "yyyy-MM-dd HH:mm:ss"), "create_time_str", fmt((Long) n.get("time"), "yyyy-MM-dd HH:mm")));
            int size = Math.max(1, r.i("pageSize", 20)), num = Math.max(1, r.i("pageNum", 1));
            return m("list", slice(l, num, size), "now_page", num, "page_size", size, "offset", (num - 1) * size,
                    "all_page", (l.size() + size - 1) / size, "total", l.size());
        });

        // activities
        s.on("GET", "home/activities", r -> m("healthActivities", s.acts.values().stream().map(a -> act(s, a)).toList()));
        s.on("GET", "personal/activities", r -> {
            User u = r.user();
            return s.acts.values().stream().filter(a -> a.joined.containsKey(u.id)).map(a -> act(s, a)).toList();
        });
        s.on("POST", "home/activity/{}", r -> {
            User u = r.user();
            Act a = find(s.acts, r.g[0], "活动不存在");
            long now = System.currentTimeMillis();
            if (now >= a.begin) throw fail(now > a.end ? "活动已结束" : "活动进行中");
            if (a.joined.containsKey(u.id)) throw fail("您已参加该活动");
            a.joined.put(u.id, r.need("name", "姓名") + " " + r.need("mobile", "手机号"));
            notice(s, u.id, "您已报名活动: " + a.name);
            return null;
        });
        s.on("GET", "h5/activity/{}", r -> {
            Act a = find(s.acts, r.g[0], "活动不存在");
            return ApiStubServer.html(a.name, "<p>" + fmt(a.begin, "yyyy-MM-dd HH:mm") + " - " + fmt(a.end, "yyyy-MM-dd HH:mm") + "</p><p>"
                    + esc(a.address) + "</p><p>" + esc(a.content) + "</p><p>已报名 " + a.joined.size() + " 人</p>");
        });
    }

    private static Topic topicOf(ApiStubServer s, String id) { return find(s.topics, id, "帖子不存在"); }

    private static Cmt cmtOf(ApiStubServer s, String id) { return find(s.cmts, id, "评论不存在"); }

    private static Stream<Topic> newest(ApiStubServer s) {
        return s.topics.values().stream().sorted(Comparator.comparingLong(t -> -t.time));
    }

    private static Object topics(ApiStubServer s, Req r, Predicate<Topic> which, Comparator<Topic> order) {
        User u = r.user();
        Stream<Topic> l = newest(s).filter(which);
        return page((order == null ? l : l.sorted(order)).map(t -> topic(s, t, u)).toList(), r);
    }

    /** Comments of a topic under one top comment (0: the top comments), newest first. */
    private static List<Cmt> comments(ApiStubServer s, int topic, int parent) {
        return s.cmts.values().stream().filter(c -> c.topicId == topic && c.parentId == parent)
                .sorted(Comparator.comparingLong(c -> -c.time)).toList();
    }

    private static Map<String, Object> sort(ApiStubServer s, Sort x) {
        return m("sortId", x.id, "title", x.title, "content", x.content, "img", s.url("img/sort-" + x.id + ".png"),
                "topicsCount", s.topics.values().stream().filter(t -> t.sortId == x.id).count(),
                "joinCount", x.followers.size(), "join", x.followers.size());
    }

    private static Map<String, Object> topic(ApiStubServer s, Topic t, User viewer) {
        User a = s.user(t.author);
        return m("topicId", t.id, "sortId", t.sortId, "title", t.title, "content", t.content, "img", t.img,
                "type", t.img.isEmpty() ? "word" : "image", "createtime", t.time, "name", a.name, "headPortrait", a.head, "isVip", 0,
                "scannedCount", t.views, "collectionTimes", t.collectors.size(),
                "commentTimes", s.cmts.values().stream().filter(c -> c.topicId == t.id).count(),
                "collectionIds", t.collectors.containsKey(viewer.id) ? "1" : "0", "collecTime", t.collectors.getOrDefault(viewer.id, 0L));
    }

    private static Map<String, Object> cmt(ApiStubServer s, Cmt c, User viewer) {
        User a = s.user(c.author);
        List<Cmt> replies = c.parentId == 0 ? comments(s, c.topicId, c.id) : List.of();
        return m("id", c.id, "topicId", c.topicId, "parentId", c.parentId, "name", a.name, "headPortrait", a.head, "isVip", 0,
                "content", c.content, "createTm", c.time, "zan", c.likes.size(), "prise", c.likes.containsKey(viewer.id) ? 1 : 0,
                "commentTimes", replies.size(),
                "childComments", replies.stream().map(x -> m("id", x.id, "name", s.user(x.author).name, "content", x.content)).toList());
    }

    /** The user's comments or liked comments (MyCommentBean). */
    private static Object mine(ApiStubServer s, Req r, Predicate<Cmt> which) {
        User u = r.user();
        return page(s.cmts.values().stream().filter(which).sorted(Comparator.comparingLong(c -> -c.time)).map(c -> {
            User a = s.user(c.author);
            return m("commentId", c.id, "topicId", c.topicId, "commentContent", c.content, "topicContent", s.topics.get(c.topicId).content,
                    "topicCreatm", c.time, "customerName", a.name, "headPortrait", a.head, "isVip", 0,
                    "prise", c.likes.containsKey(u.id) ? 1 : 0);
        }).toList(), r);
    }

    private static Map<String, Object> event(ApiStubServer s, int who, long when, int status, int topic, String topicContent,
                                             String commentContent, String content) {
        User a = s.user(who);
        return m("topicId", topic, "firstStatus", status, "flag", 0, "topicContent", topicContent, "commentContent", commentContent,
                "customerContent", content, "customerName", a.name, "customerHead", a.head, "createTime", when);
    }

    private static Map<String, Object> act(ApiStubServer s, Act a) {
        long now = System.currentTimeMillis();
        return m("id", a.id, "name", a.name, "content", a.content, "address", a.address, "image", s.url("img/act-" + a.id + ".png"),
                "beginTime", a.begin, "endTime", a.end, "timeStatus", now < a.begin ? 1 : now <= a.end ? 2 : 3,
                "participationCount", a.joined.size(), "participationMode", a.address.isEmpty() ? "线上" : "线下", "price", a.price,
                "gift", a.gift, "attention", a.attention, "process", a.process, "type", a.type, "url", s.url("h5/activity/" + a.id));
    }
}
