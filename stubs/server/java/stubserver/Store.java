/*
 * Stub server standing in for the app's backend, which can't be had: the state and the replies.
 * The book catalogue comes from /stubserver/books.json (made-up books). Per user it keeps tokens,
 * library, reading history, coins and vouchers, bought chapters, auto-lock, fcm id, ad info and read
 * time; beside that comments, purchase orders, feedback and tracked events. Every reply is computed
 * from that state; field names are the ones the app's callers read. Not thread-safe: StubServer
 * calls it under one lock.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * handle is the single entry for API requests: it looks up the caller by token, dispatches on the
 * exact path, then on three path prefixes. page renders the HTML screens, color backs the
 * generated images and peek lets tests read state. The counter seq is shared by user numbers,
 * order, pin, receipt and comment ids and the last-read stamps, so no two of these ever get the
 * same number.
 */
final class Store {

    /**
     * Mirrors the top level of books.json, which Gson fills by field name; a key missing from the
     * JSON leaves its field null or zero.
     */
    static final class Data {
        String currency;
        /**
         * adRewardsPerDay caps how many ad rewards adLeft grants per day, adRewardVouchers is what
         * each one pays in addVoucher, and saleHours sets how long after start-up the flash sale
         * runs.
         */
        int adRewardsPerDay, adRewardVouchers, saleHours;
        JsonObject globalConfig;
        Award award;
        JsonArray rozAds;
        List<Pack> packages;
        List<Book> books;
    }

    /**
     * One coin package of the store; the price fields are display strings per currency, passed
     * through unchanged by storeConfig and sdkRecharge.
     */
    static final class Pack {
        int id, coins, bonus;
        String usd, inr, idr, php;
        boolean best;

        /** Same form as StoreGpFragment.goGpPay builds it. */
        String productId() {
            // For coins 500 and bonus 50 this gives "500_plus_50_coins"; with bonus 0 it gives
            // "500_coins". gpRecharge and gpConsume find a package only by this id.
            return coins + (bonus > 0 ? "_plus_" + bonus : "") + "_coins";
        }
    }

    /** The award host: coins per rupee, rewards, the latest app version, floating entries, FAQ. */
    static final class Award {
        /**
         * coinToRs divides coins into rupees in rupees(); articlesPerDay caps the daily article
         * list; the other counts are the coins each award action pays through earn.
         */
        int coinToRs, inviteCoins, inviterCoins, shareCoins, checkInCoins, articlesPerDay;
        String contact;
        /**
         * Task id to the coins it pays once per user in taskDone.
         */
        Map<String, Integer> tasks;
        /**
         * Must hold an int "version"; /api/app/update compares the app's version with it.
         */
        JsonObject update;
        /**
         * Each entry needs a string "icon" name, which /api/ad/floating turns into an image URL.
         */
        JsonArray floating;
        List<String> faq;
    }

    static final class Chapter {
        String title, text;
    }

    /**
     * added is parsed as an ISO LocalDate, and both added and updated are sorted as plain strings,
     * so they must be yyyy-MM-dd for string order to match date order.
     */
    static final class Book {
        String id, title, author, category, color, description, added, updated;
        List<String> tags;
        long views;
        double rating;
        boolean completed;
        /**
         * free is the number of leading free chapters, cost the coins per locked chapter before
         * any discount, and discount a percentage taken off while the sale runs.
         */
        int free, cost, discount;
        List<Chapter> chapters;

        /**
         * Takes a 0-based index: with free 3, chapters 0 to 2 are free and 3 onward locked; free
         * at or above the chapter count leaves the whole book free, which is what the limitedFree
         * shelf selects.
         */
        boolean locked(int i) {
            return i >= free;
        }

        /**
         * Chapter ids are 1-based: book "b7" at index 0 gives "b7-1". buy, chapterText and the
         * bought set all identify chapters by this id.
         */
        String uuid(int i) {
            return id + "-" + (i + 1);
        }
    }

    /**
     * num comes from seq and feeds the display name, avatar and invite code; adDay is the epoch
     * day adLeft last refilled on; recharged totals bought coins without bonus and makes userInfo
     * report vip once above 0.
     */
    static final class User {
        int num, signupType, coins, vouchers, adLeft;
        long adDay, recharged;
        String uid, name, email = "", deviceId, fcmId;
        boolean autoLock;
        JsonObject adInfo;
        /**
         * Kept in insertion order; library() reverses it so the newest addition comes first.
         */
        final Set<String> library = new LinkedHashSet<>();
        /**
         * Book id to the last opened 0-based chapter index; touch re-inserts an entry so the most
         * recently read book is always last.
         */
        final Map<String, Integer> history = new LinkedHashMap<>();
        /**
         * Ids (uuid form) of chapters this user paid for.
         */
        final Set<String> bought = new HashSet<>();
        /**
         * Seconds read per book id, summed by readTime.
         */
        final Map<String, Long> readTime = new HashMap<>();
        // award host: coins (award, earned in all), the inviter's code entered, the bound phone, notices
        int award, earned, readNotices;
        String invitedBy, phone;
        boolean push = true;
        JsonObject langConfig;
        /**
         * tasks holds the ids already paid by taskDone; shared keeps book ids in the order first
         * shared, which articles lists back.
         */
        final Set<String> tasks = new HashSet<>(), shared = new LinkedHashSet<>();
        /**
         * earn appends one line per award; /api/award/message reports the notices beyond
         * readNotices as unread.
         */
        final List<String> notices = new ArrayList<>();
    }

    /**
     * pcid "0" marks a top-level comment, any other value is the parent's cid; charid "-1" means
     * the whole book; score holds whole stars as text.
     */
    static final class Comment {
        String cid, bid, uid, name, avatar, content, score, charid, charTitle, pcid;
        long time;
    }

    /**
     * Stored in orders under its purchase token; consumed makes gpConsume credit the coins only
     * once.
     */
    static final class Order {
        String orderId, productId;
        User user;
        boolean consumed;
    }

    /** One request: path without repeated slashes, decoded query, JSON body, caller's token. */
    static final class Req {
        String path, host, token, device, version;
        boolean post;
        Map<String, String> q = new HashMap<>();
        JsonObject in = new JsonObject();
        User user;

        /**
         * A missing parameter reads as "", so callers compare and parse without null checks; toInt
         * on "" falls back to its default.
         */
        String q(String k) {
            String v = q.get(k);
            return v == null ? "" : v;
        }

        /**
         * A missing key or JSON null gives "", a primitive its text (5 gives "5", true gives
         * "true"), and an object or array its JSON text.
         */
        String in(String k) {
            JsonElement e = in.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** homeV4 and the per-category pages carry one shelf per row: json key, homeV4 block title, title elsewhere. */
    private static final String[][] SHELVES = {
            {"trendingNow", "Trending Now", "Trending Now"}, {"bestNovels", "Best Novels", "Best Novels"},
            {"newArrival", "New Arrivals", "New Arrivals"}, {"limitedFree", "Limited Free", "Limited Free"},
            {"dailyUpdates", "Daily Updates", "Daily Updates"}, {"editorPicks", "Editor's Picks", "Editor's Picks"},
            {"topRomance", "Top Romance", "Top Romance"}, {"loveCEO", "Love with CEOs", "Love with CEOs"},
            {"lgbtq", "lgbtq", "LGBTQ+"}, {"readersChoice", "readersChoice", "Readers' Choice"},
            {"romanceBest", "romanceBest", "Best Rated"}, {"completed", "completed", "Completed"},
            {"newReleases", "newReleases", "New Releases"}, {"latestReading", "latestReading", "Latest Reading"},
            {"newcomersBest", "newcomersBest", "Newcomers' Best"}, {"risingStar", "risingStar", "Rising Stars"},
            {"shortStories", "shortStories", "Short Stories"}, {"completedStories", "Completed Stories", "Completed Stories"},
            {"hotWerewolf", "Hot Werewolf", "Hot Werewolf"}};
    /**
     * gpRecharge accepts a purchase only when the body's sign equals the lowercase hex SHA-256 of
     * this prefix followed by the body's uid.
     */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT"; // prefix Sha256Util puts before the uid

    final Data data;
    /**
     * Keeps books.json order; all() copies it, and since List.sort is stable, every shelf breaks
     * ties in that order.
     */
    private final Map<String, Book> books = new LinkedHashMap<>();
    /**
     * Session token to user; several tokens can point at one user, since each social login issues
     * another and none replaces the older one.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * "provider:providerToken" to the user created on its first login.
     */
    private final Map<String, User> accounts = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    /**
     * Purchase token to order, so one Play purchase is recorded once.
     */
    private final Map<String, Order> orders = new HashMap<>();
    private final List<JsonObject> qzOrders = new ArrayList<>(), feedback = new ArrayList<>(), events = new ArrayList<>();
    /**
     * Book id to the seq value of its last opening by any user; the latestReading shelf sorts on
     * it.
     */
    private final Map<String, Long> lastRead = new HashMap<>();
    /**
     * Calls to recommend per bookId, which shift each next answer.
     */
    private final Map<String, Integer> rotation = new HashMap<>();
    /**
     * Flash-sale end in epoch seconds, fixed at start-up.
     */
    private final long saleEnd;
    /**
     * Books added on or after this date count as new (isNew).
     */
    private final LocalDate newSince;
    private final Map<String, String[]> otps = new HashMap<>(); // pinId -> uid, phone, code
    private int seq = 100000;

    /**
     * Reads the catalogue from the classpath; the book, sale and newness state below all depend on
     * it.
     */
    Store() {
        data = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("/stubserver/books.json"), StandardCharsets.UTF_8), Data.class);
        for (Book b : data.books) books.put(b.id, b);
        // With saleHours 48 the sale ends 172800 seconds after start-up; with 0 it is already
        // over, so saleOn is false for every book.
        saleEnd = System.currentTimeMillis() / 1000 + data.saleHours * 3600L;
        // If the newest book was added on day D, anything added on D minus 45 days or later is
        // new. With an empty book list max is empty and get throws, so books.json needs at least
        // one book.
        newSince = data.books.stream().map(b -> LocalDate.parse(b.added)).max(Comparator.naturalOrder()).get().minusDays(45);
    }

