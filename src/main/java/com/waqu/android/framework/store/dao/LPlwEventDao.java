/*
 * Empty subclass; its simple name "LPlwEventDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class LPlwEventDao extends BaseDao {
}
