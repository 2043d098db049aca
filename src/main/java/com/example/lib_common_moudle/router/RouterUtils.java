/*
 * Opens app screens through ARouter paths, each helper putting extras under the keys its target
 * reads. route takes a JSON command holding a url plus parameters and rejects urls outside the
 * fixed set in isKnownUrl. It then either builds the extras itself for the reading, book details
 * and comments paths, or navigates to the url with no extras. Some helpers return early on empty
 * required strings or a null context; others pass everything straight to navigation. validUrls is
 * built on the first isKnownUrl call with a non-empty url.
 */
package com.example.lib_common_moudle.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.utils.NumberUtils;
import com.example.lib_db_moudle.bean.CommentsResponse;

import java.util.HashSet;

/**
 * 页面跳转统一管理类
 */
public class RouterUtils {
  public static int defaultTab = 2;// 默认进入
  private static HashSet<String> validUrls;

  /**
   * 指定链接极速跳转
   *
   * @param context    请使用Activity
   * @param jsonObject url:url,+需要的参数名和参数值
   */
  public static void route(Context context, JSONObject jsonObject) {
    // Any exception from reading the JSON or navigating is logged and swallowed, so a bad command
    // opens nothing instead of crashing the caller.
    try {
      if (context == null || jsonObject == null) {
        Log.d("dove", "context/jsonObject is null");
        return;
      }
      // A missing url key gives null, which isKnownUrl rejects.
      String url = jsonObject.getString("url");
      if (!isKnownUrl(url)) {
        Log.e("dove", "Routers--gotoActivity--" + "return");
        return;
      }
      // Reading opens from a bookId alone; chapterId becomes the chapter index through
      // NumberUtils.parseInt.
      if ("/libsdk/activity/readactivity".equals(url)) {
        String bookId = jsonObject.getString("bookId");
        int chapterId = NumberUtils.parseInt(jsonObject.getString("chapterId"));
        gotoReadByBookId(context, bookId, chapterId);
      } else if ("/novel/activity/detailsactivity".equals(url)) {
        String bookId = jsonObject.getString("bookId");
        if (!TextUtils.isEmpty(bookId)) {
          gotoBookDetails(context, bookId);
        }

      } else if ("/novel/activity/commentsactivity".equals(url)) {
        String bookId = jsonObject.getString("bookId");
        if (!TextUtils.isEmpty(bookId)) {
          // Only bookId is taken from the command here; both chapter extras are fixed to "-1".
          gotoComments(context, bookId, "-1", "-1");
        }
      } else {
        // The remaining known paths, such as the main or store screen, open with no extras, so
        // other keys in the command are ignored and the store gets no buyBook extra.
        ARouter.getInstance().build(url).navigation(context);
      }
    } catch (Exception e) {
      Log.e("dove", "Routers--gotoActivity--" + "Exception");
      e.printStackTrace();
    }
  }

