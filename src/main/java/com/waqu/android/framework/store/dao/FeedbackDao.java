/*
 * Empty subclass; its simple name "FeedbackDao" keys its rows in the shared table.
 */
package com.waqu.android.framework.store.dao;

public class FeedbackDao extends BaseDao {
}
