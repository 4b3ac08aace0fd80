/*
 * Writes one ErrorMsg through the application's DAO session and reads it back with a LIKE query.
 * The leading % matches any message ending in MainActivity, and the stored time must come back
 * unchanged.
 */
package com.ixvera.yonghezhihui;

import com.ixvera.yonghezhihui.bean.ErrorMsg;
import com.ixvera.yonghezhihui.bean.ErrorMsgDao;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ErrorStoreTest extends AppTestBase {

    @Test
    public void savedErrorIsReadBack() {
        ErrorMsgDao dao = MyApplication.getDaoSession().getErrorMsgDao();
        dao.insert(new ErrorMsg(null, "NullPointerException at MainActivity", 1700000000L));

        List<ErrorMsg> saved = dao.queryBuilder().where(ErrorMsgDao.Properties.Msg.like("%MainActivity")).list();
        assertEquals(1, saved.size());
        assertEquals(1700000000L, saved.get(0).getTime());
    }
}
