package org.obnotia.runtime.adaptor;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;

/**
 * The graph, Apache TinkerPop's in-memory TinkerGraph, with its root vertex.
 */
public class UmlgGraph {

	private final TinkerGraph graph = TinkerGraph.open();
	private final Vertex root = this.graph.addVertex("root");

	public Vertex getRoot() {
		return this.root;
	}

	public Vertex addVertex(String label) {
		return this.graph.addVertex(label);
	}

}
