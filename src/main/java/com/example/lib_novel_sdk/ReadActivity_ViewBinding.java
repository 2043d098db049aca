/*
 * Connects ReadActivity's view fields to the views of its layout and releases them again, acting
 * as a Butterknife Unbinder. The constructor looks up each id under the given root view and casts
 * the result to the field's type. unbind() sets each of those fields back to null and drops the
 * activity reference. Binding needs the layout to be in place already, and unbind() may run only
 * once, because a second call throws.
 */
package com.example.lib_novel_sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.app_sdk.R;
import com.example.lib_novel_sdk.view.PageView;
import com.google.android.material.appbar.AppBarLayout;

public class ReadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here is how a repeated unbind is detected.
   */
  private ReadActivity target;

  /**
   * Marked for the main thread, where the activity's views may be touched.
   */
  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing under source or the view has
    // another type, and the quoted text names the field. A layout change that drops or retypes one
    // of these ids therefore fails here, when the binding is made, rather than later.
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.ablTopMenu, "field 'mAblTopMenu'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.readBookCacheDownload = Utils.findRequiredViewAsType(source, R.id.read_book_cache_download, "field 'readBookCacheDownload'", TextView.class);
    // Field names need not match ids: read_chapter_title is filled from tvBookReadTocChapterName,
    // and read_tv_comment_count from tv_reader_comment_count.
    target.read_chapter_title = Utils.findRequiredViewAsType(source, R.id.tvBookReadTocChapterName, "field 'read_chapter_title'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.llBottomMenu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.tvPageTip, "field 'mTvPageTip'", TextView.class);
    target.read_tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_reader_comment_count, "field 'read_tv_comment_count'", TextView.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.tvPreChapter, "field 'mTvPreChapter'", TextView.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.tvNextChapter, "field 'mTvNextChapter'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.sbChapterProgress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.tvNightMode, "field 'mTvNightMode'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'mTvSetting'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'mTvComment'", TextView.class);
    // mPvPage is this library's PageView, so the view with this id in the layout must be that
    // class.
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.pvPage, "field 'mPvPage'", PageView.class);
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.dlSlide, "field 'mDlSlide'", DrawerLayout.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.lvCategory, "field 'mLvCategory'", ListView.class);
    target.iv_read_share = Utils.findRequiredViewAsType(source, R.id.iv_read_share, "field 'iv_read_share'", ImageView.class);
    target.rl_read_header = Utils.findRequiredViewAsType(source, R.id.rl_read_header, "field 'rl_read_header'", RelativeLayout.class);
    target.iv_book_cover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'iv_book_cover'", ImageView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_book_author = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tv_book_author'", TextView.class);
    target.tv_book_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_chapter, "field 'tv_book_chapter'", TextView.class);
    target.iv_read_add = Utils.findRequiredViewAsType(source, R.id.iv_read_add, "field 'iv_read_add'", ImageView.class);
    target.iv_book_orientation = Utils.findRequiredViewAsType(source, R.id.iv_book_orientation, "field 'iv_book_orientation'", ImageView.class);
    // These three are typed only as ViewGroup, so any layout container with these ids satisfies
    // the lookup.
    target.view_read_lock = Utils.findRequiredViewAsType(source, R.id.view_read_lock, "field 'view_read_lock'", ViewGroup.class);
    target.view_read_reload = Utils.findRequiredViewAsType(source, R.id.view_read_reload, "field 'view_read_reload'", ViewGroup.class);
    target.view_read_video = Utils.findRequiredViewAsType(source, R.id.view_read_video, "field 'view_read_video'", ViewGroup.class);
    target.rl_content_layout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rl_content_layout'", RelativeLayout.class);
    target.lltoppad = Utils.findRequiredViewAsType(source, R.id.lltoppad, "field 'lltoppad'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one, or the fields below stay filled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // keeps the activity reachable.
    this.target = null;

    // Clearing every field lets the views be released after the activity is gone. Any field added
    // to the constructor needs a matching null here.
    target.mAblTopMenu = null;
    target.ivBack = null;
    target.readBookCacheDownload = null;
    target.read_chapter_title = null;
    target.mLlBottomMenu = null;
    target.mTvPageTip = null;
    target.read_tv_comment_count = null;
    target.mTvPreChapter = null;
    target.mTvNextChapter = null;
    target.mSbChapterProgress = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvSetting = null;
    target.mTvComment = null;
    target.mPvPage = null;
    target.mDlSlide = null;
    target.mLvCategory = null;
    target.iv_read_share = null;
    target.rl_read_header = null;
    target.iv_book_cover = null;
    target.tv_book_title = null;
    target.tv_book_author = null;
    target.tv_book_chapter = null;
    target.iv_read_add = null;
    target.iv_book_orientation = null;
    target.view_read_lock = null;
    target.view_read_reload = null;
    target.view_read_video = null;
    target.rl_content_layout = null;
    target.lltoppad = null;
  }
}