    /**
     * Returns the reply for an API path, or null when no route matches.
     */
    JsonElement handle(Req r) {
        // An unknown or missing token leaves user null; each handler then answers in its own
        // not-signed-in form (a 401 under various keys, or unsigned()).
        r.user = r.token == null ? null : tokens.get(r.token);
        String p = r.path;
        // Exact matches come first, so "/api/books/guess-like" reaches guessLike before the
        // "/api/books/" prefix below could take it.
        switch (p) {
            case "/api/login/visitor": return visitor(r);
            case "/api/login/facebook": return social(r, "facebook", r.in("accessToken"));
            case "/api/login/android/google": return social(r, "google", r.in("idToken"));
            // The same path reads the profile on GET and updates it on POST.
            case "/api/user/info": return r.post ? updateInfo(r) : userInfo(r);
            case "/api/push/fullscreen": return fullScreen(r);
            case "/api/user/wallet": return wallet(r);
            case "/api/user/history": return history(r);
            case "/api/user/library": return r.post ? addLibrary(r) : library(r);
            case "/api/user/library/delete-multiple": return removeLibrary(r);
            case "/api/user/library/isInLib":
                return r.user == null ? o("code", 401) : o("code", 200, "isInLib", r.user.library.contains(r.q("bookId")));
            case "/api/user/chapters": return chapters(r);
            case "/api/chapter": return chapterText(r);
            case "/api/buy": return buy(r);
            case "/api/recharge/config": return storeConfig();
            case "/api/gprecharge": return gpRecharge(r);
            case "/api/gpconsume": return gpConsume(r);
            case "/api/sdkrecharge": return sdkRecharge(r);
            case "/api/recharge/addVoucher": return addVoucher(r);
            case "/api/readtime/add": return readTime(r);
            case "/api/feedback/send": return feedback(r);
            // deepCopy keeps the caller's reply apart from the stored config, which every later
            // request reuses.
            case "/api/config/global": return data.globalConfig.deepCopy();
            case "/api/award/user": return r.user == null ? unsigned() : ok(o("uid", r.user.uid, "nickname", r.user.name,
                    "avatar", img(r, "avatar-" + r.user.num), "inviteCode", inviteCode(r.user)));
            case "/api/award/me": return awardMe(r);
            case "/api/award/message": return r.user == null ? unsigned() : ok(o("unReadMsgNum", r.user.notices.size() - r.user.readNotices));
            case "/api/award/task/done": return taskDone(r);
            case "/api/award/invite": return invite(r);
            case "/api/award/articles": return articles(r);
            case "/api/award/articles/share": return shareArticle(r);
            case "/api/otp/send": return otpSend(r);
            case "/api/otp/verify": return otpVerify(r);
            case "/api/feedback/list": return feedbackList(r);
            case "/api/feedback/update": return feedbackUpdate(r);
            // The version is parsed by toInt ("3.2" gives 3, missing gives 0); only a version
            // below the configured one gets the update object, anything else a bare success.
            case "/api/app/update": return toInt(r.version, 0) < data.award.update.get("version").getAsInt()
                    ? ok(data.award.update.deepCopy()) : o("succ", true);
            case "/api/user/push":
                if (r.user == null) return unsigned();
                // sw "1" turns push on; any other value or none turns it off.
                r.user.push = "1".equals(r.q("sw"));
                return o("succ", true);
            case "/api/user/config":
                if (r.user == null) return unsigned();
                // Replaces the whole language config with the four query values, missing ones as
                // "".
                r.user.langConfig = o("lang", r.q("lang"), "contentLang", r.q("contentLang"), "langType", r.q("langType"), "net", r.q("net"));
                return o("succ", true);
            case "/api/ad/floating":
                // Works on a copy because the icon names are rewritten into full image URLs;
                // changing the stored entries would prefix the host again on every call.
                JsonArray entries = data.award.floating.deepCopy();
                for (JsonElement e : entries) e.getAsJsonObject().addProperty("icon", img(r, e.getAsJsonObject().get("icon").getAsString()));
                return ok(entries);
            case "/api/ad/roz": return rozAds(r);
            case "/api/ad/events":
            case "/api/user/event-tracking":
                // Both tracking paths store the raw body with the caller's uid (left out when
                // signed out) and answer a bare 1.
                events.add(o("uid", r.user == null ? null : r.user.uid, "event", r.in));
                return new JsonPrimitive(1);
            case "/api/home/banners": return banners(r);
            case "/api/home":
            case "/api/homeV4": return homeV4(r);
            case "/api/homeRomance": return homePage(r, "romance");
            case "/api/homeNew": return homePage(r, "new");
            case "/api/homeWolf": return homePage(r, "werewolf");
            case "/api/home/recommend": return recommend(r);
            case "/api/books/guess-like": return guessLike(r);
            // The top ten most viewed books, paged by page().
            case "/api/home/top-10": return page(r, limit(shelf("trendingNow", all()), 10));
            case "/api/home/flash-sale": return page(r, shelf("flash-sale", all()));
            case "/api/home/tag": return page(r, shelf("tag:" + r.q("name"), all()));
            case "/rozcomment/user/pageBookComment": return pageComments(r);
            case "/rozcomment/user/queryInsertBookAndChapterComment": return submitComment(r);
            case "/rozcomment/user/delComments": return deleteComment(r);
            default:
        }
        // "/api/books/" is 11 characters, so "/api/books/b7" looks up "b7"; an unknown id reaches
        // bookInfo as null and gets 404.
        if (p.startsWith("/api/books/")) return bookInfo(r, books.get(p.substring(11)));
        // Everything after the 12-character "/api/search/" is the search key.
        if (p.startsWith("/api/search/")) return search(r, p.substring(12));
        // The rest of the path after "/api/home/section/" is the shelf key and the scope query
        // narrows the pool; an unknown key gives an empty page.
        if (p.startsWith("/api/home/section/")) return page(r, shelf(p.substring(18), scope(r.q("scope"))));
        return null;
    }

    /** The full-screen push (award host's answer form): the latest updated ongoing book, with its cover. */
    private JsonObject fullScreen(Req r) {
        // At most one push, the first dailyUpdates book (ongoing, latest updated); with every book
        // completed the data array is empty.
        JsonArray pushes = new JsonArray();
        for (Book b : limit(shelf("dailyUpdates", all()), 1)) {
            pushes.add(o("atype", "1", "title", "New chapter: " + b.title, "order", "1", "img", img(r, b.id),
                    "sroute", "/novel/activity/detailsactivity", "sourceId", b.id, "tids", b.id));
        }
        return o("succ", true, "data", pushes);
    }

