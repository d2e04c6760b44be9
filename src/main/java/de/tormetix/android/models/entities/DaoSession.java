/*
 * Builds one DAO per entity for a single session from the configs DaoMaster registered. Each
 * config is cloned before its identity scope is set, so sessions keep separate entity caches;
 * clear empties those caches without touching the database. The constructor works in a fixed
 * order: configs first, then the DAOs that take them, then the registration of each DAO under its
 * entity class, which is how the session finds the DAO for a given entity.
 */
package de.tormetix.android.models.entities;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO of each entity and registers it with its entity class.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept per session so that clear can reach each identity scope.
     */
    private final DaoConfig userHistoryItemDaoConfig;
    private final DaoConfig versionDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig subCategoryDaoConfig;
    private final DaoConfig detailPageCounterDaoConfig;
    private final DaoConfig dashboardGridItemDaoConfig;
    private final DaoConfig profileDaoConfig;
    private final DaoConfig savedPlacesDaoConfig;
    private final DaoConfig bitplacesTagsDaoConfig;

    /**
     * Created once in the constructor; each getter below returns that same instance for the whole
     * life of the session.
     */
    private final UserHistoryItemDao userHistoryItemDao;
    private final VersionDao versionDao;
    private final CategoryDao categoryDao;
    private final SubCategoryDao subCategoryDao;
    private final DetailPageCounterDao detailPageCounterDao;
    private final DashboardGridItemDao dashboardGridItemDao;
    private final ProfileDao profileDao;
    private final SavedPlacesDao savedPlacesDao;
    private final BitplacesTagsDao bitplacesTagsDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's scope apart from the master's config; without it,
        // initIdentityScope would change the config that every later session clones. This throws
        // NullPointerException if DaoMaster registered no UserHistoryItemDao.
        userHistoryItemDaoConfig = daoConfigMap.get(UserHistoryItemDao.class).clone();
        userHistoryItemDaoConfig.initIdentityScope(type);

        versionDaoConfig = daoConfigMap.get(VersionDao.class).clone();
        versionDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        subCategoryDaoConfig = daoConfigMap.get(SubCategoryDao.class).clone();
        subCategoryDaoConfig.initIdentityScope(type);

        detailPageCounterDaoConfig = daoConfigMap.get(DetailPageCounterDao.class).clone();
        detailPageCounterDaoConfig.initIdentityScope(type);

        dashboardGridItemDaoConfig = daoConfigMap.get(DashboardGridItemDao.class).clone();
        dashboardGridItemDaoConfig.initIdentityScope(type);

        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        savedPlacesDaoConfig = daoConfigMap.get(SavedPlacesDao.class).clone();
        savedPlacesDaoConfig.initIdentityScope(type);

        bitplacesTagsDaoConfig = daoConfigMap.get(BitplacesTagsDao.class).clone();
        bitplacesTagsDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, so CategoryDao can attach it to the Category entities it
        // reads.
        userHistoryItemDao = new UserHistoryItemDao(userHistoryItemDaoConfig, this);
        versionDao = new VersionDao(versionDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        subCategoryDao = new SubCategoryDao(subCategoryDaoConfig, this);
        detailPageCounterDao = new DetailPageCounterDao(detailPageCounterDaoConfig, this);
        dashboardGridItemDao = new DashboardGridItemDao(dashboardGridItemDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        savedPlacesDao = new SavedPlacesDao(savedPlacesDaoConfig, this);
        bitplacesTagsDao = new BitplacesTagsDao(bitplacesTagsDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take an entity can pick the
        // matching DAO.
        registerDao(UserHistoryItem.class, userHistoryItemDao);
        registerDao(Version.class, versionDao);
        registerDao(Category.class, categoryDao);
        registerDao(SubCategory.class, subCategoryDao);
        registerDao(DetailPageCounter.class, detailPageCounterDao);
        registerDao(DashboardGridItem.class, dashboardGridItemDao);
        registerDao(Profile.class, profileDao);
        registerDao(SavedPlaces.class, savedPlacesDao);
        registerDao(BitplacesTags.class, bitplacesTagsDao);
    }

    public void clear() {
        // Only the caches are emptied. Entities already handed out stay as they are, but a later
        // load by key reads the row again instead of returning them.
        userHistoryItemDaoConfig.getIdentityScope().clear();
        versionDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        subCategoryDaoConfig.getIdentityScope().clear();
        detailPageCounterDaoConfig.getIdentityScope().clear();
        dashboardGridItemDaoConfig.getIdentityScope().clear();
        profileDaoConfig.getIdentityScope().clear();
        savedPlacesDaoConfig.getIdentityScope().clear();
        bitplacesTagsDaoConfig.getIdentityScope().clear();
    }

    public UserHistoryItemDao getUserHistoryItemDao() {
        return userHistoryItemDao;
    }

    public VersionDao getVersionDao() {
        return versionDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    /**
     * Category.getSubCategoryList calls this to query its sub-categories by category id.
     */
    public SubCategoryDao getSubCategoryDao() {
        return subCategoryDao;
    }

    public DetailPageCounterDao getDetailPageCounterDao() {
        return detailPageCounterDao;
    }

    public DashboardGridItemDao getDashboardGridItemDao() {
        return dashboardGridItemDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public SavedPlacesDao getSavedPlacesDao() {
        return savedPlacesDao;
    }

    public BitplacesTagsDao getBitplacesTagsDao() {
        return bitplacesTagsDao;
    }

}
