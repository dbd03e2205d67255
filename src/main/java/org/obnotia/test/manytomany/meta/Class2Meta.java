/*
 * Wraps the meta-node vertex for Class2, reached from the graph root by an outgoing edge labelled
 * with the converted "rootClass2Meta". getInstance finds that edge and wraps its target vertex, or
 * uses the private constructor when none exists.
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

//default package for class Class2
public class Class2Meta extends BaseClassUmlg implements UmlgMetaNode {

	/**
	 * Registers this wrapper with TransactionThreadMetaNodeVar, then removes it from
	 * TransactionThreadEntityVar.
	 */
	public Class2Meta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	/**
	 * Called only by getInstance when no matching edge exists; it skips the
	 * TransactionThreadMetaNodeVar registration.
	 */
	private Class2Meta() {
		super(true);
		TransactionThreadEntityVar.remove(this);
	}

	public void addToThreadEntityVar() {
		TransactionThreadMetaNodeVar.setNewEntity(this);		
	}

	public void defaultCreate() {
		//makes sure the uid exists
		this.getUid();
	}

	@Override
	public String getEdgeToRootLabel() {
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootClass2Meta");
	}

	//root
	public static synchronized Class2Meta getInstance() {
		// Synchronized on the class; every call returns a new wrapper object, even for an existing
		// vertex.
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootClass2Meta"));
		Class2Meta result;
		if (iter.hasNext()) {
			result = new Class2Meta(iter.next().inVertex());
		} else {
			// A second identical lookup runs before falling back to creation.
			iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootClass2Meta"));
			if (!iter.hasNext()) {
				result = new Class2Meta();
			} else {
				result = new Class2Meta(iter.next().inVertex());
			}	
		}
		return result;		
	}

}