    /** The house ads (books.json "rozAds"), each with its banner picture and landing page on this host. */
    private JsonArray rozAds(Req r) {
        JsonArray out = new JsonArray();
        // Each ad needs a numeric "adId" and a "landing" path; the copy drops "landing" and
        // carries the full URL as landingUrl instead.
        for (JsonElement e : data.rozAds) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("imgUrl", img(r, "banner-roz-" + ad.get("adId").getAsLong()));
            ad.addProperty("landingUrl", r.host + ad.remove("landing").getAsString());
            out.add(ad);
        }
        return out;
    }

    // ---- accounts ----

    private User newUser(Req r, int signupType) {
        // num and uid identify the user: num is small and shown, uid is 32 hex characters (a
        // random UUID without dashes).
        User u = new User();
        u.num = ++seq;
        u.uid = UUID.randomUUID().toString().replace("-", "");
        u.name = "Reader " + u.num;
        u.deviceId = r.device;
        // signupType 0 for a visitor, 1 for Google and 2 for the other social login (see social).
        u.signupType = signupType;
        return u;
    }

    /**
     * Each call adds another "tk" plus 32 hex token for the user; earlier tokens stay valid.
     */
    private String issue(User u) {
        String t = "tk" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private JsonObject userJson(Req r, User u) {
        return o("id", u.num, "uuid", u.uid, "name", u.name, "avatar", img(r, "avatar-" + u.num), "email", u.email,
                "device_id", u.deviceId, "signupType", u.signupType);
    }

    /**
     * Every call creates a new user, so a visitor who logs in again gets a fresh empty account.
     */
    private JsonObject visitor(Req r) {
        User u = newUser(r, 0);
        return o("succ", true, "token", issue(u), "user", userJson(r, u));
    }

    /** Same provider token → same account → same user; every login issues a fresh session token. */
    private JsonObject social(Req r, String provider, String providerToken) {
        // An empty provider token fails before any user is created.
        if (providerToken.isEmpty()) return o("success", false, "message", "Missing " + provider + " token");
        // A deviceId in the body replaces the device header, but it only reaches a user created by
        // this call.
        if (!r.in("deviceId").isEmpty()) r.device = r.in("deviceId");
        // The first login with a provider token creates the user; later ones with the same token
        // return that user, with library, coins and history intact.
        User u = accounts.computeIfAbsent(provider + ":" + providerToken, k -> newUser(r, provider.equals("google") ? 1 : 2));
        JsonObject user = userJson(r, u);
        user.addProperty("token", issue(u));
        return o("success", true, "message", "Login successful", "user", user);
    }

    /**
     * Refills lazily on the first call of a new server-local day: with 5 per day and 3 used
     * yesterday, today's first call resets to 5.
     */
    private int adLeft(User u) {
        long today = LocalDate.now().toEpochDay();
        if (u.adDay != today) {
            u.adDay = today;
            u.adLeft = data.adRewardsPerDay;
        }
        return u.adLeft;
    }

    private JsonObject userInfo(Req r) {
        User u = r.user;
        // Fields are reused: id carries 401 when signed out; otherwise name holds the uid, title
        // the display name, and chapter.index the ad rewards left today.
        if (u == null) return o("id", 401);
        return o("id", u.num, "name", u.uid, "title", u.name, "cover", img(r, "avatar-" + u.num), "vip", u.recharged > 0,
                "chapter", o("index", adLeft(u), "name", "+" + data.adRewardVouchers + " vouchers", "url", ""),
                "status", o("online", true));
    }

    /**
     * Changes only the keys present in the body; count is 200 if any changed and 400 if none did.
     * A present adid replaces the whole adInfo, missing channel or book becoming "".
     */
    private JsonObject updateInfo(Req r) {
        User u = r.user;
        if (u == null) return o("count", 401, "enabled", false);
        boolean changed = false;
        if (r.in.has("fcmid")) {
            u.fcmId = r.in("fcmid");
            changed = true;
        }
        if (r.in.has("adid")) {
            u.adInfo = o("adid", r.in("adid"), "adchannel", r.in("adchannel"), "adbook", r.in("adbook"));
            changed = true;
        }
        if (r.in.has("auto_lock")) {
            u.autoLock = "1".equals(r.in("auto_lock"));
            changed = true;
        }
        return o("count", changed ? 200 : 400, "enabled", changed);
    }

    /**
     * total carries the status; min and balance hold coins, max the vouchers, all as text.
     */
    private JsonObject wallet(Req r) {
        User u = r.user;
        if (u == null) return o("total", 401);
        return o("total", 200, "min", String.valueOf(u.coins), "max", String.valueOf(u.vouchers), "balance", String.valueOf(u.coins));
    }

    // ---- award host ----

    private static JsonObject ok(JsonElement data) {
        return o("succ", true, "data", data);
    }

    private static JsonObject unsigned() {
        return o("succ", false, "msg", "Please log in");
    }

    /**
     * num 100003 gives "GC100003"; invite compares codes ignoring case.
     */
    private static String inviteCode(User u) {
        return "GC" + u.num;
    }

    /**
     * award is the spendable balance and earned the lifetime total, so both grow together; each
     * call adds one notice.
     */
    private void earn(User u, int coins, String why) {
        u.award += coins;
        u.earned += coins;
        u.notices.add("+" + coins + " coins: " + why);
    }

    /**
     * 250 coins at coinToRs 100 give "2.50"; Locale.US keeps a dot as decimal separator.
     */
    private String rupees(int coins) {
        return String.format(Locale.US, "%.2f", coins / (double) data.award.coinToRs);
    }

    private JsonObject awardMe(Req r) {
        User u = r.user;
        if (u == null) return unsigned();
        // isFeedBackMsg is 1 once any of this user's stored feedback carries a "reply" key.
        boolean answered = feedback.stream().anyMatch(f -> u.uid.equals(f.get("uid").getAsString()) && f.has("reply"));
        // The grade moves every 1000 earned coins: earned 2350 gives curGrade 3 and curValue 350.
        return ok(o("contact", data.award.contact, "isFeedBackMsg", answered ? 1 : 0, "user", o("nickname", u.name),
                "userAsset", o("reward", rupees(u.award), "score", String.valueOf(u.award), "totalIncome", rupees(u.earned),
                        "todayScore", "0", "coinToRs", data.award.coinToRs),
                "checkInDto", o("isCheckIn", 0, "coin", data.award.checkInCoins),
                "userGradeInfo", o("curGrade", u.earned / 1000 + 1, "curValue", u.earned % 1000, "needValue", 1000)));
    }

    /** A task's coins, once per user. */
    private JsonObject taskDone(Req r) {
        User u = r.user;
        if (u == null) return unsigned();
        Integer coins = data.award.tasks.get(r.q("taskId"));
        // A task id not in books.json pays nothing and is not recorded.
        if (coins == null) return o("succ", false, "msg", "Unknown task");
        // Set.add is false on a repeat, so a second completion answers success with coin 0.
        if (!u.tasks.add(r.q("taskId"))) return ok(o("taskId", r.q("taskId"), "coin", 0, "msg", "Task already done"));
        earn(u, coins, "task " + r.q("taskId"));
        return ok(o("taskId", r.q("taskId"), "coin", coins, "msg", "Task done"));
    }

    /** The inviter's code, entered once per user; not the user's own. Both get coins. */
    private JsonObject invite(Req r) {
        User u = r.user;
        if (u == null) return unsigned();
        if (u.invitedBy != null) return o("succ", false, "msg", "You have already entered an invite code");
        // The inviter is searched among users holding a session token, compared after trimming and
        // ignoring case: "gc100003 " matches GC100003.
        User inviter = tokens.values().stream().filter(x -> inviteCode(x).equalsIgnoreCase(r.q("inviteCode").trim())).findFirst().orElse(null);
        if (inviter == null) return o("succ", false, "msg", "Unknown invite code");
        if (inviter == u) return o("succ", false, "msg", "That is your own invite code");
        // Set before paying, so any later invite call stops at the check above.
        u.invitedBy = inviteCode(inviter);
        earn(u, data.award.inviteCoins, "invite code " + u.invitedBy);
        earn(inviter, data.award.inviterCoins, u.name + " joined with your code");
        return ok(o("taskPopupDTO", o("title", "Invite code", "desc", "Welcome gift", "coin", data.award.inviteCoins)));
    }

    /** Today's articles (books, a few chosen by the date) or the ones the user shared. */
    private JsonObject articles(Req r) {
        User u = r.user;
        if (u == null) return unsigned();
        List<Book> all = all(), l = new ArrayList<>();
        // Boolean.parseBoolean takes "true" in any case; anything else lists the user's shared
        // articles.
        if (Boolean.parseBoolean(r.q("today"))) {
            int day = LocalDate.now().getDayOfYear();
            // With 10 books, articlesPerDay 3 and day 45 of the year this picks indexes 5, 6, 7;
            // on day 9 it wraps to 9, 0, 1, so the pick changes daily.
            for (int i = 0; i < Math.min(data.award.articlesPerDay, all.size()); i++) l.add(all.get((day + i) % all.size()));
        } else {
            for (String id : u.shared) l.add(books.get(id));
        }
        JsonArray a = new JsonArray();
        for (Book b : l) a.add(o("id", b.id, "title", b.title, "url", r.host + "web/book/detail?bookId=" + b.id));
        return ok(a);
    }

    private JsonObject shareArticle(Req r) {
        User u = r.user;
        if (u == null) return unsigned();
        if (!books.containsKey(r.q("id"))) return o("succ", false, "msg", "Unknown article");
        // Only the first share of a book pays; a repeat answers coin 0.
        boolean first = u.shared.add(r.q("id"));
        if (first) earn(u, data.award.shareCoins, "shared " + books.get(r.q("id")).title);
        return ok(o("taskId", "share", "coin", first ? data.award.shareCoins : 0));
    }

    /** Sends a code to the phone (it stays on the server: peek("otp:<pinId>")). */
    private JsonObject otpSend(Req r) {
        if (r.user == null) return o("smsStatus", "NOT_LOGGED_IN");
        // Spaces and dashes are stripped before the check: "+12 3456-7890" becomes "+1234567890",
        // ten digits, which passes.
        String phone = r.q("phone").replaceAll("[\\s-]", "");
        if (!phone.matches("\\+?\\d{8,15}")) return o("smsStatus", "INVALID_NUMBER");
        // Six digits zero-padded, so 4207 gives "004207"; the pin id takes the next seq.
        String pinId = "pin" + ++seq, code = String.format(Locale.US, "%06d", new java.util.Random().nextInt(1_000_000));
        // Bound to the sending user's uid, so another user can't verify it.
        otps.put(pinId, new String[]{r.user.uid, phone, code});
        return o("smsStatus", "MESSAGE_SENT", "pinId", pinId);
    }

    /** A code is right once: for its pin, sent to this user; the phone is then the user's. */
    private JsonObject otpVerify(Req r) {
        String[] otp = otps.get(r.q("pinId"));
        // An unknown pin, another user or a wrong code all give false and keep the pin, so the
        // user can retry.
        if (r.user == null || otp == null || !otp[0].equals(r.user.uid) || !otp[2].equals(r.q("code"))) return o("verified", false);
        // Removing the pin makes the right code work only once.
        otps.remove(r.q("pinId"));
        r.user.phone = otp[1];
        // The number is returned without its plus sign.
        return o("verified", true, "msisdn", otp[1].replace("+", ""));
    }

    private JsonObject feedbackList(Req r) {
        if (r.user == null) return unsigned();
        JsonArray a = new JsonArray();
        // Feedback comes from two forms: /api/feedback/send stores "description",
        // /api/feedback/update stores "content"; this shows whichever is there.
        for (JsonObject f : feedback) {
            if (!r.user.uid.equals(f.get("uid").getAsString())) continue;
            a.add(o("type", f.get("type"), "content", f.has("content") ? f.get("content") : f.get("description"),
                    "reply", f.get("reply"), "time", f.get("time")));
        }
        return ok(a);
    }

    private JsonObject feedbackUpdate(Req r) {
        if (r.user == null) return unsigned();
        if (r.q("content").trim().isEmpty()) return o("succ", false, "msg", "Please write your feedback");
        feedback.add(o("uid", r.user.uid, "type", r.q("type"), "content", r.q("content"), "lang", r.q("lang"),
                "time", System.currentTimeMillis() / 1000));
        return o("succ", true);
    }

    // ---- library and history ----

    private void touch(User u, Book b, int pos) {
        // Removing before putting moves the book to the end of the LinkedHashMap, so history order
        // stays most recent last.
        u.history.remove(b.id);
        u.history.put(b.id, pos);
        // The stamp comes from seq, so it orders openings across all users, not by time.
        lastRead.put(b.id, (long) ++seq);
    }

    /** History items as MeNovelFragment/ReadHistoryAdapter read them: id = book id, title, wordCount = chapter, cover = cover url. */
    private JsonObject history(Req r) {
        User u = r.user;
        if (u == null) return o("total", 401);
        JsonArray items = new JsonArray();
        List<String> ids = new ArrayList<>(u.history.keySet());
        // Reversed so the most recently read book comes first.
        Collections.reverse(ids);
        for (String id : ids) {
            Book b = books.get(id);
            // wordCount carries the saved 0-based chapter index.
            items.add(o("id", b.id, "title", b.title, "wordCount", u.history.get(id), "cover", img(r, b.id)));
        }
        return o("total", items.size(), "items", items);
    }

    /**
     * Cards carry the named fields syncDBLibrary reads (bookTitle, bookCover, ...) and the same values in
     * the slots HomeLibraryAdapter shows (description = title, cover = last chapter, author = cover url,
     * subtitle = read chapter, spanSize = chapter count, selected = recommended, expanded = updated).
     */
    private JsonObject card(Req r, User u, Book b) {
        int n = b.chapters.size();
        // The saved 0-based index plus one, a 1-based chapter number; a book never opened gives
        // "1".
        String read = String.valueOf(u.history.getOrDefault(b.id, 0) + 1);
        String last = b.chapters.get(n - 1).title;
        // For a book of 10 chapters last read at index 7 and not completed, update is true; at
        // index 9, or once completed, it is false. Books never read are recommended instead.
        boolean recommend = !u.history.containsKey(b.id), update = !recommend && !b.completed && u.history.get(b.id) < n - 1;
        return o("id", b.id, "bookTitle", b.title, "bookCover", img(r, b.id), "lastChapter", last, "readChapter", read,
                "chaptersCount", n, "isRecommend", recommend, "updated", b.updated, "isUpdate", update,
                "name", b.title, "description", b.title, "cover", last, "author", img(r, b.id), "subtitle", read,
                "spanSize", n, "selected", recommend, "expanded", update);
    }

    private JsonObject library(Req r) {
        User u = r.user;
        if (u == null) return o("count", 401);
        JsonArray items = new JsonArray(), tags = new JsonArray();
        List<String> ids = new ArrayList<>(u.library);
        Collections.reverse(ids);
        for (String id : ids) items.add(card(r, u, books.get(id)));
        // Suggestions: up to six of the most viewed books not yet in the library.
        for (Book b : limit(shelf("trendingNow", filter(all(), b -> !u.library.contains(b.id))), 6)) {
            tags.add(o("label", img(r, b.id), "value", b.title, "extra", b.author, "bookId", b.id));
        }
        return o("count", items.size(), "items", items, "tags", tags);
    }

    private JsonObject addLibrary(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401, "success", false, "message", "Please log in");
        Book b = books.get(r.in("bookId"));
        if (b == null) return o("code", 404, "success", false, "message", "Book not found");
        // A book already there is reported with code 4002 and the set is unchanged.
        if (!u.library.add(b.id)) return o("code", 4002, "success", false, "message", "Already in your library");
        return o("code", 200, "success", true, "message", "Added to library");
    }

    private JsonObject removeLibrary(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401, "success", false);
        JsonElement list = r.in.get("list");
        // A missing, non-array or empty list is refused before anything changes.
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            return o("code", 400, "success", false, "message", "Nothing selected");
        }
        int removed = 0;
        // Ids not in the library are skipped and not counted, so the message gives the real number
        // removed.
        for (JsonElement e : list.getAsJsonArray()) removed += u.library.remove(e.getAsString()) ? 1 : 0;
        return o("code", 200, "success", true, "message", "Removed " + removed + " book(s)");
    }

    // ---- books and chapters ----

    private boolean saleOn(Book b) {
        // Needs both a discount and the sale window; once saleEnd passes, every book drops back to
        // full price.
        return b.discount > 0 && System.currentTimeMillis() / 1000 < saleEnd;
    }

    private int cost(Book b) {
        // Cost 30 at 20% off gives 30*80/100 = 24; integer division rounds down, so 25 at 30% off
        // gives 17.
        return saleOn(b) ? b.cost * (100 - b.discount) / 100 : b.cost;
    }

    private static int words(String s) {
        // Counts whitespace-separated runs; an empty or blank text still counts as 1, because
        // splitting "" yields one empty string.
        return s.trim().split("\\s+").length;
    }

    private boolean isNew(Book b) {
        return !LocalDate.parse(b.added).isBefore(newSince);
    }

    private String ftag(Book b) {
        // Checked in this order: sale, completed, new, top three by views; a book matching none
        // gets null, which o leaves out.
        if (saleOn(b)) return "-" + b.discount + "%";
        if (b.completed) return "Completed";
        if (isNew(b)) return "New";
        return shelf("trendingNow", all()).indexOf(b) < 3 ? "Hot" : null;
    }

    /** A book in list form; snake_case for the hand-parsed lists, camelCase for the Gson-mapped beans. */
    private JsonObject book(Req r, Book b) {
        // Each value is sent under both key styles; null ftag or discountDesc are omitted by o.
        return o("book_id", b.id, "bookId", b.id, "title", b.title, "author_name", b.author, "authorName", b.author,
                "cover", img(r, b.id), "category", b.category, "description", b.description, "view_count", b.views,
                "viewCount", b.views, "flag", b.completed ? 1 : 0, "ftag", ftag(b), "last_update_time", b.updated,
                "lastUpdateTime", b.updated, "discountDesc", saleOn(b) ? b.discount + "% OFF" : null);
    }

    private JsonArray books(Req r, List<Book> l) {
        JsonArray a = new JsonArray();
        for (Book b : l) a.add(book(r, b));
        return a;
    }

    private JsonObject bookInfo(Req r, Book b) {
        if (b == null) return o("code", 404, "message", "Book not found");
        // The reader asks for book info with its token as channel: that opens the book for this user.
        if (r.user != null && r.token.equals(r.q("channel"))) touch(r.user, b, r.user.history.getOrDefault(b.id, 0));
        int n = b.chapters.size();
        // trial_chapter is capped at the chapter count and charge_type is 1 when at least one
        // chapter is locked; word_count sums words() over all chapters.
        return o("code", 200, "uuid", b.id, "title", b.title, "description", b.description, "category", b.category,
                "announcement", b.completed ? "Completed" : "Updated " + b.updated, "cover", img(r, b.id),
                "tags", b.tags.stream().map(t -> "#" + t).collect(Collectors.joining(",")), "chapter_count", n,
                "current_chapter_count", n, "view_count", b.views, "flag", b.completed ? 1 : 0, "flag_off", 0,
                "author", b.author, "word_count", b.chapters.stream().mapToInt(c -> words(c.text)).sum(),
                "trial_chapter", Math.min(b.free, n), "channel", r.q("channel"), "charge_type", b.free < n ? 1 : 0,
                "rating", b.rating);
    }

    /** Chapter list; lock 0 = free, 1 = locked, 2 = bought by this user. */
    private JsonObject chapters(Req r) {
        Book b = books.get(r.q("bookId"));
        if (b == null) return o("code", 404, "message", "Book not found");
        JsonArray items = new JsonArray();
        for (int i = 0; i < b.chapters.size(); i++) {
            Chapter c = b.chapters.get(i);
            // A free chapter is 0 whatever was bought; a locked one is 2 only for a signed-in user
            // who bought it.
            int lock = !b.locked(i) ? 0 : r.user != null && r.user.bought.contains(b.uuid(i)) ? 2 : 1;
            // Locked chapters show the current price, so during the sale the discounted one.
            items.add(o("lock", lock, "cost", b.locked(i) ? cost(b) : 0, "chapter_index", i + 1, "content_len", c.text.length(),
                    "uuid", b.uuid(i), "title", c.title, "word_count", words(c.text)));
        }
        int n = b.chapters.size();
        return o("code", 200, "book_id", b.id, "title", b.title, "author_name", b.author, "cover", img(r, b.id),
                "chapter_count", n, "trial_chapter", Math.min(b.free, n), "charge_type", b.free < n ? 1 : 0,
                "auto_lock", r.user != null && r.user.autoLock, "items", items);
    }

    /** Chapter text by chapterId (uuid) or 0-based index; a locked chapter only for a user who bought it. */
    private JsonObject chapterText(Req r) {
        Book b = books.get(r.q("bookId"));
        int i = -1;
        if (b != null) {
            // Scans every chapter; an id that matches none leaves i at -1.
            for (int k = 0; k < b.chapters.size(); k++) if (b.uuid(k).equals(r.q("chapterId"))) i = k;
            // The 0-based index is used only when no chapterId was sent, so an unknown non-empty
            // chapterId gives 404; index "2.9" reads as 2.
            if (i < 0 && r.q("chapterId").isEmpty()) i = toInt(r.q("index"), -1);
        }
        if (b == null || i < 0 || i >= b.chapters.size()) return o("code", 404, "message", "Chapter not found");
        boolean bought = r.user != null && r.user.bought.contains(b.uuid(i));
        if (b.locked(i) && !bought) {
            // A locked, unbought chapter answers 402 with its current price and id, so the caller
            // can buy it.
            return o("code", 402, "message", "This chapter is locked", "lock", 1, "cost", cost(b), "chapterId", b.uuid(i), "index", i);
        }
        // Only chapters actually served are recorded in history and lastRead.
        if (r.user != null) touch(r.user, b, i);
        Chapter c = b.chapters.get(i);
        // lock 2 marks a locked chapter this user bought.
        return o("code", 200, "bookId", b.id, "index", i, "chapterId", b.uuid(i), "title", c.title, "content", c.text,
                "lock", b.locked(i) ? 2 : 0);
    }

    /** Unlocks chapters, spending vouchers first, then coins. */
    private JsonObject buy(Req r) {
        User u = r.user;
        if (u == null) return o("level", 401, "vip", false);
        Book b = books.get(r.in("bookId"));
        JsonElement list = r.in.get("chapterList");
        if (b == null || list == null || !list.isJsonArray()) return o("level", 404, "vip", false, "name", "Book not found");
        List<String> toBuy = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            // Searches from the last chapter down; an id matching none ends at -1.
            int i = b.chapters.size() - 1;
            while (i >= 0 && !b.uuid(i).equals(e.getAsString())) i--;
            // Any unknown id rejects the whole request before anything is spent.
            if (i < 0) return o("level", 404, "vip", false, "name", "Chapter not found");
            // Free chapters, ones already bought and ids repeated in the request are not charged.
            if (b.locked(i) && !u.bought.contains(b.uuid(i)) && !toBuy.contains(b.uuid(i))) toBuy.add(b.uuid(i));
        }
        // Three chapters at a sale cost of 24 total 72; with 50 vouchers and 40 coins, 50 vouchers
        // and then 22 coins are spent, leaving 0 vouchers and 18 coins.
        int total = toBuy.size() * cost(b);
        // All or nothing: short of the total, nothing is bought or spent.
        if (total > u.coins + u.vouchers) {
            return o("level", 4001, "vip", false, "name", "Insufficient Balance!", "score", u.coins, "rank", u.vouchers);
        }
        int fromVouchers = Math.min(u.vouchers, total);
        u.vouchers -= fromVouchers;
        u.coins -= total - fromVouchers;
        u.bought.addAll(toBuy);
        // score and rank reuse fields for the new coin and voucher balances; avatar carries a
        // receipt id from seq.
        return o("level", 200, "vip", true, "score", u.coins, "rank", u.vouchers, "avatar", "B" + ++seq,
                "name", "Unlocked " + toBuy.size() + " chapter(s)");
    }

    // ---- store ----

    /** Store items in the fields StoreGpAdapter reads: title = coins, description/lastChapter = bonus, author "2" = best, cover/tags/rating/updateTime = USD/INR/IDR/PHP. */
    private JsonObject storeConfig() {
        JsonArray items = new JsonArray();
        // Keeps books.json order; the best flag travels as author "2".
        for (Pack p : data.packages) {
            items.add(o("id", String.valueOf(p.id), "title", String.valueOf(p.coins), "author", p.best ? "2" : "1",
                    "description", String.valueOf(p.bonus), "lastChapter", String.valueOf(p.bonus), "finished", true,
                    "cover", p.usd, "tags", p.inr, "rating", p.idr, "updateTime", p.php));
        }
        return o("keyword", data.currency, "items", items);
    }

    private JsonObject gpRecharge(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401);
        // Checked before the purchase token, so a bad sign never stores an order.
        if (!sha256(SIGN_SALT + r.in("uid")).equals(r.in("sign"))) return o("code", 403, "message", "Bad sign");
        String token = r.in("purchaseToken");
        Pack p = data.packages.stream().filter(x -> x.productId().equals(r.in("productId"))).findFirst().orElse(null);
        if (p == null || token.isEmpty()) return o("code", 404, "message", "Unknown product or purchase");
        Order old = orders.get(token);
        // Repeating the call with the same token returns the stored order id to its owner; another
        // user gets 409.
        if (old != null) return old.user == u ? o("code", 200, "orderId", old.orderId) : o("code", 409, "message", "Purchase belongs to another user");
        Order n = new Order();
        // The Play order id from the body, or a generated "GP" id when it is missing.
        n.orderId = r.in("orderId").isEmpty() ? "GP" + ++seq : r.in("orderId");
        n.productId = p.productId();
        n.user = u;
        orders.put(token, n);
        return o("code", 200, "orderId", n.orderId);
    }

    /** Credits the order's coins once; a token already credited answers 200 again without crediting. */
    private JsonObject gpConsume(Req r) {
        User u = r.user;
        if (u == null) return o("count", 401);
        Order order = orders.get(r.in("purchaseToken"));
        if (order == null) return o("count", 404, "message", "Unknown purchase");
        if (order.user != u) return o("count", 403, "message", "Purchase belongs to another user");
        // Credits coins plus bonus to the balance but only the base coins to recharged: a 500 + 50
        // package adds 550 coins and 500 to recharged.
        if (!order.consumed) {
            order.consumed = true;
            // The order's product id was taken from a package in gpRecharge, so this lookup finds
            // it while the package list is the one loaded at start-up.
            Pack p = data.packages.stream().filter(x -> x.productId().equals(order.productId)).findFirst().get();
            u.coins += p.coins + p.bonus;
            u.recharged += p.coins;
        }
        return o("count", 200, "coins", u.coins);
    }

    /** Local-currency order (id = package id + 2021); the payment SDK that would complete it is not served. */
    private JsonObject sdkRecharge(Req r) {
        User u = r.user;
        // The body's id minus 2021 is the package id: "2024" picks package 3; a missing id gives
        // -2021, which matches none.
        int id = toInt(r.in("id"), 0) - 2021;
        Pack p = data.packages.stream().filter(x -> x.id == id).findFirst().orElse(null);
        String cur = r.in("currency");
        // Only INR, IDR and PHP have a price here; USD or any other currency makes the request
        // invalid.
        String price = p == null ? null : cur.equals("INR") ? p.inr : cur.equals("IDR") ? p.idr : cur.equals("PHP") ? p.php : null;
        if (u == null || price == null) return o("valid", false);
        JsonObject info = o("id", "QZ" + ++seq, "label", cur + " " + price, "currency", cur, "amount", price,
                "coins", p.coins + p.bonus, "productId", p.productId());
        // The order is recorded with the caller's uid; no coins are credited here.
        qzOrders.add(o("uid", u.uid, "order", info));
        return o("valid", true, "info", info);
    }

    private JsonObject addVoucher(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401, "success", false);
        // Only reward type "4" pays vouchers.
        if (!"4".equals(r.in("atype"))) return o("code", 400, "success", false, "message", "Unknown reward");
        // adLeft refills the daily count first, so the first reward of a new day passes even after
        // yesterday's were used up.
        if (adLeft(u) <= 0) return o("code", 4003, "success", false, "message", "No more rewards today");
        u.adLeft--;
        u.vouchers += data.adRewardVouchers;
        return o("code", 200, "success", true, "message", "+" + data.adRewardVouchers + " vouchers");
    }

    private JsonObject readTime(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401, "success", false);
        // toInt truncates ("12.7" gives 12) and gives -1 for unreadable text, which is then
        // refused together with negative values.
        long secs = toInt(r.in("readTime"), -1);
        if (!books.containsKey(r.in("bookId")) || secs < 0) return o("code", 400, "success", false, "message", "Bad read time");
        // Repeated reports for a book add up.
        u.readTime.merge(r.in("bookId"), secs, Long::sum);
        return o("code", 200, "success", true);
    }

    private JsonObject feedback(Req r) {
        User u = r.user;
        if (u == null) return o("code", 401, "success", false);
        // Needs a category, a non-blank description and an email containing "@"; otherwise nothing
        // is stored.
        if (r.in("type").isEmpty() || r.in("description").trim().isEmpty() || !r.in("email").contains("@")) {
            return o("code", 400, "success", false, "message", "Please give a category, a description and a valid email");
        }
        // The whole body is kept, with uid and time written over any the body carried.
        JsonObject f = r.in.deepCopy();
        f.addProperty("uid", u.uid);
        f.addProperty("time", System.currentTimeMillis() / 1000);
        feedback.add(f);
        return o("code", 200, "success", true, "message", "Thanks for your feedback!");
    }

    // ---- home, lists, search ----

    private List<Book> all() {
        // A fresh list each call, so sorting or rotating it never disturbs the books map.
        return new ArrayList<>(books.values());
    }

    private static List<Book> filter(List<Book> l, Predicate<Book> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static List<Book> limit(List<Book> l, int n) {
        // Copies the sublist, so later sorting or rotating of the result can't write back into the
        // source list.
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    /**
     * "all", an empty scope or any unknown one gives every book.
     */
    private List<Book> scope(String scope) {
        switch (scope) {
            case "romance": return filter(all(), b -> b.category.equals("Romance"));
            case "werewolf": return filter(all(), b -> b.category.equals("Werewolf"));
            case "new": return filter(all(), this::isNew);
            default: return all();
        }
    }

    private double commentAvg(String bid) {
        // Averages the top-level comments of the book; with none it is 0.
        return comments.stream().filter(c -> c.bid.equals(bid) && c.pcid.equals("0")).mapToDouble(c -> toFloat(c.score)).average().orElse(0);
    }

    /** The books of one shelf (or "flash-sale", "tag:<name>"), computed from the pool. */
    List<Book> shelf(String key, List<Book> pool) {
        // Negated keys sort highest views or rating first.
        Comparator<Book> views = Comparator.comparingLong(b -> -b.views), rating = Comparator.comparingDouble(b -> -b.rating);
        Comparator<Book> added = Comparator.comparing((Book b) -> b.added).reversed(), updated = Comparator.comparing((Book b) -> b.updated).reversed();
        // The upper median of the views: for views 10, 20, 30, 40 it takes index 2, 30, and
        // risingStar keeps the books under it (10 and 20).
        long median = pool.isEmpty() ? 0 : pool.stream().mapToLong(b -> b.views).sorted().toArray()[pool.size() / 2];
        // Sorted on a copy so the pool passed in keeps its order.
        List<Book> l = new ArrayList<>(pool);
        switch (key) {
            case "trendingNow": l.sort(views); break;
            case "bestNovels": case "romanceBest": l.sort(rating); break;
            case "newArrival": case "newReleases": l.sort(added); break;
            case "limitedFree": l = filter(l, b -> b.free >= b.chapters.size()); l.sort(views); break;
            case "dailyUpdates": l = filter(l, b -> !b.completed); l.sort(updated); break;
            case "editorPicks": l = filter(l, b -> b.rating >= 4.5); l.sort(updated); break;
            // false sorts before true, so Romance books come first by views, then the rest by
            // views; no book is dropped.
            case "topRomance": l.sort(Comparator.comparing((Book b) -> !b.category.equals("Romance")).thenComparing(views)); break;
            case "loveCEO": l = filter(l, b -> b.tags.contains("CEO") || b.tags.contains("Billionaire")); l.sort(views); break;
            case "lgbtq": l = filter(l, b -> b.tags.contains("LGBTQ")); l.sort(views); break;
            // Books with no comments average 0 and end up after rated ones, ordered by views.
            case "readersChoice": l.sort(Comparator.comparingDouble((Book b) -> -commentAvg(b.id)).thenComparing(views)); break;
            case "completed": l = filter(l, b -> b.completed); l.sort(views); break;
            case "completedStories": l = filter(l, b -> b.completed); l.sort(rating); break;
            // Books opened by anyone come first, most recent stamp first; never-opened ones stay
            // at 0 and follow, latest updated first.
            case "latestReading": l.sort(Comparator.comparingLong((Book b) -> -lastRead.getOrDefault(b.id, 0L)).thenComparing(updated)); break;
            case "newcomersBest": l = filter(l, this::isNew); l.sort(rating); break;
            case "risingStar": l = filter(l, b -> b.views < median); l.sort(rating); break;
            case "shortStories": l = filter(l, b -> b.chapters.size() <= 3); l.sort(views); break;
            case "hotWerewolf": l = filter(l, b -> b.category.equals("Werewolf")); l.sort(views); break;
            case "flash-sale": l = filter(l, this::saleOn); l.sort(views); break;
            default:
                // An unknown key yields an empty list, so a wrong section shows an empty page.
                if (!key.startsWith("tag:")) return Collections.emptyList();
                // A tag must match exactly, case included.
                l = filter(l, b -> b.tags.contains(key.substring(4)));
                l.sort(views);
        }
        return l;
    }

    private static String sectionUrl(String key, String scope) {
        // Trending over all books links to the top-10 route, which caps at ten; every other shelf
        // links to its section page in the same scope.
        return key.equals("trendingNow") && scope.equals("all") ? "/api/home/top-10" : "/api/home/section/" + key + "?scope=" + scope;
    }

    private JsonArray tags(List<Book> pool) {
        // Counts each tag once per book carrying it; the top eight by count, ties alphabetical,
        // with the first three marked hot. Only spaces are encoded in the URL.
        Map<String, Long> count = pool.stream().flatMap(b -> b.tags.stream()).collect(Collectors.groupingBy(t -> t, Collectors.counting()));
        List<String> top = count.keySet().stream().sorted(Comparator.comparingLong((String t) -> -count.get(t)).thenComparing(t -> t))
                .limit(8).collect(Collectors.toList());
        JsonArray a = new JsonArray();
        for (int i = 0; i < top.size(); i++) {
            a.add(o("name", top.get(i), "url", "/api/home/tag?name=" + top.get(i).replace(" ", "%20"), "hot", i < 3));
        }
        return a;
    }

    /** Flash sale: discounted books with the sale's end in epoch seconds; null once the sale is over. */
    private JsonObject discount(Req r, List<Book> pool) {
        List<Book> l = shelf("flash-sale", pool);
        // A null discount is dropped by o and put, so homes built after the sale ends have no
        // discount key.
        if (l.isEmpty()) return null;
        return o("title", "Flash Sale", "subtitle", "/api/home/flash-sale",
                "detail", o("books", books(r, l), "time", o("expireTime", saleEnd), "countdown", o("endTime", saleEnd)));
    }

    /** Blocks in DiscoverBookFragment's form: data.list[] of {title, url, skipChannel, list}, tags as block "popularTags". */
    private JsonObject homeV4(Req r) {
        // size defaults to 15 and caps every shelf alike.
        int size = toInt(r.q("size"), 15);
        JsonArray blocks = new JsonArray();
        for (String[] s : SHELVES) {
            blocks.add(o("title", s[1], "url", sectionUrl(s[0], "all"), "skipChannel", new JsonArray(),
                    "list", books(r, limit(shelf(s[0], all()), size))));
        }
        // The tag block comes after all shelves, its list holding tags instead of books.
        blocks.add(o("title", "popularTags", "url", "", "skipChannel", new JsonArray(), "list", tags(all())));
        return o("code", 200, "data", o("list", blocks, "discount", discount(r, all())));
    }

    /** HomeBooksNewResponse: one {title, url, list} per shelf field, plus discount and popularTags, from one category's books. */
    private JsonObject homePage(Req r, String scope) {
        // Every shelf and the tags come from the one category; the scope is also written into the
        // section URLs so "more" pages stay in it.
        List<Book> pool = scope(scope);
        JsonObject out = new JsonObject();
        for (String[] s : SHELVES) {
            out.add(s[0], o("title", s[2], "url", sectionUrl(s[0], scope), "list", books(r, limit(shelf(s[0], pool), 15))));
        }
        out.add("popularTags", tags(pool));
        // put skips null, leaving discount out once no book of the category is on sale.
        put(out, "discount", discount(r, pool));
        return out;
    }

    /** A paged list (page from 1, size default 10) in HomeDetailsActivity's form: items[]. */
    private JsonObject page(Req r, List<Book> l) {
        // Pages start at 1 and a page or size below 1 is raised to 1. With 23 books, size 10, page
        // 3 holds items 20 to 22; page 5 starts at 23 (capped) and is empty.
        int page = Math.max(1, toInt(r.q("page"), 1)), size = Math.max(1, toInt(r.q("size"), 10));
        int from = Math.min(l.size(), (page - 1) * size);
        return o("items", books(r, l.subList(from, Math.min(l.size(), from + size))), "page", page, "size", size, "total", l.size());
    }

    /** Banner sections: 1 Discover, 2 Library, 3 start screen, 4 start popup. */
    private JsonObject banners(Req r) {
        // Any section other than 2, 3 or 4 gets the Discover banners.
        int section = toInt(r.q("display_section"), 1);
        List<Book> l;
        int jump = 1; // 1 = route the link (book details), 2 = read the book
        switch (section) {
            case 2:
                // Up to two flash-sale books, or the two most viewed when nothing is on sale;
                // these banners open the book to read.
                l = limit(shelf("flash-sale", all()).isEmpty() ? shelf("trendingNow", all()) : shelf("flash-sale", all()), 2);
                jump = 2;
                break;
            case 3: l = limit(shelf("newArrival", all()), 1); break;
            case 4: l = limit(shelf("bestNovels", all()), 1); break;
            default: l = limit(shelf("trendingNow", all()), 3);
        }
        JsonArray items = new JsonArray();
        for (Book b : l) {
            // Only jump 1 carries the details route; jump 2 leaves link empty.
            items.add(o("cover", img(r, "banner-" + b.id), "book_cover", img(r, b.id), "book_id", b.id,
                    "link", jump == 1 ? "/novel/activity/detailsactivity" : "", "jump_type", jump, "display_section", section,
                    "title", b.title, "description", b.description, "localUrl", ""));
        }
        return o("items", items);
    }

    /** newBooks (same category first, newest) and hotBooks (most viewed); each call for a book moves on ("change"). */
    private JsonObject recommend(Req r) {
        Book self = books.get(r.q("bookId"));
        // The query's category wins over the book's; with neither, "" matches no category and the
        // order is by newest alone.
        String cat = !r.q("category").isEmpty() ? r.q("category") : self == null ? "" : self.category;
        // turn is 0 on the first call for a bookId, then 1, 2 and so on; a missing bookId counts
        // under "".
        int turn = rotation.merge(r.q("bookId"), 1, Integer::sum) - 1;
        // Drops the book itself by identity; with no book given, nothing is dropped.
        List<Book> pool = filter(all(), b -> b != self);
        pool.sort(Comparator.comparing((Book b) -> !b.category.equalsIgnoreCase(cat)).thenComparing((Book b) -> b.added, Comparator.reverseOrder()));
        // Rotates left by three per turn and wraps: with 10 books, turn 1 starts from the fourth,
        // so each call shows the next three.
        Collections.rotate(pool, -3 * turn);
        List<Book> fresh = limit(pool, 3);
        // hot excludes the three new books, is sorted by views and then rotated by the same turn.
        List<Book> hot = shelf("trendingNow", filter(pool, b -> !fresh.contains(b)));
        Collections.rotate(hot, -3 * turn);
        return o("newBooks", books(r, fresh), "hotBooks", books(r, limit(hot, 3)));
    }

    /** Top-level array: same category first, then most shared tags, then views. */
    private JsonArray guessLike(Req r) {
        Book self = books.get(r.q("bookId"));
        String cat = !r.q("category").isEmpty() ? r.q("category") : self == null ? "" : self.category;
        List<Book> l = filter(all(), b -> b != self);
        l.sort(Comparator.comparing((Book b) -> !b.category.equalsIgnoreCase(cat))
                .thenComparingLong(b -> self == null ? 0 : -b.tags.stream().filter(self.tags::contains).count())
                .thenComparingLong(b -> -b.views));
        return books(r, limit(l, 6));
    }

    private JsonObject search(Req r, String key) {
        // Case-insensitive substring over title, author and tags, joined with newlines so a key
        // can't match across two fields; a blank key returns nothing. Results are ordered by
        // views.
        String k = key.trim().toLowerCase(Locale.ROOT);
        List<Book> l = k.isEmpty() ? new ArrayList<>() : filter(all(),
                b -> (b.title + "\n" + b.author + "\n" + String.join("\n", b.tags)).toLowerCase(Locale.ROOT).contains(k));
        return o("items", books(r, shelf("trendingNow", l)));
    }

    // ---- comments ----

    private long replies(String cid) {
        // Counts direct replies only.
        return comments.stream().filter(c -> c.pcid.equals(cid)).count();
    }

    /** Book comments (charid "-1" = all chapters), or with pcid the replies to one comment; newest first. */
    private JsonObject pageComments(Req r) {
        String bid = r.q("bid"), pcid = r.q("pcid"), charid = r.q("charid");
        int page = Math.max(1, toInt(r.q("pagenumber"), 1)), limit = Math.max(1, toInt(r.q("limit"), 10));
        List<Comment> l = comments.stream().filter(c -> c.bid.equals(bid))
                .filter(c -> !pcid.isEmpty() ? c.pcid.equals(pcid)
                        : c.pcid.equals("0") && (charid.isEmpty() || charid.equals("-1") || charid.equals(c.charid)))
                .collect(Collectors.toList());
        // Comments are appended as they are posted, so reversing puts the newest first.
        Collections.reverse(l);
        // Comments scoring 0, such as replies sent without a score, are left out of the average.
        double avg = l.stream().mapToDouble(c -> toFloat(c.score)).filter(s -> s > 0).average().orElse(0);
        JsonArray list = new JsonArray();
        // A page beyond the end is empty rather than an error.
        for (Comment c : l.subList(Math.min(l.size(), (page - 1) * limit), Math.min(l.size(), page * limit))) {
            list.add(o("cid", c.cid, "uid", c.uid, "name", c.name, "avatar", c.avatar, "content", c.content, "score", c.score,
                    "add_time", c.time, "pcid", c.pcid, "replys", String.valueOf(replies(c.cid)), "charid", c.charid,
                    "char_title", c.charTitle));
        }
        // pages rounds up: 23 comments at limit 10 give 3. avgStar keeps one decimal (4.26 gives
        // 4.3); high counts 4 and up, low 1 to 2, with 0 counting as neither.
        return o("total", l.size(), "pages", (l.size() + limit - 1) / limit, "pageNumber", page, "limit", limit,
                "avgStar", Math.round(avg * 10) / 10.0, "avgScore", avg == 0 ? "0" : String.format(Locale.ROOT, "%.1f", avg),
                "high", String.valueOf(l.stream().filter(c -> toFloat(c.score) >= 4).count()),
                "low", String.valueOf(l.stream().filter(c -> toFloat(c.score) > 0 && toFloat(c.score) <= 2).count()), "list", list);
    }

    private JsonElement submitComment(Req r) {
        User u = r.user;
        if (u == null) return new JsonPrimitive(401);
        String pcid = r.in("pcid").isEmpty() ? "0" : r.in("pcid");
        // A reply's parent must exist in the same book.
        boolean parentOk = pcid.equals("0") || comments.stream().anyMatch(c -> c.cid.equals(pcid) && c.bid.equals(r.in("bid")));
        // Failures answer 0, a missing user 401, success 1.
        if (!books.containsKey(r.in("bid")) || r.in("content").trim().isEmpty() || !parentOk) return new JsonPrimitive(0);
        // A top-level comment needs a score above 0; a reply may have none.
        if (pcid.equals("0") && toFloat(r.in("score")) <= 0) return new JsonPrimitive(0);
        Comment c = new Comment();
        c.cid = String.valueOf(++seq);
        c.bid = r.in("bid");
        c.uid = u.uid;
        c.name = u.name;
        c.avatar = img(r, "avatar-" + u.num);
        c.content = r.in("content").trim();
        c.score = String.valueOf(Math.round(toFloat(r.in("score")))); // whole stars: the app reads them as an int
        // A comment without a chapter applies to the whole book ("-1").
        c.charid = r.in("charid").isEmpty() ? "-1" : r.in("charid");
        c.charTitle = r.in("char_title");
        c.pcid = pcid;
        c.time = System.currentTimeMillis() / 1000;
        comments.add(c);
        return new JsonPrimitive(1);
    }

    /** Only the author may delete; deleting a comment takes its replies with it. */
    private JsonElement deleteComment(Req r) {
        User u = r.user;
        if (u == null) return new JsonPrimitive(401);
        String cid = r.q("cid"), pcid = r.q("pcid");
        Comment c = comments.stream().filter(x -> x.cid.equals(cid)).findFirst().orElse(null);
        // Only the author may delete, and a pcid, when sent, must match the comment's parent;
        // anything else answers 0 and keeps the comment.
        if (c == null || !c.uid.equals(u.uid) || (!pcid.isEmpty() && !pcid.equals(c.pcid))) return new JsonPrimitive(0);
        // Removes the comment and every comment whose pcid is its cid.
        comments.removeIf(x -> x == c || x.pcid.equals(cid));
        return new JsonPrimitive(1);
    }

    // ---- web pages: the web host (/web/...) and the about page on the API host ----

    /** Each page's script: bridge calls through the web screen's DWebView, API calls as the app's user. */
    private static final String JS = "<script>function bridge(n,a){return window._dsbridge?_dsbridge.call(n,JSON.stringify(a||{})):null}"
            + "function push(u){bridge('push',{url:u})}function show(h){document.getElementById('c').innerHTML=h}"
            + "function api(p,f,b){var x=new XMLHttpRequest();x.open(b?'POST':'GET',p);x.setRequestHeader('AUTH-TOKEN',bridge('getToken')||'');"
            + "x.setRequestHeader('Content-Type','application/json');x.onload=function(){f(JSON.parse(x.responseText))};x.send(b?JSON.stringify(b):null)}</script>";

    /** The HTML of a page the app's links name (path without the /web prefix); null for any other path. */
    String page(Req r) {
        // Drops "/web" but keeps the slash: "/web/top" becomes "/top"; paths without the prefix,
        // like the about page on the API host, stay as they are.
        String p = r.path.startsWith("/web/") ? r.path.substring(4) : r.path, detail = r.host + "web/book/detail?bookId=";
        // Script callback that renders a /api/user/history reply as a list, or a sign-in message
        // when total is 401.
        String list = "function(h){var s='';(h.items||[]).forEach(function(i){s+='<li onclick=\"push(\\''+'" + detail
                + "'+i.title+'\\')\">'+i.cover+' (chapter '+i.wordCount+')</li>'});show(h.total==401?'Sign in to see your history':'<ul>'+s+'</ul>')}";
        switch (p) {
            case "/account/about":
                // Built from the live catalogue: the book count and its distinct categories,
                // sorted.
                return html("About us", "<p>Novel is a reading app with " + books.size() + " books in "
                        + books.values().stream().map(b -> b.category).distinct().sorted().collect(Collectors.joining(", "))
                        + ". Coins come from the store; watching an ad earns " + data.adRewardVouchers
                        + " vouchers, up to " + data.adRewardsPerDay + " times a day.</p>", "");
            case "/account/privacy":
                return html("Privacy Policy", "<p>We keep your account, library, coins and reading history to run the app, and share them"
                        + " with no one. Ads and sign-in are by their own providers. Ask us to delete your data through Feedback.</p>", "");
            case "/account/edit":
                // Reads userInfo's reused fields: title is the display name, name the uid.
                return html("My profile", "", "api('/api/user/info',function(u){show(u.id==401?'Not signed in':'<p>Name: '+u.title+'</p><p>ID: '+u.name+'</p>')})");
            case "/account/wallet":
            case "/voucher/earn-records":
                // Both paths show the same wallet, min being coins and max vouchers, plus today's
                // ad rewards from userInfo.
                return html(p.equals("/account/wallet") ? "My wallet" : "Vouchers", "", "api('/api/user/wallet',function(w){api('/api/user/info',function(u){"
                        + "show(w.total==401?'Not signed in':'<p>Coins: '+w.min+'</p><p>Vouchers: '+w.max+'</p><p>Ad rewards left today: '+u.chapter.index+' ('+u.chapter.name+')</p>')})})");
            case "/account/library/reading-history":
                return html("Reading history", "", "api('/api/user/history'," + list + ")");
            case "/trendingnow": return bookList(r, "Trending Now", shelf("trendingNow", all()));
            case "/top": return bookList(r, "Top 10", limit(shelf("trendingNow", all()), 10));
            case "/new-arrivals": return bookList(r, "New Arrivals", shelf("newArrival", all()));
            // Books whose category equals the query exactly; the title is escaped since it comes
            // from the request.
            case "/category/list": return bookList(r, esc(r.q("categoryName")), filter(all(), b -> b.category.equals(r.q("categoryName"))));
            case "/offers/new-user":
                return html("New reader offer", "<p>Sign up to keep your books and coins on every device.</p><button onclick=\"bridge('login')\">Sign in</button>"
                        + items(r, limit(shelf("limitedFree", all()), 5)), "");
            case "/book/detail":
                Book b = books.get(r.q("bookId"));
                // An unknown book gives null, like an unknown path.
                if (b == null) return null;
                // Read opens the first chapter by its uuid, so it needs at least one chapter.
                return html(esc(b.title), "<p>by " + esc(b.author) + " · " + b.category + "</p><p>" + esc(b.description) + "</p>"
                        + "<button onclick=\"push('" + detail + b.id + "')\">Details</button> <button onclick=\"push('" + r.host + "web/chapter/"
                        + b.uuid(0) + "?bookId=" + b.id + "')\">Read</button> <button onclick=\"push('" + r.host + "web/store')\">Top up</button>", "");
            case "/risk": return html("Notice", "<p>This app can't be used with a VPN on (" + esc(r.q("reason")) + ").</p>", "");
            case "/store/PurchaseResult":
                Order order = orders.get(r.q("orderId"));
                // status "1" reads as success; anything else as failure.
                return html("Purchase result", "<p>" + ("1".equals(r.q("status")) ? "Purchase successful" : "Purchase failed")
                        + (order == null ? "" : ": " + order.productId) + "</p><button onclick=\"bridge('back')\">Back</button>", "");
            case "/feedback/error-report":
                // Sends through /api/feedback/send, whose checks apply, with the book and chapter
                // from the query written into the description.
                return html("Report an error", "<textarea id='d'></textarea><input id='e' placeholder='Email'><button onclick=\"api('/api/feedback/send',"
                        + "function(f){show(f.message)},{type:'Error report',email:document.getElementById('e').value,description:'Book "
                        + esc(r.q("bookId")) + ", chapter " + esc(r.q("chapterId")) + ": '+document.getElementById('d').value,picture:[]})\">Send</button>", "");
            // Paths under "/award/" (7 characters) go to awardPage; every other path gives null.
            default: return p.startsWith("/award/") ? awardPage(r, p.substring(7)) : null;
        }
    }

    /** The award pages (AwardWebActivity's JS API: window._dsbridge.call; the user's token from getBaseOptions). */
    private String awardPage(Req r, String name) {
        // aapi takes the token from the app's getBaseOptions bridge reply; _dsHandlers lets the
        // app report a phone verification result to the page.
        String api = "function aapi(p,f,b){var x=new XMLHttpRequest();x.open(b?'POST':'GET',p);x.setRequestHeader('AUTH-TOKEN',"
                + "JSON.parse(bridge('getBaseOptions')).token);x.onload=function(){f(JSON.parse(x.responseText))};x.send()}"
                + "window._dsHandlers={verificationResult:function(s,ok){show(s+(ok?': done':': failed'))}};";
        switch (name) {
            case "faq":
                // FAQ entries are joined into the HTML as they are in books.json.
                return html("FAQ", "<ul><li>" + String.join("</li><li>", data.award.faq) + "</li></ul>", "");
            case "invite":
                return html("Invite friends", "<p id='m'></p><input id='i' placeholder='Invite code'><button onclick=\"bridge('confirmInvite',"
                        + "{inviteCode:document.getElementById('i').value})\">Confirm</button><button onclick=\"bridge('inviteMore',{key:'Read with me',"
                        + "findApp:'Get the app'})\">Invite more</button>", api + "aapi('/api/award/user',function(u){document.getElementById('m').innerHTML="
                        + "'Your code: '+(u.data?u.data.inviteCode:'')})");
            case "phone":
                return html("Bind your phone", "<input id='p' placeholder='Phone'><button onclick=\"bridge('sendVerifyCode',{phoneNumber:"
                        + "document.getElementById('p').value})\">Send code</button><input id='v' placeholder='Code'><button onclick=\""
                        + "bridge('checkVerifyCode',{mVerifyCode:document.getElementById('v').value})\">Verify</button>", api);
            case "walk":
                return html("Walk and earn", "", api + "show('Steps today: '+bridge('getTodaySteps')+'<br>Last days: '+bridge('getHistorySteps'))");
            default:
                // Any other award page name shows the user's coins, balance and total income from
                // /api/award/me, or its message when signed out.
                return html(esc(name), "", api + "aapi('/api/award/me',function(m){show(m.data?'<p>Coins: '+m.data.userAsset.score+'</p><p>Balance: '"
                        + "+m.data.userAsset.reward+'</p><p>Total income: '+m.data.userAsset.totalIncome+'</p>':m.msg)})");
        }
    }

    private String bookList(Req r, String title, List<Book> l) {
        return html(title, items(r, l), "");
    }

    /** Each book a bridge call that opens its details. */
    private static String items(Req r, List<Book> l) {
        // Each row opens the book's details through the bridge; title and author are escaped.
        StringBuilder sb = new StringBuilder("<ul>");
        for (Book b : l) {
            sb.append("<li onclick=\"push('").append(r.host).append("web/book/detail?bookId=").append(b.id).append("')\">")
                    .append(esc(b.title)).append(" · ").append(esc(b.author)).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    /**
     * title and body go into the HTML unescaped, so callers escape anything taken from a request
     * or the catalogue.
     */
    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title>" + JS + "</head><body><h1>" + title
                + "</h1><div id='c'>" + body + "</div><script>" + script + "</script></body></html>";
    }

    private static String esc(String s) {
        // "&" is replaced first, so the entities added by the later steps aren't escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ---- images, test look-in, helpers ----

    /** Colour for /img/<name>.png: the book's colour for covers and banners, else one derived from the name. */
    int color(String name) {
        // "banner-b7" and "b7" both take book b7's "#RRGGBB" colour. Other names mask each channel
        // to 0 to 127 and add 48, giving every channel a value from 48 to 175.
        Book b = books.get(name.startsWith("banner-") ? name.substring(7) : name);
        return b != null ? Integer.parseInt(b.color.substring(1), 16) : (name.hashCode() & 0x7f7f7f) + 0x303030;
    }

    /** For tests: "user:<token>" → that user's state, "feedback" → stored feedback, "events" → tracked events. */
    String peek(String what) {
        // Lists are returned as JSON text; an unknown request gives null.
        if (what.equals("feedback")) return new Gson().toJsonTree(feedback).toString();
        if (what.equals("events")) return new Gson().toJsonTree(events).toString();
        // The code sent for a pin, until it is verified.
        if (what.startsWith("otp:")) return otps.containsKey(what.substring(4)) ? otps.get(what.substring(4))[2] : null;
        User u = what.startsWith("user:") ? tokens.get(what.substring(5)) : null;
        if (u == null) return null;
        return o("uuid", u.uid, "coins", u.coins, "vouchers", u.vouchers, "autoLock", u.autoLock, "fcmId", u.fcmId,
                "adInfo", u.adInfo, "library", new Gson().toJsonTree(u.library), "history", new Gson().toJsonTree(u.history),
                "bought", new Gson().toJsonTree(u.bought), "readTime", new Gson().toJsonTree(u.readTime), "award", u.award,
                "invitedBy", u.invitedBy, "phone", u.phone, "push", u.push, "langConfig", u.langConfig,
                "shared", new Gson().toJsonTree(u.shared)).toString();
    }

    private static String img(Req r, String name) {
        return r.host + "img/" + name + ".png";
    }

    private static int toInt(String s, int dflt) {
        try {
            // Parsing as double accepts "3.9" (gives 3); casting saturates, so huge values become
            // Integer.MAX_VALUE. Empty, non-numeric or null input is caught and gives the default.
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static float toFloat(String s) {
        try {
            // Anything unreadable, null included, counts as 0.
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte, 64 characters in all, the form the sign check
                // compares with.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide SHA-256, so this is reached only if that lookup
            // fails.
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        // Takes alternating keys and values; every key must be a String, and an odd count throws
        // on the missing last value.
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JsonObject o, String k, Object v) {
        // JsonElements are added as they are; numbers and booleans keep their JSON type, anything
        // else becomes its toString text, and null is skipped.
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
    }
}
