/*
 * Builds a greenDAO session holding one DAO for ReportOffOnline entities. The constructor copies
 * that DAO's config, sets up its identity scope of the given type, creates the DAO and registers
 * it for the entity class. After that, getReportOffOnlineDao hands the DAO out and clear empties
 * its cached entities.
 */
package com.velvelor.aihealthapp.modle.db;

import com.velvelor.aihealthapp.modle.bean.ReportOffOnline;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig reportOffOnlineDaoConfig;

    private final ReportOffOnlineDao reportOffOnlineDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for ReportOffOnlineDao, or get returns null and clone throws;
        // cloning keeps identity scope setup on this session's own copy.
        reportOffOnlineDaoConfig = daoConfigMap.get(ReportOffOnlineDao.class).clone();
        reportOffOnlineDaoConfig.initIdentityScope(type);

        reportOffOnlineDao = new ReportOffOnlineDao(reportOffOnlineDaoConfig, this);

        registerDao(ReportOffOnline.class, reportOffOnlineDao);
    }
    
    public void clear() {
        reportOffOnlineDaoConfig.clearIdentityScope();
    }

    public ReportOffOnlineDao getReportOffOnlineDao() {
        return reportOffOnlineDao;
    }

}
