package org.obnotia.meta;

import java.util.UUID;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.runtime.adaptor.UmlgGraph;

/**
 * Holds the vertex of a model object.
 */
public abstract class BaseClassUmlg {

	private final Vertex vertex;

	/**
	 * Wraps an existing vertex and registers the object with the thread's entity tracking.
	 */
	public BaseClassUmlg(Vertex vertex) {
		this.vertex = vertex;
		// The entity tracking keys on getId(), so the vertex has to be assigned before this call.
		TransactionThreadEntityVar.setNewEntity(this);
	}

	/**
	 * Adds a new vertex, linked from the graph root by an edge labelled getEdgeToRootLabel().
	 */
	public BaseClassUmlg(Boolean persistent) {
		UmlgGraph graph = UMLG.get();
		// The vertex label is the runtime class name, so each subclass gets its own label.
		this.vertex = graph.addVertex(getClass().getName());
		// This runs inside the superclass constructor, before the subclass's field initializers
		// and before the root edge exists.
		defaultCreate();
		// getEdgeToRootLabel is also called during construction, so it must not rely on subclass
		// fields.
		graph.getRoot().addEdge(getEdgeToRootLabel(), this.vertex);
		// Unlike the wrapping constructor, this goes through an overridable method, so subclasses
		// can choose where they are tracked.
		addToThreadEntityVar();
	}

	public Object getId() {
		return this.vertex.id();
	}

	public String getUid() {
		VertexProperty<String> uid = this.vertex.property("uid");
		if (!uid.isPresent()) {
			// The uid is made on first read and stored on the vertex, so later reads return the
			// same value.
			uid = this.vertex.property("uid", UUID.randomUUID().toString());
		}
		return uid.value();
	}

	public void defaultCreate() {
	}

	public void addToThreadEntityVar() {
		TransactionThreadEntityVar.setNewEntity(this);
	}

	public abstract String getEdgeToRootLabel();

}
