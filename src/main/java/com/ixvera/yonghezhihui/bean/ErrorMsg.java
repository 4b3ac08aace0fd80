/*
 * Entity for one stored error record: a database id, the message text and a time held as a long.
 */
package com.ixvera.yonghezhihui.bean;

/**
 * 错误日志
 */
public class ErrorMsg {
    /**
     * Boxed so that null can mean not yet inserted; the DAO fills it in after an insert.
     */
    private Long id;
    private String msg;
    private long time;

    public ErrorMsg() {
    }

    public ErrorMsg(Long id, String msg, long time) {
        this.id = id;
        this.msg = msg;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
