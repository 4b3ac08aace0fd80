/*
 * A greenDAO session that owns one DAO, for ErrorMsg entities. The constructor gives that DAO its
 * own copy of the shared configuration, and clear() drops the cached entities.
 */
package com.ixvera.yonghezhihui.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession{
    private final ErrorMsgDao errorMsgDao;
    private final DaoConfig errorMsgDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The session works on a clone, so its identity cache stays apart from the shared template
        // config. The map needs an ErrorMsgDao entry, or get returns null and clone throws.
        errorMsgDaoConfig = daoConfigMap.get(ErrorMsgDao.class).clone();
        errorMsgDaoConfig.initIdentityScope(type);
        errorMsgDao = new ErrorMsgDao(errorMsgDaoConfig, this);

        // Registering the DAO lets the base session route entity-level calls for ErrorMsg to it.
        registerDao(ErrorMsg.class, errorMsgDao);
    }

    public void clear() {
        errorMsgDaoConfig.clearIdentityScope();
    }

    public ErrorMsgDao getErrorMsgDao() {
        return errorMsgDao;
    }
}
