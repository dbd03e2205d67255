/*
 * Wraps the Interface1 meta node held in the graph, found from the UMLG root through an outgoing
 * edge labelled with the converted "rootInterface1Meta". getInstance resolves that edge to its
 * target vertex and wraps it; otherwise it falls back to the private constructor, which passes
 * true to the base class. The vertex constructor and addToThreadEntityVar put the instance into
 * TransactionThreadMetaNodeVar.
 */
package org.obnotia.test.manytomany.meta;

import java.util.Iterator;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.runtime.adaptor.UmlgLabelConverterFactory;
import org.obnotia.runtime.domain.UmlgMetaNode;

public class Interface1Meta extends BaseClassUmlg implements UmlgMetaNode {

	public Interface1Meta(final Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	private Interface1Meta() {
		super(true);
		TransactionThreadEntityVar.remove(this);
	}

	public void addToThreadEntityVar() {
		TransactionThreadMetaNodeVar.setNewEntity(this);
	}

	public void defaultCreate() {
		// Called only for its side effect; the uid returned by the base class is discarded.
		this.getUid();
	}

	@Override
	public String getEdgeToRootLabel() {
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootInterface1Meta");
	}

	/**
	 * The lookup label must match getEdgeToRootLabel.
	 */
	public static synchronized Interface1Meta getInstance() {
		Interface1Meta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootInterface1Meta"));
		if (iter.hasNext()) {
			result = new Interface1Meta(iter.next().inVertex());
		} else {
			iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootInterface1Meta"));
			if (!iter.hasNext()) {
				// Reached only when neither lookup found a labelled edge leaving the root.
				result = new Interface1Meta();
			} else {
				result = new Interface1Meta(iter.next().inVertex());
			}
		}
		return result;
	}

}
