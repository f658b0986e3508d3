/*
 * Empty subclass; its simple name "LadEventDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class LadEventDao extends BaseDao {
}
