/*
 * Empty subclass; its simple name "LdwEventDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class LdwEventDao extends BaseDao {
}
