// Stands in for the app's backend logic: members, products, orders, owned copies, transfers, activities, invitations.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** All state, and one method per endpoint. Callers hold the lock on this object. */
final class Api {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Minutes an unpaid order waits for payment before it times out and gives its stock back. */
    static final int PAY_MINUTES = 15;

    // ---- the model (field names are the app's bean names)

    static final class Member {
        int memberId, userVerify, artCellQuantity, deleted;
        String mobilePhone, loginName, nickName, avatar, brief, realName, identityCard, address, loginType,
                createTime, lastLoginTime;
        String password, bizPass;
        Integer inviterId;
        Map<Integer, Integer> cards = new HashMap<>();
        Set<String> signDays = new HashSet<>();
    }

    static final class Item {
        int nftItemsId, nftCategoryId, type, funcType, quantity, surplusNum, sellQuantity, sort, isHot, onsell,
                itemOwner, isRoyalties, isSync, deleted;
        String name, description, imgUrl, ossUrl, author, startSellTime, endSellTime, txHash, createTime;
        double price, cutPrice;
        List<Integer> prizes;
    }

    static final class Category {
        String nftCategoryId, name, icon;
        int order, type, deleted;
    }

    static final class Rotation {
        String id, name, imageUrl, jumpUrl;
        int type, isDisplay;
    }

    static final class Activity {
        int activityId, quantity, remainCnt, activityTemplate, acitivityType, isHot, isEnable, rewardItemId;
        String name, logo, imgUrl, description, startTime, endTime, callbackUrl, createTime;
        List<Integer> rule;
    }

    static final class Campaign {
        int baseInfoId, cardId, inviteNumLimit;
        String name, headPic, haibaoPic, ruleInfo, startTime, endTime, status, sendStatus, createTime;
    }

    static final class Card {
        int cardId, isEnable;
        String cardName, cardNo, cardType, imgUrl, remark;
    }

    static final class Owned {
        int memberId, nftItemsId, count, sourceType;
    }

    static final class Seed {
        String latestVersion;
        List<Member> members;
        List<Category> categories;
        List<Item> items;
        List<Rotation> rotations;
        List<Activity> activities;
        Map<String, List<List<String>>> dicts;
        Campaign campaign;
        List<Card> cards;
        List<Owned> copies;
    }

    /** One owned copy of an item (a "contract"). status: 0 held, 1 blind box opened, 2 spent in composing. */
    static final class Copy {
        String contractId, nftItemsNo, txHash, createTime;
        int nftItemsId, ownerId, status, sourceType;
    }

    /** status: 0 unpaid, 1 paid, 2 timed out. */
    static final class Order {
        long nftOrderId;
        String nftOrderNo, createTime, updateTime, contractId;
        int memberId, nftItemsId, quantity, status, payType, expired;
        double payMoney;
        transient LocalDateTime created;
    }

    static final class Transfer {
        String tranferNo, contractId, transferTime;
        int aId, bId;
    }

    static final class Follow {
        int memberFollowId, memberId, followedId;
    }

    static final class Fav {
        int nftCollectId, memberId, nftItemsId;
        String createTime;
    }

    static final class Upload {
        String name;
        byte[] bytes;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final String root;
    String latestVersion;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signKey = new byte[32];

    final List<Member> members;
    final List<Item> items;
    final List<Category> categories;
    final List<Rotation> rotations;
    final List<Activity> activities;
    final Map<String, List<List<String>>> dicts;
    Campaign campaign;
    final List<Card> cards;
    final List<Copy> copies = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Fav> favs = new ArrayList<>();
    final Set<String> likes = new HashSet<>();
    final Set<String> claims = new HashSet<>();
    final Map<String, Member> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> tickets = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final Map<Integer, Integer> serials = new HashMap<>();
    private long nextOrder = 1, nextCopy = 1;
    private int nextId = 1;

    Api(String seedJson, String root) {
        this.root = root;
        random.nextBytes(signKey);
        Seed seed = gson.fromJson(seedJson, Seed.class);
        latestVersion = seed.latestVersion;
        members = seed.members;
        items = seed.items;
        categories = seed.categories;
        rotations = seed.rotations;
        activities = seed.activities;
        dicts = seed.dicts;
        campaign = seed.campaign;
        cards = seed.cards;
        for (Owned o : seed.copies) {
            for (int n = 0; n < o.count; n++) newCopy(member(o.memberId), item(o.nftItemsId), o.sourceType);
        }
    }

    // ---- dispatch

