/*
 * Empty subclass; its simple name "LcwEventDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class LcwEventDao extends BaseDao {
}
