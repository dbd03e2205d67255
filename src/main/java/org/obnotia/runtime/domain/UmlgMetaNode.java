package org.obnotia.runtime.domain;

/**
 * The single meta node of a model class, hanging off the graph root.
 */
public interface UmlgMetaNode {

	/**
	 * The tests expect "root" plus the class's simple name, for example rootBankMeta.
	 */
	String getEdgeToRootLabel();

	/**
	 * The id of the node's vertex; the thread tracking keys on it.
	 */
	Object getId();

}
