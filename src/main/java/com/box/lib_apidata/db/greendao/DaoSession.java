/*
 * Builds one data-access object for each of thirty entity types on a single greenDAO database and
 * hands them out through getters. The constructor works in three passes. First it copies each
 * DAO's config from the map it is given and gives the copy an identity scope of the requested
 * type. Then it builds every DAO from its prepared config, with this session attached. Last, it
 * registers each DAO under its entity class with the base session. clear() empties the identity
 * scope of every prepared config without rebuilding or reassigning anything, so the set of DAOs is
 * fixed once the constructor returns.
 */
package com.box.lib_apidata.db.greendao;

import com.box.lib_apidata.db.novel.BookChapterBean;
import com.box.lib_apidata.db.novel.BookRecordBean;
import com.box.lib_apidata.db.novel.CollBookBean;
import com.box.lib_apidata.db.novel.PayFailedCache;
import com.box.lib_apidata.entities.LikeState;
import com.box.lib_apidata.entities.PgcNewsItem;
import com.box.lib_apidata.entities.PushHistory;
import com.box.lib_apidata.entities.PushQuickRead;
import com.box.lib_apidata.entities.PushRecord;
import com.box.lib_apidata.entities.SubChanelBean;
import com.box.lib_apidata.entities.UseTimeTask;
import com.box.lib_apidata.entities.User;
import com.box.lib_apidata.entities.WebsiteNavi;
import com.box.lib_apidata.entities.advertisement.AdMobItemBean;
import com.box.lib_apidata.entities.advertisement.MkitAdChannelConfig;
import com.box.lib_apidata.entities.advertisement.MkitAdItemBean;
import com.box.lib_apidata.entities.advertisement.RozAdBean;
import com.box.lib_apidata.entities.category.CacheDb;
import com.box.lib_apidata.entities.category.CategoryDb;
import com.box.lib_apidata.entities.channel.ChannelConfig;
import com.box.lib_apidata.entities.channel.ChannelItem;
import com.box.lib_apidata.entities.comment.CommentLiked;
import com.box.lib_apidata.entities.feed.DetailContent;
import com.box.lib_apidata.entities.feed.ExposedRecord;
import com.box.lib_apidata.entities.feed.ReadLogBean;
import com.box.lib_apidata.entities.horoscope.HoroscopeBean;
import com.box.lib_apidata.entities.status.StatusItemBean;
import com.box.lib_apidata.entities.ugcbean.ArticleStateBean;
import com.box.lib_apidata.entities.ugcbean.UgcUploadBean;
import com.box.lib_apidata.entities.upload.UgcUpLoadArticleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.database.Database;

