package org.obnotia.runtime.adaptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;

/**
 * The graph, Apache TinkerPop's in-memory TinkerGraph, with its root vertex.
 */
public class UmlgGraph {

	private final TinkerGraph graph = TinkerGraph.open();
	/**
	 * This must follow the graph field, since field initializers run in the order they are
	 * written.
	 */
	private final Vertex rootVertex = this.graph.addVertex("root");

	// The meta classes of different model classes look up and add root edges at the same time, and a
	// TinkerGraph vertex keeps its edges in plain maps, so the root takes one call at a time.
	private final Vertex root = (Vertex) Proxy.newProxyInstance(Vertex.class.getClassLoader(),
			new Class<?>[] { Vertex.class }, (proxy, method, args) -> {
				// Only root calls are serialized; addVertex on the graph takes no lock.
				synchronized (this.rootVertex) {
					try {
						return method.invoke(this.rootVertex, args);
					} catch (InvocationTargetException e) {
						// Callers see the Vertex method's own exception rather than the reflection
						// wrapper.
						throw e.getCause();
					}
				}
			});

	public Vertex getRoot() {
		return this.root;
	}

	public Vertex addVertex(String label) {
		return this.graph.addVertex(label);
	}

}
