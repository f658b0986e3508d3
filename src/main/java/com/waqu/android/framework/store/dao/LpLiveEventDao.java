/*
 * Empty subclass keying rows as "LpLiveEventDao"; EventFlushService reads and deletes them.
 */
package com.waqu.android.framework.store.dao;

public class LpLiveEventDao extends BaseDao {
}
