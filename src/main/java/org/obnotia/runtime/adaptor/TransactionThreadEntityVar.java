/*
 * Keeps a map from vertex id to model object for each thread, created empty the first time that
 * thread touches it.
 */
package org.obnotia.runtime.adaptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obnotia.meta.BaseClassUmlg;

/**
 * The ordinary entities that this thread has touched, keyed by their id.
 */
public class TransactionThreadEntityVar {

	private static final ThreadLocal<Map<Object, BaseClassUmlg>> entities = ThreadLocal.withInitial(HashMap::new);

	public static void setNewEntity(BaseClassUmlg entity) {
		// A later entity with an equal id replaces the earlier one.
		entities.get().put(entity.getId(), entity);
	}

	public static void remove(BaseClassUmlg entity) {
		entities.get().remove(entity.getId());
	}

	public static List<BaseClassUmlg> get() {
		// Returns a copy, so a caller's changes never reach the map.
		return new ArrayList<>(entities.get().values());
	}

}
