/*
 * Shows a list of article titles from the award service and acts on a tapped article according to
 * the isToday argument. The articles field holds the JSON objects in the same order as the
 * adapter's title rows, so a tapped position indexes both. onVisible refreshes both lists
 * together, and onArticleClick reads the id, title and url from the stored object.
 */
package com.box.lib_award.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.lib_apidata.entities.BaseEntity;
import com.box.lib_apidata.entities.feed.NewsFeedItem;
import com.box.lib_apidata.http.ApiClient;
import com.box.lib_apidata.http.DefaultSubscriber;
import com.box.lib_award.R;
import com.box.lib_common.base.BaseFragment;
import com.box.lib_common.router.LoginRouter;
import com.box.lib_social.share.ShareUtilsNewHelper;
import com.example.lib_common_moudle.utils.ToastUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The articles of the share task (argument isToday): today's articles, each shared with a tap (the
 * server counts the share), or the ones the user shared, each opened with a tap. Loaded each time
 * the page shows.
 */
@Route(path = "/award/awardarticlesfragment")
public class AwardArticlesFragment extends BaseFragment {
    /**
     * Kept parallel to the adapter's rows and replaced as a whole on each successful load.
     */
    private final List<JsonObject> articles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View empty;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_award_articles, container, false);
        ListView list = root.findViewById(R.id.lv_articles);
        empty = root.findViewById(R.id.tv_articles_empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onArticleClick(articles.get(position)));
        return root;
    }

    private boolean isToday() {
        // Missing arguments count as false, which gives the list of shared articles.
        return getArguments() != null && getArguments().getBoolean("isToday");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The request runs on the IO scheduler and its answer is handled on the main thread, where
        // the adapter and views may be touched.
        ApiClient.getAwardService(mActivity).getArticles(isToday()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<BaseEntity<List<JsonObject>>>() {
                    @Override
                    protected void onResponse(BaseEntity<List<JsonObject>> entity) {
                        // Before onCreateView has run there is no adapter; a response without data
                        // keeps the list already shown.
                        if (adapter == null || entity.getData() == null) {
                            return;
                        }
                        articles.clear();
                        articles.addAll(entity.getData());
                        adapter.clear();
                        for (JsonObject a : articles) {
                            adapter.add(a.get("title").getAsString());
                        }
                        // The empty-state view shows only when the server returned an empty list.
                        empty.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFailure(Exception e) {
                        ToastUtils.show(mActivity, e.getMessage());
                    }
                });
    }

    private void onArticleClick(JsonObject article) {
        String id = article.get("id").getAsString();
        // Outside today's list, a tap opens the article by its id as a news item, with
        // "share_task" as its source.
        if (!isToday()) {
            NewsFeedItem item = new NewsFeedItem();
            item.setUuid(id);
            LoginRouter.openArticle(mActivity, item, "share_task", 0, -1, 0);
            return;
        }
        // The share is reported without observing on the main thread, because its answer and any
        // failure are both ignored. The share sheet opens whatever the report does.
        ApiClient.getAwardService(mActivity).shareArticle(id).subscribeOn(Schedulers.io()).subscribe(new DefaultSubscriber<Object>() {
            @Override
            protected void onResponse(Object o) {
            }

            @Override
            protected void onFailure(Exception e) {
            }
        });
        // The shared text is the title, a newline, then the article's url.
        ShareUtilsNewHelper.shareText(mActivity, article.get("title").getAsString() + "\n" + article.get("url").getAsString());
    }
}
