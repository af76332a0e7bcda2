/*
 * Builds one DAO for each of the six tables from DaoMaster's config map and registers each DAO
 * under its entity class. It then exposes the DAOs through getters. Each session clones the
 * configs, so its identity scope (entity cache) belongs to it alone, while every session shares
 * the one Database.
 */
package com.dalvalia.wpsoffice.greendao;

import com.dalvalia.wpsoffice.mode.ExamEnd;
import com.dalvalia.wpsoffice.mode.LastPostion;
import com.dalvalia.wpsoffice.mode.OneCumpterType;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.dalvalia.wpsoffice.mode.StudyDay;
import com.dalvalia.wpsoffice.mode.ZhtMode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per table, written as greenDAO generates it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies. Their identity scopes cache entities only for this session.
     */
    private final DaoConfig oneLevelExamDaoConfig;
    private final DaoConfig lastPostionDaoConfig;
    private final DaoConfig oneCumpterTypeDaoConfig;
    private final DaoConfig studyDayDaoConfig;
    private final DaoConfig zhtModeDaoConfig;
    private final DaoConfig examEndDaoConfig;

    private final OneLevelExamDao oneLevelExamDao;
    private final LastPostionDao lastPostionDao;
    private final OneCumpterTypeDao oneCumpterTypeDao;
    private final StudyDayDao studyDayDao;
    private final ZhtModeDao zhtModeDao;
    private final ExamEndDao examEndDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // clone() keeps this session's cache apart from other sessions built from the same map.
        // The get() would return null if DaoMaster had not registered the class.
        oneLevelExamDaoConfig = daoConfigMap.get(OneLevelExamDao.class).clone();
        // The scope type comes from newSession: Session gives a per-session cache, and other types
        // can disable it.
        oneLevelExamDaoConfig.initIdentityScope(type);

        lastPostionDaoConfig = daoConfigMap.get(LastPostionDao.class).clone();
        lastPostionDaoConfig.initIdentityScope(type);

        oneCumpterTypeDaoConfig = daoConfigMap.get(OneCumpterTypeDao.class).clone();
        oneCumpterTypeDaoConfig.initIdentityScope(type);

        studyDayDaoConfig = daoConfigMap.get(StudyDayDao.class).clone();
        studyDayDaoConfig.initIdentityScope(type);

        zhtModeDaoConfig = daoConfigMap.get(ZhtModeDao.class).clone();
        zhtModeDaoConfig.initIdentityScope(type);

        examEndDaoConfig = daoConfigMap.get(ExamEndDao.class).clone();
        examEndDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, so it can reach the session's other DAOs and config.
        oneLevelExamDao = new OneLevelExamDao(oneLevelExamDaoConfig, this);
        lastPostionDao = new LastPostionDao(lastPostionDaoConfig, this);
        oneCumpterTypeDao = new OneCumpterTypeDao(oneCumpterTypeDaoConfig, this);
        studyDayDao = new StudyDayDao(studyDayDaoConfig, this);
        zhtModeDao = new ZhtModeDao(zhtModeDaoConfig, this);
        examEndDao = new ExamEndDao(examEndDaoConfig, this);

        // Registration is keyed by entity class, so the session's generic methods, such as
        // insert(entity), can find the right DAO from an object's class.
        registerDao(OneLevelExam.class, oneLevelExamDao);
        registerDao(LastPostion.class, lastPostionDao);
        registerDao(OneCumpterType.class, oneCumpterTypeDao);
        registerDao(StudyDay.class, studyDayDao);
        registerDao(ZhtMode.class, zhtModeDao);
        registerDao(ExamEnd.class, examEndDao);
    }

    /**
     * The getters return the DAOs built in the constructor, so every call on one session returns
     * the same instance.
     */
    public OneLevelExamDao getOneLevelExamDao() {
        return oneLevelExamDao;
    }

    public LastPostionDao getLastPostionDao() {
        return lastPostionDao;
    }

    public OneCumpterTypeDao getOneCumpterTypeDao() {
        return oneCumpterTypeDao;
    }

    public StudyDayDao getStudyDayDao() {
        return studyDayDao;
    }

    public ZhtModeDao getZhtModeDao() {
        return zhtModeDao;
    }

    public ExamEndDao getExamEndDao() {
        return examEndDao;
    }
}
