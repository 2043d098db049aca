/*
 * Gathers every home-screen section into one response: twenty-one fields, nineteen of them
 * HomeCategoryBean sections, plus one DiscountBean and a list of popular tags. Every field starts
 * null and stays null unless set, so readers must null-check a section before reading its list.
 * Implementing Serializable lets the response travel as a whole through Java serialization. That
 * requires the nested types to be serializable; HomeCategoryBean, DiscountBean and PopularTagsBean
 * are, and their BooksBean lists need the same.
 */
package com.example.lib_db_moudle.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBooksNewResponse implements Serializable {
    /**
     * Fields are declared in ASCII alphabetical order; toString prints them in a different order,
     * starting with trendingNow.
     */
    private HomeCategoryBean bestNovels;
    private HomeCategoryBean completed;
    private HomeCategoryBean completedStories;
    private HomeCategoryBean dailyUpdates;
    /**
     * The discount block has its own shape (title, subtitle, and a detail with expiry and books)
     * rather than the title, url and list of a HomeCategoryBean.
     */
    private DiscountBean discount;
    private HomeCategoryBean editorPicks;
    private HomeCategoryBean hotWerewolf;
    private HomeCategoryBean latestReading;
    private HomeCategoryBean lgbtq;
    private HomeCategoryBean limitedFree;
    private HomeCategoryBean loveCEO;
    private HomeCategoryBean newArrival;
    private HomeCategoryBean newReleases;
    private HomeCategoryBean newcomersBest;
    /**
     * The only list-valued field at this level; each entry holds a name, a url and a boxed hot
     * flag.
     */
    private List<PopularTagsBean> popularTags;
    private HomeCategoryBean readersChoice;
    private HomeCategoryBean risingStar;
    private HomeCategoryBean romanceBest;
    /**
     * shortStories has a setter but no getter, so outside this class its value shows only through
     * toString.
     */
    private HomeCategoryBean shortStories;
    private HomeCategoryBean topRomance;
    private HomeCategoryBean trendingNow;


    public void setCompleted(HomeCategoryBean completed) {
        this.completed = completed;
    }

    public void setCompletedStories(HomeCategoryBean completedStories) {
        this.completedStories = completedStories;
    }

    public void setDailyUpdates(HomeCategoryBean dailyUpdates) {
        this.dailyUpdates = dailyUpdates;
    }

    public void setEditorPicks(HomeCategoryBean editorPicks) {
        this.editorPicks = editorPicks;
    }

    public void setHotWerewolf(HomeCategoryBean hotWerewolf) {
        this.hotWerewolf = hotWerewolf;
    }

    public void setLatestReading(HomeCategoryBean latestReading) {
        this.latestReading = latestReading;
    }

    public void setLgbtq(HomeCategoryBean lgbtq) {
        this.lgbtq = lgbtq;
    }

    public void setLimitedFree(HomeCategoryBean limitedFree) {
        this.limitedFree = limitedFree;
    }

    public void setLoveCEO(HomeCategoryBean loveCEO) {
        this.loveCEO = loveCEO;
    }

    public void setNewArrival(HomeCategoryBean newArrival) {
        this.newArrival = newArrival;
    }

    public void setNewReleases(HomeCategoryBean newReleases) {
        this.newReleases = newReleases;
    }

    public void setNewcomersBest(HomeCategoryBean newcomersBest) {
        this.newcomersBest = newcomersBest;
    }

    public void setPopularTags(List<PopularTagsBean> popularTags) {
        this.popularTags = popularTags;
    }

    public void setReadersChoice(HomeCategoryBean readersChoice) {
        this.readersChoice = readersChoice;
    }

    public void setRisingStar(HomeCategoryBean risingStar) {
        this.risingStar = risingStar;
    }

    public void setRomanceBest(HomeCategoryBean romanceBest) {
        this.romanceBest = romanceBest;
    }

    public void setShortStories(HomeCategoryBean shortStories) {
        this.shortStories = shortStories;
    }

    public void setTopRomance(HomeCategoryBean topRomance) {
        this.topRomance = topRomance;
    }

    public void setTrendingNow(HomeCategoryBean trendingNow) {
        this.trendingNow = trendingNow;
    }




    public void setBestNovels(HomeCategoryBean bestNovels) {
        this.bestNovels = bestNovels;
    }

    public HomeCategoryBean getBestNovels() {
        return bestNovels;
    }

    public HomeCategoryBean getCompleted() {
        return completed;
    }

    public HomeCategoryBean getCompletedStories() {
        return completedStories;
    }

    public HomeCategoryBean getDailyUpdates() {
        return dailyUpdates;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public HomeCategoryBean getEditorPicks() {
        return editorPicks;
    }

    public HomeCategoryBean getHotWerewolf() {
        return hotWerewolf;
    }

    public HomeCategoryBean getLatestReading() {
        return latestReading;
    }

    public HomeCategoryBean getLgbtq() {
        return lgbtq;
    }

    public HomeCategoryBean getLimitedFree() {
        return limitedFree;
    }

    public HomeCategoryBean getLoveCEO() {
        return loveCEO;
    }

    public HomeCategoryBean getNewArrival() {
        return newArrival;
    }

    public HomeCategoryBean getNewReleases() {
        return newReleases;
    }

    public HomeCategoryBean getNewcomersBest() {
        return newcomersBest;
    }

    public List<PopularTagsBean> getPopularTags() {
        return popularTags;
    }

    public HomeCategoryBean getReadersChoice() {
        return readersChoice;
    }

    public HomeCategoryBean getRisingStar() {
        return risingStar;
    }

    public HomeCategoryBean getRomanceBest() {
        return romanceBest;
    }

    public HomeCategoryBean getTopRomance() {
        return topRomance;
    }

    public HomeCategoryBean getTrendingNow() {
        return trendingNow;
    }

    @Override
    public String toString() {
        // Each nested bean adds its own toString, and every HomeCategoryBean prints its whole book
        // list, so a fully filled response gives very long output. Null sections print as null.
        return "HomeBooksNewResponse{" +
                "trendingNow=" + trendingNow +
                ", bestNovels=" + bestNovels +
                ", newArrival=" + newArrival +
                ", limitedFree=" + limitedFree +
                ", dailyUpdates=" + dailyUpdates +
                ", editorPicks=" + editorPicks +
                ", topRomance=" + topRomance +
                ", loveCEO=" + loveCEO +
                ", lgbtq=" + lgbtq +
                ", discount=" + discount +
                ", popularTags=" + popularTags +
                ", readersChoice=" + readersChoice +
                ", romanceBest=" + romanceBest +
                ", completed=" + completed +
                ", newReleases=" + newReleases +
                ", latestReading=" + latestReading +
                ", newcomersBest=" + newcomersBest +
                ", risingStar=" + risingStar +
                ", shortStories=" + shortStories +
                ", completedStories=" + completedStories +
                ", hotWerewolf=" + hotWerewolf +
                '}';
    }

    /**
     * Static nested and Serializable, so tags are serialized along with the response.
     */
    public static class PopularTagsBean implements Serializable {
        private String name;
        private String url;
        /**
         * A boxed Boolean: it is null when never set, which is distinct from false, and unboxing a
         * null getHot() into a boolean throws NullPointerException.
         */
        private Boolean hot;

        public Boolean getHot() {
            return hot;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public void setHot(Boolean hot) {
            this.hot = hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints hot before url, unlike the field order; name and url are quoted, hot is not.
            return "PopularTagsBean{" +
                    "name='" + name + '\'' +
                    ", hot=" + hot +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