/**
 * Session whose state is two parallel sets of thirty final fields: per-session configs and the
 * DAOs built from them. Adding an entity means changing every pass in step: a config field and a
 * DAO field, the clone-and-init pair, the DAO construction, the registerDao call, a
 * clearIdentityScope() call in clear(), and a getter. Leaving out the clear() line would keep that
 * entity's cached objects across a clear.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs taken from the constructor's map, each carrying the
     * identity scope that clear() empties. They are assigned only in the constructor and used
     * afterwards only by clear() and by the DAO each one was passed to.
     */
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig payFailedCacheDaoConfig;
    private final DaoConfig likeStateDaoConfig;
    private final DaoConfig pgcNewsItemDaoConfig;
    private final DaoConfig pushHistoryDaoConfig;
    private final DaoConfig pushQuickReadDaoConfig;
    private final DaoConfig pushRecordDaoConfig;
    private final DaoConfig subChanelBeanDaoConfig;
    private final DaoConfig useTimeTaskDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig websiteNaviDaoConfig;
    private final DaoConfig adMobItemBeanDaoConfig;
    private final DaoConfig mkitAdChannelConfigDaoConfig;
    private final DaoConfig mkitAdItemBeanDaoConfig;
    private final DaoConfig rozAdBeanDaoConfig;
    private final DaoConfig cacheDbDaoConfig;
    private final DaoConfig categoryDbDaoConfig;
    private final DaoConfig channelConfigDaoConfig;
    private final DaoConfig channelItemDaoConfig;
    private final DaoConfig commentLikedDaoConfig;
    private final DaoConfig detailContentDaoConfig;
    private final DaoConfig exposedRecordDaoConfig;
    private final DaoConfig readLogBeanDaoConfig;
    private final DaoConfig horoscopeBeanDaoConfig;
    private final DaoConfig statusItemBeanDaoConfig;
    private final DaoConfig articleStateBeanDaoConfig;
    private final DaoConfig ugcUploadBeanDaoConfig;
    private final DaoConfig ugcUpLoadArticleBeanDaoConfig;

    /**
     * One DAO per entity, each built from the config field with the same prefix. The getters hand
     * out these exact instances, so every caller using a given getter on this session shares one
     * DAO and, through its config, one identity scope.
     */
    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final PayFailedCacheDao payFailedCacheDao;
    private final LikeStateDao likeStateDao;
    private final PgcNewsItemDao pgcNewsItemDao;
    private final PushHistoryDao pushHistoryDao;
    private final PushQuickReadDao pushQuickReadDao;
    private final PushRecordDao pushRecordDao;
    private final SubChanelBeanDao subChanelBeanDao;
    private final UseTimeTaskDao useTimeTaskDao;
    private final UserDao userDao;
    private final WebsiteNaviDao websiteNaviDao;
    private final AdMobItemBeanDao adMobItemBeanDao;
    private final MkitAdChannelConfigDao mkitAdChannelConfigDao;
    private final MkitAdItemBeanDao mkitAdItemBeanDao;
    private final RozAdBeanDao rozAdBeanDao;
    private final CacheDbDao cacheDbDao;
    private final CategoryDbDao categoryDbDao;
    private final ChannelConfigDao channelConfigDao;
    private final ChannelItemDao channelItemDao;
    private final CommentLikedDao commentLikedDao;
    private final DetailContentDao detailContentDao;
    private final ExposedRecordDao exposedRecordDao;
    private final ReadLogBeanDao readLogBeanDao;
    private final HoroscopeBeanDao horoscopeBeanDao;
    private final StatusItemBeanDao statusItemBeanDao;
    private final ArticleStateBeanDao articleStateBeanDao;
    private final UgcUploadBeanDao ugcUploadBeanDao;
    private final UgcUpLoadArticleBeanDao ugcUpLoadArticleBeanDao;

    /**
     * db goes to the base session, and type decides what kind of identity scope each cloned config
     * gets. daoConfigMap must hold an entry for all thirty DAO classes: for a missing key get
     * returns null, and the clone() call on it throws NullPointerException before any DAO exists.
     * The map is only read here, through get, so the same map can be passed in again to build
     * further sessions.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // initIdentityScope(type) runs on the object clone() returns. The entry stored in daoConfigMap is never
        // passed to initIdentityScope here.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        // Must follow the clone above and come before the DAO is built, because the DAO receives
        // this very config object. With IdentityScopeType.None the config gets no cache. With
        // Session, entities loaded through the DAO are cached by key, so two loads of one key
        // return the same object until clear().
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        payFailedCacheDaoConfig = daoConfigMap.get(PayFailedCacheDao.class).clone();
        payFailedCacheDaoConfig.initIdentityScope(type);

        likeStateDaoConfig = daoConfigMap.get(LikeStateDao.class).clone();
        likeStateDaoConfig.initIdentityScope(type);

        pgcNewsItemDaoConfig = daoConfigMap.get(PgcNewsItemDao.class).clone();
        pgcNewsItemDaoConfig.initIdentityScope(type);

        pushHistoryDaoConfig = daoConfigMap.get(PushHistoryDao.class).clone();
        pushHistoryDaoConfig.initIdentityScope(type);

        pushQuickReadDaoConfig = daoConfigMap.get(PushQuickReadDao.class).clone();
        pushQuickReadDaoConfig.initIdentityScope(type);

        pushRecordDaoConfig = daoConfigMap.get(PushRecordDao.class).clone();
        pushRecordDaoConfig.initIdentityScope(type);

        subChanelBeanDaoConfig = daoConfigMap.get(SubChanelBeanDao.class).clone();
        subChanelBeanDaoConfig.initIdentityScope(type);

        useTimeTaskDaoConfig = daoConfigMap.get(UseTimeTaskDao.class).clone();
        useTimeTaskDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        websiteNaviDaoConfig = daoConfigMap.get(WebsiteNaviDao.class).clone();
        websiteNaviDaoConfig.initIdentityScope(type);

        adMobItemBeanDaoConfig = daoConfigMap.get(AdMobItemBeanDao.class).clone();
        adMobItemBeanDaoConfig.initIdentityScope(type);

        mkitAdChannelConfigDaoConfig = daoConfigMap.get(MkitAdChannelConfigDao.class).clone();
        mkitAdChannelConfigDaoConfig.initIdentityScope(type);

        mkitAdItemBeanDaoConfig = daoConfigMap.get(MkitAdItemBeanDao.class).clone();
        mkitAdItemBeanDaoConfig.initIdentityScope(type);

        rozAdBeanDaoConfig = daoConfigMap.get(RozAdBeanDao.class).clone();
        rozAdBeanDaoConfig.initIdentityScope(type);

        cacheDbDaoConfig = daoConfigMap.get(CacheDbDao.class).clone();
        cacheDbDaoConfig.initIdentityScope(type);

        categoryDbDaoConfig = daoConfigMap.get(CategoryDbDao.class).clone();
        categoryDbDaoConfig.initIdentityScope(type);

        channelConfigDaoConfig = daoConfigMap.get(ChannelConfigDao.class).clone();
        channelConfigDaoConfig.initIdentityScope(type);

        channelItemDaoConfig = daoConfigMap.get(ChannelItemDao.class).clone();
        channelItemDaoConfig.initIdentityScope(type);

        commentLikedDaoConfig = daoConfigMap.get(CommentLikedDao.class).clone();
        commentLikedDaoConfig.initIdentityScope(type);

        detailContentDaoConfig = daoConfigMap.get(DetailContentDao.class).clone();
        detailContentDaoConfig.initIdentityScope(type);

        exposedRecordDaoConfig = daoConfigMap.get(ExposedRecordDao.class).clone();
        exposedRecordDaoConfig.initIdentityScope(type);

        readLogBeanDaoConfig = daoConfigMap.get(ReadLogBeanDao.class).clone();
        readLogBeanDaoConfig.initIdentityScope(type);

        horoscopeBeanDaoConfig = daoConfigMap.get(HoroscopeBeanDao.class).clone();
        horoscopeBeanDaoConfig.initIdentityScope(type);

        statusItemBeanDaoConfig = daoConfigMap.get(StatusItemBeanDao.class).clone();
        statusItemBeanDaoConfig.initIdentityScope(type);

        articleStateBeanDaoConfig = daoConfigMap.get(ArticleStateBeanDao.class).clone();
        articleStateBeanDaoConfig.initIdentityScope(type);

        ugcUploadBeanDaoConfig = daoConfigMap.get(UgcUploadBeanDao.class).clone();
        ugcUploadBeanDaoConfig.initIdentityScope(type);

        // Last of the thirty clone-and-init pairs. Every config field is final, so each must be
        // assigned before the DAOs are built; the compiler rejects a constructor that leaves one
        // unassigned.
        ugcUpLoadArticleBeanDaoConfig = daoConfigMap.get(UgcUpLoadArticleBeanDao.class).clone();
        ugcUpLoadArticleBeanDaoConfig.initIdentityScope(type);

        // All configs are prepared above before any DAO is built, so each DAO gets a config that
        // has already had initIdentityScope(type) applied. The session passes itself while its constructor is
        // still running. DAO fields later in this list are still null at that point, so a DAO
        // constructor must not reach other DAOs through this session's getters.
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        // Each remaining DAO is built the same way. The config-to-DAO pairing is written out by
        // hand and DaoConfig carries no type parameter, so passing the wrong config field to a DAO
        // constructor would still compile. That DAO would then run against the other entity's
        // table and columns.
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        payFailedCacheDao = new PayFailedCacheDao(payFailedCacheDaoConfig, this);
        likeStateDao = new LikeStateDao(likeStateDaoConfig, this);
        pgcNewsItemDao = new PgcNewsItemDao(pgcNewsItemDaoConfig, this);
        pushHistoryDao = new PushHistoryDao(pushHistoryDaoConfig, this);
        pushQuickReadDao = new PushQuickReadDao(pushQuickReadDaoConfig, this);
        pushRecordDao = new PushRecordDao(pushRecordDaoConfig, this);
        subChanelBeanDao = new SubChanelBeanDao(subChanelBeanDaoConfig, this);
        useTimeTaskDao = new UseTimeTaskDao(useTimeTaskDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        websiteNaviDao = new WebsiteNaviDao(websiteNaviDaoConfig, this);
        adMobItemBeanDao = new AdMobItemBeanDao(adMobItemBeanDaoConfig, this);
        mkitAdChannelConfigDao = new MkitAdChannelConfigDao(mkitAdChannelConfigDaoConfig, this);
        mkitAdItemBeanDao = new MkitAdItemBeanDao(mkitAdItemBeanDaoConfig, this);
        rozAdBeanDao = new RozAdBeanDao(rozAdBeanDaoConfig, this);
        cacheDbDao = new CacheDbDao(cacheDbDaoConfig, this);
        categoryDbDao = new CategoryDbDao(categoryDbDaoConfig, this);
        channelConfigDao = new ChannelConfigDao(channelConfigDaoConfig, this);
        channelItemDao = new ChannelItemDao(channelItemDaoConfig, this);
        commentLikedDao = new CommentLikedDao(commentLikedDaoConfig, this);
        detailContentDao = new DetailContentDao(detailContentDaoConfig, this);
        exposedRecordDao = new ExposedRecordDao(exposedRecordDaoConfig, this);
        readLogBeanDao = new ReadLogBeanDao(readLogBeanDaoConfig, this);
        horoscopeBeanDao = new HoroscopeBeanDao(horoscopeBeanDaoConfig, this);
        statusItemBeanDao = new StatusItemBeanDao(statusItemBeanDaoConfig, this);
        articleStateBeanDao = new ArticleStateBeanDao(articleStateBeanDaoConfig, this);
        ugcUploadBeanDao = new UgcUploadBeanDao(ugcUploadBeanDaoConfig, this);
        ugcUpLoadArticleBeanDao = new UgcUpLoadArticleBeanDao(ugcUpLoadArticleBeanDaoConfig, this);

        // registerDao maps the entity class to its DAO inside the base session. This is how
        // generic session calls such as insert(entity), load(entityClass, key) or delete(entity)
        // find the right DAO. An entity class left out here still works through its getter, but
        // those generic calls fail for it. Registration runs only after all thirty DAOs exist, so
        // no null DAO is ever registered.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(PayFailedCache.class, payFailedCacheDao);
        registerDao(LikeState.class, likeStateDao);
        registerDao(PgcNewsItem.class, pgcNewsItemDao);
        registerDao(PushHistory.class, pushHistoryDao);
        registerDao(PushQuickRead.class, pushQuickReadDao);
        registerDao(PushRecord.class, pushRecordDao);
        registerDao(SubChanelBean.class, subChanelBeanDao);
        registerDao(UseTimeTask.class, useTimeTaskDao);
        registerDao(User.class, userDao);
        registerDao(WebsiteNavi.class, websiteNaviDao);
        registerDao(AdMobItemBean.class, adMobItemBeanDao);
        registerDao(MkitAdChannelConfig.class, mkitAdChannelConfigDao);
        registerDao(MkitAdItemBean.class, mkitAdItemBeanDao);
        registerDao(RozAdBean.class, rozAdBeanDao);
        registerDao(CacheDb.class, cacheDbDao);
        registerDao(CategoryDb.class, categoryDbDao);
        registerDao(ChannelConfig.class, channelConfigDao);
        registerDao(ChannelItem.class, channelItemDao);
        registerDao(CommentLiked.class, commentLikedDao);
        registerDao(DetailContent.class, detailContentDao);
        registerDao(ExposedRecord.class, exposedRecordDao);
        registerDao(ReadLogBean.class, readLogBeanDao);
        registerDao(HoroscopeBean.class, horoscopeBeanDao);
        registerDao(StatusItemBean.class, statusItemBeanDao);
        registerDao(ArticleStateBean.class, articleStateBeanDao);
        registerDao(UgcUploadBean.class, ugcUploadBeanDao);
        // Last registration; the session is complete when the constructor returns. The base
        // session keeps these pairs in a map keyed by entity class, so registering one class twice
        // would leave only the later DAO reachable through the generic calls.
        registerDao(UgcUpLoadArticleBean.class, ugcUpLoadArticleBeanDao);
    }
    
    /**
     * Calls clearIdentityScope() on the same thirty configs the constructor prepared, in the same order. No field
     * is reassigned, so the getters return the same DAO objects afterwards.
     */
    public void clear() {
        // Emptying a scope drops its cached entity objects, so the next load of the same key reads
        // the row again and returns a new object. Objects that callers already hold are left as
        // they are. A config whose scope type was None has no scope, and this call does nothing
        // for it.
        bookChapterBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        payFailedCacheDaoConfig.clearIdentityScope();
        likeStateDaoConfig.clearIdentityScope();
        pgcNewsItemDaoConfig.clearIdentityScope();
        pushHistoryDaoConfig.clearIdentityScope();
        pushQuickReadDaoConfig.clearIdentityScope();
        pushRecordDaoConfig.clearIdentityScope();
        subChanelBeanDaoConfig.clearIdentityScope();
        useTimeTaskDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        websiteNaviDaoConfig.clearIdentityScope();
        adMobItemBeanDaoConfig.clearIdentityScope();
        mkitAdChannelConfigDaoConfig.clearIdentityScope();
        mkitAdItemBeanDaoConfig.clearIdentityScope();
        rozAdBeanDaoConfig.clearIdentityScope();
        cacheDbDaoConfig.clearIdentityScope();
        categoryDbDaoConfig.clearIdentityScope();
        channelConfigDaoConfig.clearIdentityScope();
        channelItemDaoConfig.clearIdentityScope();
        commentLikedDaoConfig.clearIdentityScope();
        detailContentDaoConfig.clearIdentityScope();
        exposedRecordDaoConfig.clearIdentityScope();
        readLogBeanDaoConfig.clearIdentityScope();
        horoscopeBeanDaoConfig.clearIdentityScope();
        statusItemBeanDaoConfig.clearIdentityScope();
        articleStateBeanDaoConfig.clearIdentityScope();
        ugcUploadBeanDaoConfig.clearIdentityScope();
        // clear() changes no database rows and no DAO fields. It only drops in-memory caches, so
        // later queries find the same table contents and differ only in which Java objects they
        // return.
        ugcUpLoadArticleBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the final field set in the constructor, so once construction has
     * finished it never returns null and always yields the same object for this session. A call
     * made from inside a DAO constructor, while this session is still being built, could see null
     * for DAOs not yet created.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public PayFailedCacheDao getPayFailedCacheDao() {
        return payFailedCacheDao;
    }

    public LikeStateDao getLikeStateDao() {
        return likeStateDao;
    }

    public PgcNewsItemDao getPgcNewsItemDao() {
        return pgcNewsItemDao;
    }

    public PushHistoryDao getPushHistoryDao() {
        return pushHistoryDao;
    }

    public PushQuickReadDao getPushQuickReadDao() {
        return pushQuickReadDao;
    }

    public PushRecordDao getPushRecordDao() {
        return pushRecordDao;
    }

    public SubChanelBeanDao getSubChanelBeanDao() {
        return subChanelBeanDao;
    }

    public UseTimeTaskDao getUseTimeTaskDao() {
        return useTimeTaskDao;
    }

    /**
     * Returns the DAO whose config, and therefore whose User cache when the scope type is Session,
     * belongs only to this session. A second session built from the same map has its own cloned
     * config and does not see these cached objects.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public WebsiteNaviDao getWebsiteNaviDao() {
        return websiteNaviDao;
    }

    public AdMobItemBeanDao getAdMobItemBeanDao() {
        return adMobItemBeanDao;
    }

    public MkitAdChannelConfigDao getMkitAdChannelConfigDao() {
        return mkitAdChannelConfigDao;
    }

    public MkitAdItemBeanDao getMkitAdItemBeanDao() {
        return mkitAdItemBeanDao;
    }

    public RozAdBeanDao getRozAdBeanDao() {
        return rozAdBeanDao;
    }

    public CacheDbDao getCacheDbDao() {
        return cacheDbDao;
    }

    public CategoryDbDao getCategoryDbDao() {
        return categoryDbDao;
    }

    public ChannelConfigDao getChannelConfigDao() {
        return channelConfigDao;
    }

    public ChannelItemDao getChannelItemDao() {
        return channelItemDao;
    }

    public CommentLikedDao getCommentLikedDao() {
        return commentLikedDao;
    }

    public DetailContentDao getDetailContentDao() {
        return detailContentDao;
    }

    public ExposedRecordDao getExposedRecordDao() {
        return exposedRecordDao;
    }

    public ReadLogBeanDao getReadLogBeanDao() {
        return readLogBeanDao;
    }

    public HoroscopeBeanDao getHoroscopeBeanDao() {
        return horoscopeBeanDao;
    }

    public StatusItemBeanDao getStatusItemBeanDao() {
        return statusItemBeanDao;
    }

    public ArticleStateBeanDao getArticleStateBeanDao() {
        return articleStateBeanDao;
    }

    public UgcUploadBeanDao getUgcUploadBeanDao() {
        return ugcUploadBeanDao;
    }

    /**
     * Like every getter here, this reads the field directly and does no lookup in the base
     * session's class-to-DAO registry. It therefore keeps working regardless of the registerDao
     * calls, which only affect the generic session methods.
     */
    public UgcUpLoadArticleBeanDao getUgcUpLoadArticleBeanDao() {
        return ugcUpLoadArticleBeanDao;
    }

}
