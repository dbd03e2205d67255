package org.obnotia.runtime.adaptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obnotia.runtime.domain.UmlgMetaNode;

/**
 * The meta nodes that this thread has touched, keyed by their id.
 */
public class TransactionThreadMetaNodeVar {

	/**
	 * Each thread has its own map, so meta nodes fetched on another thread never show up here.
	 */
	private static final ThreadLocal<Map<Object, UmlgMetaNode>> metaNodes = ThreadLocal.withInitial(HashMap::new);

	public static void setNewEntity(UmlgMetaNode metaNode) {
		// A repeated getInstance for the same node leaves a single entry.
		metaNodes.get().put(metaNode.getId(), metaNode);
	}

	public static List<UmlgMetaNode> get() {
		return new ArrayList<>(metaNodes.get().values());
	}

}
