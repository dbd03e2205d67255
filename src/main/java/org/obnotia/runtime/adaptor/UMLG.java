package org.obnotia.runtime.adaptor;

/**
 * The one graph of this JVM, opened on first use.
 */
public class UMLG {

	private static UmlgGraph graph;

	/**
	 * The lock keeps two first callers from opening two graphs, and the tests hold this same class
	 * lock.
	 */
	public static synchronized UmlgGraph get() {
		if (graph == null) {
			graph = new UmlgGraph();
		}
		return graph;
	}

}
