/*
 * Runs on the IntentService worker thread. It reads every stored live display event from its dao,
 * logs each one as an "lplive" stat with its fields, deletes it, and flushes the stats manager
 * once the loop ends.
 */
package com.lanterel.android.vertical_3_langrensha.components;

import android.app.IntentService;
import android.content.Intent;

import com.waqu.android.framework.store.dao.LpLiveEventDao;
import com.waqu.android.framework.store.model.LPLiveEvent;

import unnamed.DaoManager;
import unnamed.StatsManager;

/**
 * 定时启动：把保存的直播展示事件发出统计并删除。
 */
public class EventFlushService extends IntentService {

    public EventFlushService() {
        super("EventFlushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LpLiveEventDao dao = DaoManager.getDao(LpLiveEventDao.class);
        for (LPLiveEvent e : dao.getAll(LPLiveEvent.class)) {
            StatsManager.getInstance().log("lplive", new String[]{"lsid:" + e.lsid, "pos:" + e.position,
                    "uid:" + e.uid, "ctag:" + e.ctag, "lstatus:" + e.liveStatus, "rseq:" + e.rseq,
                    "refer:" + e.refer});
            // Each event is deleted right after it is logged, so the next run does not report it
            // again; the dao matches the row by the event's JSON.
            dao.delete(e);
        }
        StatsManager.getInstance().flush();
    }
}
