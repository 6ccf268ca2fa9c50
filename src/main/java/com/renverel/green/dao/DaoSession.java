/*
 * Holds one DAO per entity type over a single database. The constructor clones each DaoConfig from
 * the supplied map, gives it an identity scope of the requested type, builds the DAO over it, and
 * registers the DAO under its entity class. Registration is what lets the session-level calls used
 * by the util classes, such as queryBuilder(Class), update(entity) and deleteAll(Class), find the
 * right DAO from an entity class. The getters hand out the same DAOs directly. clear() empties
 * every identity scope and leaves the database rows untouched.
 */
package com.renverel.green.dao;

import com.jalnetra.manage.alarmmanagejp.bean.AddressEntity;
import com.jalnetra.manage.alarmmanagejp.bean.DimissionEntity;
import com.jalnetra.manage.alarmmanagejp.bean.LeaveEntity;
import com.jalnetra.manage.alarmmanagejp.bean.RemmberUserEntity;
import com.jalnetra.manage.alarmmanagejp.bean.SecurityEntryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.SignTemporaryPeopleEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoHistoryEntity;
import com.jalnetra.manage.alarmmanagejp.bean.VideoTakeSnapShotEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is cloned from the map in the constructor. Its identity scope is initialized on
     * the clone, and clear() empties it again.
     */
    private final DaoConfig addressEntityDaoConfig;
    private final DaoConfig leaveEntityDaoConfig;
    private final DaoConfig securityEntryEntityDaoConfig;
    private final DaoConfig dimissionEntityDaoConfig;
    private final DaoConfig videoTakeSnapShotEntityDaoConfig;
    private final DaoConfig signTemporaryPeopleEntityDaoConfig;
    private final DaoConfig remmberUserEntityDaoConfig;
    private final DaoConfig videoHistoryEntityDaoConfig;

    /**
     * Built once in the constructor and returned as is by the getters, so every caller of one
     * session gets the same DAO instance.
     */
    private final AddressEntityDao addressEntityDao;
    private final LeaveEntityDao leaveEntityDao;
    private final SecurityEntryEntityDao securityEntryEntityDao;
    private final DimissionEntityDao dimissionEntityDao;
    private final VideoTakeSnapShotEntityDao videoTakeSnapShotEntityDao;
    private final SignTemporaryPeopleEntityDao signTemporaryPeopleEntityDao;
    private final RemmberUserEntityDao remmberUserEntityDao;
    private final VideoHistoryEntityDao videoHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // daoConfigMap must hold an entry for each of the eight DAO classes. A missing one makes
        // get(...) return null, and the following clone() call throws NullPointerException.
        super(db);

        addressEntityDaoConfig = daoConfigMap.get(AddressEntityDao.class).clone();
        // type chooses the caching. With a session scope, loading the same row twice yields the
        // same object, while IdentityScopeType.None keeps no cache.
        addressEntityDaoConfig.initIdentityScope(type);

        leaveEntityDaoConfig = daoConfigMap.get(LeaveEntityDao.class).clone();
        leaveEntityDaoConfig.initIdentityScope(type);
        
        securityEntryEntityDaoConfig = daoConfigMap.get(SecurityEntryEntityDao.class).clone();
        securityEntryEntityDaoConfig.initIdentityScope(type);
        
        dimissionEntityDaoConfig = daoConfigMap.get(DimissionEntityDao.class).clone();
        dimissionEntityDaoConfig.initIdentityScope(type);
        
        videoTakeSnapShotEntityDaoConfig = daoConfigMap.get(VideoTakeSnapShotEntityDao.class).clone();
        videoTakeSnapShotEntityDaoConfig.initIdentityScope(type);

        signTemporaryPeopleEntityDaoConfig = daoConfigMap.get(SignTemporaryPeopleEntityDao.class).clone();
        signTemporaryPeopleEntityDaoConfig.initIdentityScope(type);

        remmberUserEntityDaoConfig = daoConfigMap.get(RemmberUserEntityDao.class).clone();
        remmberUserEntityDaoConfig.initIdentityScope(type);

        videoHistoryEntityDaoConfig = daoConfigMap.get(VideoHistoryEntityDao.class).clone();
        videoHistoryEntityDaoConfig.initIdentityScope(type);

        // The configs must be ready before this point, because each DAO is constructed over its
        // config and keeps this session as its owner.
        addressEntityDao = new AddressEntityDao(addressEntityDaoConfig, this);
        leaveEntityDao = new LeaveEntityDao(leaveEntityDaoConfig, this);
        securityEntryEntityDao = new SecurityEntryEntityDao(securityEntryEntityDaoConfig, this);
        dimissionEntityDao = new DimissionEntityDao(dimissionEntityDaoConfig, this);
        videoTakeSnapShotEntityDao = new VideoTakeSnapShotEntityDao(videoTakeSnapShotEntityDaoConfig, this);
        signTemporaryPeopleEntityDao = new SignTemporaryPeopleEntityDao(signTemporaryPeopleEntityDaoConfig, this);
        remmberUserEntityDao = new RemmberUserEntityDao(remmberUserEntityDaoConfig, this);
        videoHistoryEntityDao = new VideoHistoryEntityDao(videoHistoryEntityDaoConfig, this);

        // Maps each entity class to its DAO. Without an entry, session methods that take an entity
        // or a class, such as update(...) or queryBuilder(AddressEntity.class), would not know
        // which table to use.
        registerDao(AddressEntity.class, addressEntityDao);
        registerDao(LeaveEntity.class, leaveEntityDao);
        registerDao(SecurityEntryEntity.class, securityEntryEntityDao);
        registerDao(DimissionEntity.class, dimissionEntityDao);
        registerDao(VideoTakeSnapShotEntity.class, videoTakeSnapShotEntityDao);
        registerDao(SignTemporaryPeopleEntity.class, signTemporaryPeopleEntityDao);
        registerDao(RemmberUserEntity.class, remmberUserEntityDao);
        registerDao(VideoHistoryEntity.class, videoHistoryEntityDao);
    }
    
    
    /**
     * Empties the cached entity objects of all eight tables, so later loads read fresh rows from
     * the database. Nothing is deleted from the tables.
     */
    public void clear() {
        addressEntityDaoConfig.clearIdentityScope();
        leaveEntityDaoConfig.clearIdentityScope();
        securityEntryEntityDaoConfig.clearIdentityScope();
        dimissionEntityDaoConfig.clearIdentityScope();
        videoTakeSnapShotEntityDaoConfig.clearIdentityScope();
        signTemporaryPeopleEntityDaoConfig.clearIdentityScope();
        remmberUserEntityDaoConfig.clearIdentityScope();
        videoHistoryEntityDaoConfig.clearIdentityScope();
    }

    public AddressEntityDao getAddressEntityDao() {
        return addressEntityDao;
    }

    public LeaveEntityDao getLeaveEntityDao() {
        return leaveEntityDao;
    }

    public SecurityEntryEntityDao getSecurityEntryEntityDao() {
        return securityEntryEntityDao;
    }

    public DimissionEntityDao getDimissionEntityDao() {
        return dimissionEntityDao;
    }

    public VideoTakeSnapShotEntityDao getVideoTakeSnapShotEntityDao() {
        return videoTakeSnapShotEntityDao;
    }

    public SignTemporaryPeopleEntityDao getSignTemporaryPeopleEntityDao() {
        return signTemporaryPeopleEntityDao;
    }

    public RemmberUserEntityDao getRemmberUserEntityDao() {
        return remmberUserEntityDao;
    }

    public VideoHistoryEntityDao getVideoHistoryEntityDao() {
        return videoHistoryEntityDao;
    }
}
