/*
 * Empty subclass; its simple name "LpwEventDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class LpwEventDao extends BaseDao {
}
