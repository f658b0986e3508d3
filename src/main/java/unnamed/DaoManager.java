/*
 * Creates one instance of each dao class on first request, by reflection, and keeps it in a map
 * for later calls.
 */
package unnamed;

import com.waqu.android.framework.store.dao.BaseDao;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance of each dao class.
 */
public class DaoManager {

	private static final Map<Class<?>, BaseDao> DAOS = new HashMap<Class<?>, BaseDao>();

	/**
	 * Synchronized so that two first calls for the same class share one instance.
	 */
	public static synchronized <T extends BaseDao> T getDao(Class<T> clazz) {
		BaseDao dao = DAOS.get(clazz);
		if (dao == null) {
			try {
				dao = clazz.newInstance();
			} catch (Exception e) {
				// A dao class with no accessible no-arg constructor fails here with an
				// IllegalArgumentException that names the class.
				throw new IllegalArgumentException(clazz.getName(), e);
			}
			DAOS.put(clazz, dao);
		}
		return clazz.cast(dao);
	}
}