    JsonObject handle(BackendServer.Req r) {
        try {
            expireOrders();
            return route(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private JsonObject route(BackendServer.Req r) {
        String p = r.path;
        switch (p) {
            // these work whatever token the app still carries
            case "app/member/sendMsg": return sendCode(r, true);
            case "app/member/passMsgCode": return sendCode(r, false);
            case "app/member/captchaApp": return captcha(r);
            case "app/member/register": return register(r);
            case "app/member/login": return login(r);
            case "app/member/passModify": return passModify(r);
            default: break;
        }
        Member me = r.token == null || r.token.isEmpty() ? null : tokens.get(r.token);
        if (me == null && r.token != null && !r.token.isEmpty()) throw new Fail(403, "登录已过期，请重新登录");
        switch (p) {
            case "app/home/list": return productList(r, true);
            case "app/product/list": return productList(r, false);
            case "app/home/rotationList": return table(tree(rotations), r);
            case "app/home/categoryList": return table(tree(categories), r);
            case "app/home/activityList": return activityList(r);
            case "app/home/isNeedUpdate": return needUpdate(r);
            case "app/home/generateQrCode": return ok(qrUrl(root + need(r, "url", "缺少url").replaceFirst("^/", "")));
            case "app/dict/getdictLabel": return dictLabel(r);
            case "app/memberInfo/collectItemDetail": return copyDetail(r, me);
            case "app/memberInfo/getCjBaseInfo": return campaignInfo();
            default: break;
        }
        if (p.matches("app/product/\\d+")) return productData(r, me);
        if (p.matches("app/home/activityInfo/\\d+")) return activityInfo(r);
        if (p.startsWith("app/dict/type/")) return dictType(p.substring(14));
        if (me == null) throw new Fail(403, "请先登录");
        switch (p) {
            case "app/memberInfo/editUpdate": return editUpdate(r, me);
            case "app/memberInfo/upload": return upload(r);
            case "app/memberInfo/setBizPassword": return setBizPassword(r, me);
            case "app/memberInfo/getMemberByMobilePhone": return memberByPhone(r, me);
            case "app/memberInfo/selectQuantity": return quantities(me);
            case "app/memberInfo/signList": return signList(me);
            case "app/memberInfo/sign": return sign(me);
            case "app/memberInfo/memberFollowList": return followList(r, me, true);
            case "app/memberInfo/memberFanList": return followList(r, me, false);
            case "app/memberInfo/follow": return follow(r, me, true);
            case "app/memberInfo/noFollow": return follow(r, me, false);
            case "app/memberInfo/thumbsProduct": return like(r, me, true);
            case "app/memberInfo/noThumbsProduct": return like(r, me, false);
            case "app/memberInfo/collectProduct": return favourite(r, me, true);
            case "app/memberInfo/noCollectProduct": return favourite(r, me, false);
            case "app/memberInfo/collectList": return favouriteList(r, me);
            case "app/memberInfo/selectCardsByMember": return cardList(r, me);
            case "app/memberInfo/generateInviteUrl": return inviteUrl(me);
            case "app/memberInfo/getInviteMembersOfme": return invitees(r, me);
            case "app/memberInfo/getInviteRanking": return ranking(r);
            case "app/memberInfo/selectItemsTotalNum": return totalNum(me);
            case "app/memberInfo/selectTaContractIndex": return ownedItems(r, me);
            case "app/memberInfo/collectOrderList": return ownedCopies(r, me, c -> c.status != 2
                    && c.nftItemsId == r.i("nftItemsId", -1));
            case "app/compose/selectContractList": return ownedCopies(r, me, c -> c.status == 0
                    && c.nftItemsId == r.i("type", -1));
            case "app/compose/contractCompose": return compose(r, me);
            case "app/compose/ruleList": return composeRules(r);
            case "app/activity/receive": return claim(r, me);
            case "app/product/openNftItemsBlind": return openBlindBox(r, me);
            case "app/transfer/doTransfer": return transfer(r, me);
            case "app/transfer/transferList": return transferList(r, t -> t.aId == me.memberId);
            case "app/transfer/transferedList": return transferList(r, t -> t.bId == me.memberId);
            case "app/order/payOrder": return placeOrder(r, me);
            case "app/order/list": return orderList(r, me);
            case "sandpay/sign": return paySign(r, me);
            case "app/verify/access_token": return data(hex(16));
            case "app/verify/memberVerify": return verify(r, me);
            default: break;
        }
        if (p.matches("app/order/\\d+")) return orderDetail(p.substring(10), me);
        if (p.matches("app/memberInfo/\\d+")) {
            Member m = member(Integer.parseInt(p.substring(15)));
            check(m != null, "用户不存在");
            return result(userJson(m, m == me));
        }
        return null;
    }

    // ---- members

    private JsonObject sendCode(BackendServer.Req r, boolean forRegister) {
        String phone = phone(r.s("mobilePhone"));
        Member m = byPhone(phone);
        check(!forRegister || m == null, "该手机号已注册");
        check(forRegister || m != null, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private void useCode(String phone, String code) {
        check(code != null && code.equals(smsCodes.get(phone)), "验证码错误");
        smsCodes.remove(phone);
    }

    /** The captcha page issues ticket and randstr; each ticket is good for one check. */
    String[] issueTicket() {
        String[] t = {hex(12), hex(3)};
        tickets.put(t[0], t[1]);
        return t;
    }

    private JsonObject captcha(BackendServer.Req r) {
        String ticket = r.s("ticket");
        String randstr = ticket == null ? null : tickets.remove(ticket);
        check(randstr != null && randstr.equals(r.s("randStr")), "验证失败，请重试");
        return ok("验证通过");
    }

    private JsonObject register(BackendServer.Req r) {
        String phone = phone(r.s("mobilePhone"));
        check(byPhone(phone) == null, "该手机号已注册");
        String pass = need(r, "loginPassword", "请输入密码");
        check(pass.equals(r.s("confirmPassword")), "两次输入的密码不一致");
        useCode(phone, r.s("code"));
        Member m = new Member();
        m.memberId = members.stream().mapToInt(x -> x.memberId).max().orElse(0) + 1;
        m.mobilePhone = m.loginName = phone;
        m.nickName = "藏家" + phone.substring(7);
        m.loginType = "1";
        m.createTime = now();
        m.password = pass;
        Member inviter = member(r.i("inviteMemberId", -1));
        members.add(m);
        if (inviter != null) {
            m.inviterId = inviter.memberId;
            // the campaign's card for every inviteNumLimit members invited while it runs
            if (campaign != null && campaign.inviteNumLimit > 0 && within(campaign.startTime, campaign.endTime)
                    && invitees(inviter, true).size() % campaign.inviteNumLimit == 0) {
                inviter.cards.merge(campaign.cardId, 1, Integer::sum);
            }
        }
        return ok("注册成功");
    }

    private JsonObject login(BackendServer.Req r) {
        String name = r.s("username");
        Member m = members.stream().filter(x -> x.mobilePhone.equals(name) || x.loginName.equals(name))
                .findFirst().orElse(null);
        check(m != null && m.password.equals(r.s("password")), "用户名或密码错误");
        String token = hex(16);
        tokens.put(token, m);
        m.lastLoginTime = now();
        JsonObject o = ok("登录成功");
        o.addProperty("token", token);
        o.add("data", userJson(m, true));
        return o;
    }

    private JsonObject passModify(BackendServer.Req r) {
        String phone = phone(r.s("mobilePhone"));
        Member m = byPhone(phone);
        check(m != null, "该手机号未注册");
        String pass = need(r, "newPass", "请输入密码");
        check(pass.equals(r.s("confirmPassword")), "两次输入的密码不一致");
        useCode(phone, r.s("code"));
        m.password = pass;
        tokens.values().removeIf(x -> x == m);
        return ok("密码修改成功");
    }

    private JsonObject editUpdate(BackendServer.Req r, Member me) {
        if (r.p.containsKey("nickName")) me.nickName = need(r, "nickName", "昵称不能为空");
        if (r.p.containsKey("brief")) me.brief = r.p.get("brief");
        if (r.p.containsKey("avatar")) me.avatar = need(r, "avatar", "头像不能为空");
        return ok("修改成功");
    }

    private JsonObject upload(BackendServer.Req r) {
        check(r.file != null && r.file.length > 0, "请选择文件");
        Upload u = new Upload();
        u.name = r.fileName == null ? "file" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        u.bytes = r.file;
        String key = hex(6) + "/" + u.name;
        uploads.put(key, u);
        JsonObject f = new JsonObject();
        f.addProperty("fileUrl", root + "files/" + key);
        f.addProperty("fileName", u.name);
        f.addProperty("thumbnailUrl", root + "files/" + key);
        JsonArray a = new JsonArray();
        a.add(f);
        return data(a);
    }

    private JsonObject setBizPassword(BackendServer.Req r, Member me) {
        check(me.bizPass == null || me.bizPass.equals(r.s("currBizPassword")), "原交易密码错误");
        String pass = need(r, "bizPassword", "请输入交易密码");
        check(pass.equals(r.s("confirmBizPassword")), "两次输入的密码不一致");
        me.bizPass = pass;
        return ok("交易密码设置成功");
    }

    private JsonObject memberByPhone(BackendServer.Req r, Member me) {
        Member m = byPhone(r.s("mobilePhone"));
        check(m != null, "该用户不存在");
        check(m != me, "不能转赠给自己");
        if (r.s("contractId") != null) heldCopy(r.s("contractId"), me);
        return result(userJson(m, false));
    }

    private JsonObject verify(BackendServer.Req r, Member me) {
        me.realName = need(r, "realName", "请输入姓名");
        me.identityCard = need(r, "identityCard", "请输入身份证号");
        me.userVerify = 1;
        return ok("认证成功");
    }

    private JsonObject quantities(Member me) {
        JsonObject o = new JsonObject();
        o.addProperty("fansCnt", follows.stream().filter(f -> f.followedId == me.memberId).count());
        o.addProperty("collectCnt", favs.stream().filter(f -> f.memberId == me.memberId).count());
        o.addProperty("followCnt", follows.stream().filter(f -> f.memberId == me.memberId).count());
        return result(o);
    }

    /** The days of this week, Monday first, each with whether the member signed in on it. */
    private JsonObject signList(Member me) {
        JsonObject days = new JsonObject();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            String day = monday.plusDays(i).toString();
            days.addProperty(day, me.signDays.contains(day));
        }
        return data(days);
    }

    /** Signing in adds one art cell. */
    private JsonObject sign(Member me) {
        check(me.signDays.add(LocalDate.now().toString()), "今日已签到");
        me.artCellQuantity++;
        return ok("签到成功");
    }

    private JsonObject followList(BackendServer.Req r, Member me, boolean following) {
        List<JsonElement> rows = new ArrayList<>();
        for (Follow f : follows) {
            if ((following ? f.memberId : f.followedId) != me.memberId) continue;
            Member m = member(following ? f.followedId : f.memberId);
            JsonObject o = new JsonObject();
            o.addProperty("memberFollowId", f.memberFollowId);
            o.addProperty("memberId", m.memberId);
            o.addProperty("avatar", m.avatar);
            o.addProperty("nickName", m.nickName);
            o.addProperty("mobilePhone", m.mobilePhone);
            o.addProperty("artCellQuantity", m.artCellQuantity);
            rows.add(o);
        }
        return table(rows, r);
    }

    /** Following an item follows its owner. */
    private JsonObject follow(BackendServer.Req r, Member me, boolean on) {
        Item i = item(r.i("nftItemsId", -1));
        check(i != null, "藏品不存在");
        check(member(i.itemOwner) != null, "该藏品没有作者信息");
        check(i.itemOwner != me.memberId, "不能关注自己");
        boolean has = follows.removeIf(f -> f.memberId == me.memberId && f.followedId == i.itemOwner);
        if (on) {
            Follow f = new Follow();
            f.memberFollowId = nextId++;
            f.memberId = me.memberId;
            f.followedId = i.itemOwner;
            follows.add(f);
        }
        return ok(on ? "关注成功" : has ? "已取消关注" : "未关注");
    }

    private JsonObject like(BackendServer.Req r, Member me, boolean on) {
        check(item(r.i("nftItemsId", -1)) != null, "藏品不存在");
        String key = me.memberId + ":" + r.i("nftItemsId", -1);
        if (on) likes.add(key);
        else likes.remove(key);
        return ok(on ? "点赞成功" : "已取消点赞");
    }

    private JsonObject favourite(BackendServer.Req r, Member me, boolean on) {
        int id = r.i("nftItemsId", -1);
        check(item(id) != null, "藏品不存在");
        favs.removeIf(f -> f.memberId == me.memberId && f.nftItemsId == id);
        if (on) {
            Fav f = new Fav();
            f.nftCollectId = nextId++;
            f.memberId = me.memberId;
            f.nftItemsId = id;
            f.createTime = now();
            favs.add(0, f);
        }
        return ok(on ? "收藏成功" : "已取消收藏");
    }

    private JsonObject favouriteList(BackendServer.Req r, Member me) {
        List<JsonElement> rows = new ArrayList<>();
        for (Fav f : favs) {
            if (f.memberId != me.memberId) continue;
            JsonObject o = gson.toJsonTree(f).getAsJsonObject();
            o.add("taNftItems", itemJson(item(f.nftItemsId)));
            rows.add(o);
        }
        return table(rows, r);
    }

    private JsonObject cardList(BackendServer.Req r, Member me) {
        List<JsonElement> rows = new ArrayList<>();
        for (Card c : cards) {
            int n = me.cards.getOrDefault(c.cardId, 0);
            if (n <= 0) continue;
            JsonObject o = gson.toJsonTree(c).getAsJsonObject();
            o.addProperty("quantity", n);
            rows.add(o);
        }
        JsonObject o = ok(null);
        o.add("result", array(page(rows, r)));
        return o;
    }

    // ---- invitations

    /** The inviter named in an invitation link's query ("inviteMemberId=5" or the app's "inviteMemberId/5*tab/1"). */
    Member inviter(String query) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("inviteMemberId[=/](\\d+)").matcher(query == null ? "" : query);
        return m.find() ? member(Integer.parseInt(m.group(1))) : null;
    }

    private JsonObject campaignInfo() {
        JsonObject o = campaign == null ? new JsonObject() : gson.toJsonTree(campaign).getAsJsonObject();
        if (campaign == null) o.addProperty("baseInfoId", -1);
        return result(o);
    }

    private JsonObject inviteUrl(Member me) {
        String link = root + "pages/login/index?inviteMemberId=" + me.memberId;
        JsonObject o = new JsonObject();
        o.addProperty("inviteBaseUrl", link);
        o.addProperty("inviteQrCode", qrUrl(link));
        return result(o);
    }

    /** Members the inviter brought in, newest first; inCampaign keeps those who joined while the campaign ran. */
    private List<Member> invitees(Member inviter, boolean inCampaign) {
        List<Member> l = new ArrayList<>();
        for (int i = members.size() - 1; i >= 0; i--) {
            Member m = members.get(i);
            if (m.inviterId != null && m.inviterId == inviter.memberId
                    && (!inCampaign || campaign == null || within(m.createTime, campaign.startTime, campaign.endTime))) {
                l.add(m);
            }
        }
        return l;
    }

    private boolean forCampaign(BackendServer.Req r) {
        return campaign != null && r.i("baseInfoId", -1) == campaign.baseInfoId;
    }

    private JsonObject invitees(BackendServer.Req r, Member me) {
        List<JsonElement> rows = new ArrayList<>();
        for (Member m : invitees(me, forCampaign(r))) rows.add(inviteRow(m, null));
        return table(rows, r);
    }

    private JsonObject ranking(BackendServer.Req r) {
        List<JsonElement> rows = new ArrayList<>();
        members.stream().map(m -> Map.entry(m, invitees(m, forCampaign(r)).size())).filter(e -> e.getValue() > 0)
                .sorted(Map.Entry.<Member, Integer>comparingByValue().reversed())
                .forEach(e -> rows.add(inviteRow(e.getKey(), String.valueOf(e.getValue()))));
        JsonObject o = ok(null);
        o.addProperty("total", rows.size());
        o.add("result", array(page(rows, r)));
        return o;
    }

    private static JsonObject inviteRow(Member m, String num) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", m.createTime);
        o.addProperty("mobilePhone", m.mobilePhone);
        o.addProperty("avatar", m.avatar);
        o.addProperty("realName", m.realName);
        o.addProperty("num", num);
        return o;
    }

    // ---- home, products, dictionaries

    private JsonObject productList(BackendServer.Req r, boolean home) {
        String name = r.s("name");
        Comparator<Item> order;
        switch (r.i("searchType", 1)) {
            case 2: order = Comparator.comparingDouble(i -> i.price); break;
            case 3: order = Comparator.comparingInt(i -> i.sellQuantity); break;
            default: order = Comparator.comparing(i -> i.startSellTime == null ? "" : i.startSellTime); break;
        }
        order = order.thenComparingInt(i -> i.nftItemsId);
        if (r.i("sortType", 2) != 1) order = order.reversed();
        List<JsonElement> rows = items.stream()
                .filter(i -> i.deleted == 0 && i.onsell == 1)
                .filter(i -> r.s("isHot") == null || i.isHot == r.i("isHot", 0))
                .filter(i -> home || r.s("categoryId") == null || i.nftCategoryId == r.i("categoryId", -1))
                .filter(i -> home || name == null || i.name.contains(name))
                .sorted(order).map(this::itemJson).collect(Collectors.toList());
        return table(rows, r);
    }

    private JsonObject productData(BackendServer.Req r, Member me) {
        Item i = item(Integer.parseInt(r.path.substring(12)));
        check(i != null && i.deleted == 0, "藏品不存在");
        JsonObject o = flags(itemJson(i), me, i);
        o.add("searchValue", null);
        JsonObject reply = ok(null);
        reply.add("data", o);
        return reply;
    }

    private JsonObject flags(JsonObject o, Member me, Item i) {
        int id = me == null ? -1 : me.memberId;
        o.addProperty("isFollow", follows.stream().anyMatch(f -> f.memberId == id && f.followedId == i.itemOwner) ? 1 : 0);
        o.addProperty("isCollect", favs.stream().anyMatch(f -> f.memberId == id && f.nftItemsId == i.nftItemsId) ? 1 : 0);
        o.addProperty("isLightUp", likes.contains(id + ":" + i.nftItemsId) ? 1 : 0);
        return o;
    }

    private JsonObject needUpdate(BackendServer.Req r) {
        String current = r.s("currentVersion");
        if (current != null && compareVersions(current, latestVersion) >= 0) return fail(201, "已是最新版本");
        JsonObject o = ok(latestVersion);
        o.addProperty("result", root + "download/app-" + latestVersion + ".apk");
        return o;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private String qrUrl(String text) {
        return root + "qr.png?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private JsonObject dictType(String type) {
        JsonArray a = new JsonArray();
        List<List<String>> entries = dicts.getOrDefault(type, List.of());
        for (int i = 0; i < entries.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("dictCode", i + 1);
            o.addProperty("dictSort", i + 1);
            o.addProperty("dictValue", entries.get(i).get(0));
            o.addProperty("dictLabel", entries.get(i).get(1));
            o.addProperty("dictType", type);
            o.addProperty("isDefault", "N");
            o.addProperty("status", "0");
            a.add(o);
        }
        return data(a);
    }

    private JsonObject dictLabel(BackendServer.Req r) {
        String value = r.s("dictValue");
        return ok(dicts.getOrDefault(need(r, "dictType", "缺少dictType"), List.of()).stream()
                .filter(e -> e.get(0).equals(value)).map(e -> e.get(1)).findFirst().orElse(""));
    }

    // ---- activities

    /** 0 not started, 1 running, 2 ended. */
    private static int status(Activity a) {
        String now = now();
        return now.compareTo(a.startTime) < 0 ? 0 : now.compareTo(a.endTime) > 0 ? 2 : 1;
    }

    private JsonObject activityJson(Activity a) {
        JsonObject o = gson.toJsonTree(a).getAsJsonObject();
        o.remove("rewardItemId");
        o.remove("rule");
        o.addProperty("status", status(a));
        return o;
    }

    private JsonObject activityList(BackendServer.Req r) {
        List<JsonElement> rows = activities.stream().filter(a -> a.isEnable == 1)
                .filter(a -> r.s("isHot") == null || a.isHot == r.i("isHot", 0))
                .map(this::activityJson).collect(Collectors.toList());
        return table(rows, r);
    }

    private JsonObject activityInfo(BackendServer.Req r) {
        Activity a = activity(Integer.parseInt(r.path.substring(22)));
        check(a != null, "活动不存在");
        return result(activityJson(a));
    }

    private Activity running(int id, int template) {
        Activity a = activity(id);
        check(a != null && (a.activityTemplate == 2) == (template == 2), "活动不存在");
        check(status(a) != 0, "活动未开始");
        check(status(a) != 2, "活动已结束");
        check(a.remainCnt > 0, "奖品已发完");
        return a;
    }

    /** Template 1: each member claims the activity's item once. */
    private JsonObject claim(BackendServer.Req r, Member me) {
        Activity a = running(r.i("activityId", -1), 1);
        check(claims.add(a.activityId + ":" + me.memberId), "您已领取过");
        give(me, item(a.rewardItemId), 5);
        a.remainCnt--;
        return ok("领取成功");
    }

    /** Template 2: one slot per item the rule asks for; msg is the picture and the text, joined by "##". */
    private JsonObject composeRules(BackendServer.Req r) {
        Activity a = activity(r.i("activityId", -1));
        check(a != null && a.activityTemplate == 2, "活动不存在");
        JsonArray slots = new JsonArray();
        for (int id : a.rule) {
            Item i = item(id);
            JsonObject o = new JsonObject();
            o.addProperty("name", i.name);
            o.addProperty("type", i.nftItemsId);
            o.add("contractId", null);
            o.addProperty("imgOssUrl", abs(i.imgUrl));
            slots.add(o);
        }
        JsonObject o = ok(abs(a.imgUrl) + "##" + a.description);
        o.add("result", slots);
        return o;
    }

    private JsonObject compose(BackendServer.Req r, Member me) {
        check(r.array != null && r.array.size() > 0, "请选择元素");
        JsonObject first = r.array.get(0).getAsJsonObject();
        Activity a = running(first.get("activityId").getAsInt(), 2);
        List<Copy> used = new ArrayList<>();
        for (JsonElement e : r.array) {
            JsonObject o = e.getAsJsonObject();
            check(o.get("activityId").getAsInt() == a.activityId, "活动不一致");
            Copy c = heldCopy(o.get("contractId").getAsString(), me);
            check(!used.contains(c), "已选择相同");
            used.add(c);
        }
        List<Integer> want = a.rule.stream().sorted().collect(Collectors.toList());
        List<Integer> got = used.stream().map(c -> c.nftItemsId).sorted().collect(Collectors.toList());
        check(want.equals(got), "所选元素不符合合成规则");
        used.forEach(c -> c.status = 2);
        give(me, item(a.rewardItemId), 4);
        a.remainCnt--;
        return ok("合成成功");
    }

    // ---- owned copies

    private void newCopy(Member owner, Item i, int sourceType) {
        Copy c = new Copy();
        c.contractId = String.format("CT%06d", nextCopy++);
        c.nftItemsId = i.nftItemsId;
        c.ownerId = owner.memberId;
        c.sourceType = sourceType;
        c.nftItemsNo = String.format("%04d", serials.merge(i.nftItemsId, 1, Integer::sum));
        c.txHash = "0x" + sha256(c.contractId + "/" + i.nftItemsId).substring(0, 40);
        c.createTime = now();
        copies.add(c);
    }

    /** A copy taken from the item's remaining stock. */
    private void give(Member owner, Item i, int sourceType) {
        check(i.surplusNum > 0, "库存不足");
        i.surplusNum--;
        i.sellQuantity++;
        newCopy(owner, i, sourceType);
    }

    /** The member's copy, still held (status 0). */
    private Copy heldCopy(String contractId, Member me) {
        Copy c = copies.stream().filter(x -> x.contractId.equals(contractId)).findFirst().orElse(null);
        check(c != null && c.ownerId == me.memberId && c.status != 2, "藏品不存在");
        check(c.status == 0, "该藏品当前不可用");
        return c;
    }

    private List<Copy> mine(Member me, Predicate<Copy> keep) {
        List<Copy> l = new ArrayList<>();
        for (int i = copies.size() - 1; i >= 0; i--) {
            Copy c = copies.get(i);
            if (c.ownerId == me.memberId && keep.test(c)) l.add(c);
        }
        return l;
    }

    private JsonObject totalNum(Member me) {
        JsonObject o = ok(null);
        o.addProperty("result", mine(me, c -> c.status != 2).size());
        return o;
    }

    private JsonObject copyRow(Item i, String contractId, int quantity) {
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", i.imgUrl);
        o.addProperty("name", i.name);
        o.addProperty("quantity", quantity);
        o.addProperty("nftItemsId", String.valueOf(i.nftItemsId));
        o.addProperty("price", i.price);
        o.addProperty("author", i.author);
        o.addProperty("contractId", contractId);
        o.addProperty("isRoyalties", i.isRoyalties);
        return o;
    }

    /** The member's items, one row per item with the number of copies held. */
    private JsonObject ownedItems(BackendServer.Req r, Member me) {
        String name = r.s("name");
        Map<Integer, List<Copy>> byItem = new LinkedHashMap<>();
        for (Copy c : mine(me, c -> c.status != 2)) {
            Item i = item(c.nftItemsId);
            if (r.s("funcType") != null && i.funcType != r.i("funcType", -1)) continue;
            if (r.s("sourceType") != null && c.sourceType != r.i("sourceType", -1)) continue;
            if (name != null && !i.name.contains(name)) continue;
            byItem.computeIfAbsent(c.nftItemsId, k -> new ArrayList<>()).add(c);
        }
        List<JsonElement> rows = new ArrayList<>();
        byItem.forEach((id, l) -> rows.add(copyRow(item(id), l.get(0).contractId, l.size())));
        return table(rows, r);
    }

    private JsonObject ownedCopies(BackendServer.Req r, Member me, Predicate<Copy> keep) {
        String name = r.s("name");
        List<JsonElement> rows = new ArrayList<>();
        for (Copy c : mine(me, keep)) {
            Item i = item(c.nftItemsId);
            if (name == null || i.name.contains(name)) rows.add(copyRow(i, c.contractId, 1));
        }
        return table(rows, r);
    }

    private JsonObject copyDetail(BackendServer.Req r, Member me) {
        String id = r.s("contractId");
        Copy c = copies.stream().filter(x -> x.contractId.equals(id) && x.status != 2).findFirst().orElse(null);
        check(c != null, "藏品不存在");
        Item i = item(c.nftItemsId);
        JsonObject o = flags(itemJson(i), me, i);
        o.addProperty("contractId", c.contractId);
        o.addProperty("nftItemsNo", c.nftItemsNo);
        o.addProperty("txHash", c.txHash);
        o.addProperty("status", c.status);
        o.addProperty("createTime", c.createTime);
        return result(o);
    }

    private JsonObject openBlindBox(BackendServer.Req r, Member me) {
        Copy c = heldCopy(r.s("contractId"), me);
        Item box = item(c.nftItemsId);
        check(box.funcType == 5, "该藏品不是盲盒");
        List<Item> pool = box.prizes.stream().map(this::item).filter(i -> i.surplusNum > 0).collect(Collectors.toList());
        check(!pool.isEmpty(), "奖池已空");
        Item prize = pool.get(random.nextInt(pool.size()));
        give(me, prize, 3);
        c.status = 1;
        JsonObject o = new JsonObject();
        o.addProperty("name", prize.name);
        o.addProperty("imgUrl", prize.imgUrl);
        o.addProperty("logo", prize.imgUrl);
        o.addProperty("quantity", 1);
        o.addProperty("nftItemsId", prize.nftItemsId);
        o.addProperty("contractId", copies.get(copies.size() - 1).contractId);
        return result(o);
    }

    private JsonObject transfer(BackendServer.Req r, Member me) {
        Copy c = heldCopy(r.s("contractId"), me);
        check(me.bizPass != null, "请先设置交易密码");
        check(me.bizPass.equals(r.s("bizPassword")), "交易密码错误");
        Member to = byPhone(r.s("bphone"));
        check(to != null, "接收人不存在");
        check(to != me, "不能转赠给自己");
        c.ownerId = to.memberId;
        c.sourceType = 2;
        Transfer t = new Transfer();
        t.tranferNo = "TR" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId++;
        t.aId = me.memberId;
        t.bId = to.memberId;
        t.contractId = c.contractId;
        t.transferTime = now();
        transfers.add(t);
        return ok("转赠成功");
    }

    private JsonObject transferList(BackendServer.Req r, Predicate<Transfer> keep) {
        List<JsonElement> rows = new ArrayList<>();
        for (int n = transfers.size() - 1; n >= 0; n--) {
            Transfer t = transfers.get(n);
            if (!keep.test(t)) continue;
            Copy c = copies.stream().filter(x -> x.contractId.equals(t.contractId)).findFirst().get();
            Item i = item(c.nftItemsId);
            JsonObject o = new JsonObject();
            o.addProperty("tranferNo", t.tranferNo);
            o.addProperty("itemsName", i.name);
            o.addProperty("imgUrl", i.imgUrl);
            o.addProperty("aphone", member(t.aId).mobilePhone);
            o.addProperty("bphone", member(t.bId).mobilePhone);
            o.addProperty("brealName", member(t.bId).realName);
            o.addProperty("transferTime", t.transferTime);
            rows.add(o);
        }
        return table(rows, r);
    }

    // ---- orders and payment

    private JsonObject placeOrder(BackendServer.Req r, Member me) {
        Item i = item(r.i("nftItemsId", -1));
        check(i != null && i.deleted == 0 && i.onsell == 1, "该藏品未在售");
        String now = now();
        check(i.startSellTime == null || now.compareTo(i.startSellTime) >= 0, "该藏品尚未开售");
        check(i.endSellTime == null || now.compareTo(i.endSellTime) <= 0, "该藏品已停售");
        int q = r.i("quantity", 0);
        check(q >= 1, "购买数量有误");
        check(i.surplusNum >= q, "库存不足");
        i.surplusNum -= q;
        Order o = new Order();
        o.nftOrderId = nextOrder++;
        o.created = LocalDateTime.now();
        o.nftOrderNo = "NO" + o.created.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.nftOrderId);
        o.memberId = me.memberId;
        o.nftItemsId = i.nftItemsId;
        o.quantity = q;
        o.payMoney = BigDecimal.valueOf(i.price).multiply(BigDecimal.valueOf(q)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        o.createTime = o.updateTime = now;
        orders.add(o);
        return result(orderJson(o));
    }

    /** Unpaid orders past the pay window time out and give their stock back. */
    private void expireOrders() {
        LocalDateTime limit = LocalDateTime.now().minusMinutes(PAY_MINUTES);
        for (Order o : orders) {
            if (o.status == 0 && o.created.isBefore(limit)) {
                o.status = 2;
                o.expired = 1;
                o.updateTime = now();
                item(o.nftItemsId).surplusNum += o.quantity;
            }
        }
    }

    void markPaid(long orderId) {
        expireOrders();
        Order o = orders.stream().filter(x -> x.nftOrderId == orderId).findFirst().orElse(null);
        if (o == null || o.status != 0) throw new IllegalStateException("order " + orderId + " is not an unpaid order");
        Item i = item(o.nftItemsId);
        Member m = member(o.memberId);
        o.status = 1;
        o.payType = 1;
        o.updateTime = now();
        i.sellQuantity += o.quantity;
        for (int n = 0; n < o.quantity; n++) {
            newCopy(m, i, 1);
            if (o.contractId == null) o.contractId = copies.get(copies.size() - 1).contractId;
        }
    }

    private JsonObject orderJson(Order o) {
        Item i = item(o.nftItemsId);
        JsonObject j = gson.toJsonTree(o).getAsJsonObject();
        j.addProperty("nftOrderId", String.valueOf(o.nftOrderId));
        j.addProperty("isRoyalties", i.isRoyalties);
        j.add("taNftItems", itemJson(i));
        if (o.status == 0) {
            long secs = Math.max(0, java.time.Duration.between(LocalDateTime.now(), o.created.plusMinutes(PAY_MINUTES)).getSeconds());
            j.addProperty("remainMins", String.valueOf(secs / 60));
            j.addProperty("remainSecs", String.valueOf(secs % 60));
        }
        return j;
    }

    private JsonObject orderList(BackendServer.Req r, Member me) {
        List<JsonElement> rows = new ArrayList<>();
        for (int n = orders.size() - 1; n >= 0; n--) {
            Order o = orders.get(n);
            if (o.memberId == me.memberId && (r.s("status") == null || o.status == r.i("status", -1))) rows.add(orderJson(o));
        }
        return table(rows, r);
    }

    private Order myOrder(String id, Member me) {
        Order o = orders.stream().filter(x -> String.valueOf(x.nftOrderId).equals(id) && x.memberId == me.memberId)
                .findFirst().orElse(null);
        check(o != null, "订单不存在");
        return o;
    }

    private JsonObject orderDetail(String id, Member me) {
        return result(orderJson(myOrder(id, me)));
    }

    /** The cashier's form: the order as JSON in data, and its HMAC in sign. */
    private JsonObject paySign(BackendServer.Req r, Member me) {
        Order o = myOrder(r.s("orderCode"), me);
        check(o.status != 1, "订单已支付");
        check(o.status == 0, "订单已超时");
        JsonObject d = new JsonObject();
        d.addProperty("orderCode", o.nftOrderNo);
        d.addProperty("totalAmount", BigDecimal.valueOf(o.payMoney).setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.addProperty("subject", item(o.nftItemsId).name);
        d.addProperty("frontUrl", "art://ten/main");
        JsonObject reply = ok(null);
        reply.addProperty("data", d.toString());
        reply.addProperty("sign", hmac(d.toString()));
        return reply;
    }

    /** What the cashier page shows: order no, subject, amount, state; or one error line. */
    String[] cashier(String data, String sign) {
        if (data == null || sign == null) return new String[]{"缺少订单数据"};
        if (!hmac(data).equals(sign)) return new String[]{"签名校验失败"};
        JsonObject d = JsonParser.parseString(data).getAsJsonObject();
        String no = d.get("orderCode").getAsString();
        Order o = orders.stream().filter(x -> x.nftOrderNo.equals(no)).findFirst().orElse(null);
        if (o == null) return new String[]{"订单不存在"};
        return new String[]{no, d.get("subject").getAsString(), d.get("totalAmount").getAsString(),
                o.status == 0 ? "待支付" : o.status == 1 ? "已支付" : "已超时"};
    }

    // ---- helpers

    private JsonObject itemJson(Item i) {
        JsonObject o = gson.toJsonTree(i).getAsJsonObject();
        o.remove("prizes");
        return o;
    }

    private JsonObject userJson(Member m, boolean self) {
        JsonObject o = gson.toJsonTree(m).getAsJsonObject();
        for (String k : new String[]{"password", "bizPass", "inviterId", "cards", "signDays"}) o.remove(k);
        if (self) o.addProperty("bizPassword", m.bizPass == null ? null : "******");
        else for (String k : new String[]{"realName", "identityCard", "address"}) o.remove(k);
        return o;
    }

    private List<JsonElement> tree(List<?> l) {
        return l.stream().map(gson::toJsonTree).collect(Collectors.toList());
    }

    /** The page asked for by pageNum/pageSize; all rows when either is absent. */
    private static <T> List<T> page(List<T> all, BackendServer.Req r) {
        int num = r.i("pageNum", 0), size = r.i("pageSize", 0);
        if (num < 1 || size < 1) return all;
        int from = Math.min(all.size(), (num - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonArray array(List<JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject table(List<JsonElement> rows, BackendServer.Req r) {
        JsonObject o = ok(null);
        o.addProperty("total", rows.size());
        o.add("rows", array(page(rows, r)));
        return o;
    }

    static JsonObject ok(String msg) {
        return fail(200, msg == null ? "操作成功" : msg);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject result(JsonElement e) {
        JsonObject o = ok(null);
        o.add("result", e);
        return o;
    }

    private static JsonObject data(Object e) {
        JsonObject o = ok(null);
        o.add("data", e instanceof JsonElement ? (JsonElement) e : new JsonPrimitive(e.toString()));
        return o;
    }

    private static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(500, msg);
    }

    private static String need(BackendServer.Req r, String key, String msg) {
        String v = r.s(key);
        check(v != null && !v.isBlank(), msg);
        return v;
    }

    private static String phone(String phone) {
        check(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号");
        return phone;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean within(String start, String end) {
        return within(now(), start, end);
    }

    private static boolean within(String t, String start, String end) {
        return t != null && t.compareTo(start) >= 0 && t.compareTo(end) <= 0;
    }

    /** Files this server serves are kept as paths under its root. */
    private String abs(String path) {
        return path == null || path.startsWith("http") ? path : root + path;
    }

    /** Makes every served path in a reply absolute. */
    JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(absolute(f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("(img|media|files|download)/.*")) {
            return new JsonPrimitive(root + e.getAsString());
        }
        return e;
    }

    private Member member(int id) {
        return members.stream().filter(m -> m.memberId == id).findFirst().orElse(null);
    }

    private Member byPhone(String phone) {
        return members.stream().filter(m -> m.mobilePhone.equals(phone)).findFirst().orElse(null);
    }

    private Item item(int id) {
        return items.stream().filter(i -> i.nftItemsId == id).findFirst().orElse(null);
    }

    private Activity activity(int id) {
        return activities.stream().filter(a -> a.activityId == id).findFirst().orElse(null);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