  public static void gotoHomeDetails(Context context, String url, String title) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) return;
    // Reports a NovelMore event with the title to the Singular SDK before opening the list; an
    // empty url or title skips both.
    com.singular.sdk.Singular.event("NovelMore", "title", title);
    ARouter.getInstance().build("/novel/activity/homedetailsactivity").withString("url", url)
            .withString("title", title).navigation(context);
  }

  /**
   * Runs no checks; the book goes under mBookId, the same key gotoBookDetails uses.
   */
  public static void gotoComments(Context context, String bookId, String chapterId, String chapterTitle) {
    ARouter.getInstance().build("/novel/activity/commentsactivity")
            .withString("mBookId", bookId)
            .withString("chapterId", chapterId)
            .withString("chapterTitle", chapterTitle)
            .navigation(context);
  }

  public static void gotoWebPage(Context context, String url, String pageName) {
    ARouter.getInstance().build("/web/commonwebactivity").withString("mWebUrl", url)
            .withString("mPageName", pageName).navigation(context);
  }


  public static void gotoBookDetails(Context context, String bookId) {
    if (context == null || TextUtils.isEmpty(bookId)) {
      return;
    }
    ARouter.getInstance().build("/novel/activity/detailsactivity").withString("mBookId", bookId)
            .navigation(context);
  }

  public static void gotoFeedback(Context context) {
    ARouter.getInstance().build("/novel/activity/feedbackactivity").navigation(context);
  }

  /**
   * endTime is passed on as a long without checks; an empty url or title opens nothing.
   */
  public static void gotoLimitedActivity(Context context, String url, String title, long endTime) {
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) return;
    ARouter.getInstance().build("/novel/activity/homelimitedactivity").withString("url", url)
            .withString("title", title).withLong("endTime", endTime).
            navigation(context);
  }

  /**
   * Started for a result: requestCode comes back to this activity's onActivityResult.
   */
  public static void gotoLoginAward(Activity context, int requestCode, String fromLocationName, int loginType) {
    ARouter.getInstance().build("/user/view/novelloginawardactivity")
            .withString("location", fromLocationName)
            .withInt("loginType", loginType)
            .navigation(context, requestCode);
  }

  public static void gotoMain(Context context) {
    gotoMain(context, null);
  }

  /** The main screen with extras to hand on (a push's bookId), or none. */
  public static void gotoMain(Context context, Bundle extras) {
    ARouter.getInstance().build("/app/activity/mainactivity").with(extras).navigation(context);
  }

  public static void gotoMainTab(Context context, int tabIndex) {
    // The tab is handed over through a static field, not as an extra, so the main activity must
    // read it from AppConfig.
    AppConfig.pendingTabIndex = tabIndex;
    gotoMain(context);
  }

  /**
   * Opens the reader with the whole book as a Parcelable plus the chapter index; a null book or
   * context only logs.
   */
  public static void gotoReadActivity(Context context, CollBookBean mCollBook, int chapterIndex) {
    if (mCollBook == null || context == null) {
      Log.d("dove", "mCollBook/context is null");
      return;
    }
    Log.d("dove_read", "gotoReadActivity mCollBook is " + mCollBook.get_id());
    ARouter.getInstance()
            .build("/libsdk/activity/readactivity")
            .withParcelable("extra_coll_book", mCollBook)
            .withInt("extra_book_index", chapterIndex)
            .navigation(context);
  }

  public static void gotoReadByBookId(Context context, String bookId, int chapterIndex) {
    if (TextUtils.isEmpty(bookId) || context == null) {
      Log.d("dove", "bookId/context is null");
      return;
    }
    // Builds a book holding only its id and chapter-list url. Example: bookId "42" gives baseUrl +
    // "/api/user/chapters?bookId=42&channel=" + channel.
    CollBookBean mCollBook = new CollBookBean();
    mCollBook.set_id(bookId);
    mCollBook.setBookChapterUrl(AppConfig.baseUrl + "/api/user/chapters?bookId=" + bookId + "&channel=" + AppConfig.channel);
    Log.d("dove_read", "gotoReadActivity chapterIndex is " + chapterIndex);
    gotoReadActivity(context, mCollBook, chapterIndex);
  }

  /**
   * Opens the replies to one comment, passing that comment as a Parcelable.
   */
  public static void gotoBackComments(Context context, String bookId, CommentsResponse.ListBean comment) {
    ARouter.getInstance().build("/novel/activity/backcommentsactivity")
            .withString("mBookId", bookId)
            .withParcelable("comment", comment)
            .navigation(context);
  }

  public static void gotoSearch(Context context) {
    if (context == null) {
      Log.i("dove_routers", "gotoSearchActivity context is null");
      return;
    }
    ARouter.getInstance().build("/novel/activity/searchactivity").navigation(context);
  }

  public static void gotoStore(Context context) {
    // Plain store visit with buyBook false, unlike gotoRecharge.
    gotoStoreWithBuy(context, false);
  }

  public static void gotoStoreWithBuy(Context context, boolean buy) {
    ARouter.getInstance().build("/novel/activity/storeactivity").withBoolean("buyBook", buy).navigation(context);
  }

  /** Coins for a chapter purchase: the store, which closes once paid. */
  public static void gotoRecharge(Activity activity) {
    gotoStoreWithBuy(activity, true);
  }

  /** The page after a book's last page: flag 1 = the book is completed, comments = its comment count. */
  public static void gotoReadEnd(Context context, String bookId, String category, int flag, int comments) {
    ARouter.getInstance().build("/novel/activity/readendactivity").withString("mBookId", bookId)
            .withString("category", category).withInt("flag", flag).withInt("comments", comments).navigation(context);
  }

  /**
   * Exact, case-sensitive match against eight fixed paths; empty or null gives false.
   */
  public static boolean isKnownUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      Log.e("dove", "Routers--isMyUrl--" + "url isEmpty");
      return false;
    }

    // Filled once and not changed afterwards. Three of these paths get custom extras in route, and
    // the other five are navigated to directly.
    if (validUrls == null) {
      validUrls = new HashSet<>();
      validUrls.add("/libsdk/activity/readactivity");
      validUrls.add("/novel/activity/detailsactivity");
      validUrls.add("/novel/activity/commentsactivity");
      validUrls.add("/app/activity/mainactivity");
      validUrls.add("/app/activity/startactivity");
      validUrls.add("/user/view/novelloginawardactivity");
      validUrls.add("/novel/activity/storeactivity");
      validUrls.add("/novel/activity/feedbackactivity");
    }
    if (validUrls.contains(url)) {
      Log.e("dove", "Routers--isMyUrl--" + "return");
      return true;
    }
    return false;
  }
}
