/*
 * Wraps the NonNavigableMany meta node in the graph, located from the UMLG root through an
 * outgoing edge labelled with the converted "rootNonNavigableManyMeta". getInstance, synchronized
 * on the class, reads that edge and wraps its target vertex, falling back to the private
 * constructor when the edge is absent. Instances register with TransactionThreadMetaNodeVar and
 * are removed from TransactionThreadEntityVar.
 */
package org.obnotia.test.navigability.meta;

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

public class NonNavigableManyMeta extends BaseClassUmlg implements UmlgMetaNode {

	public NonNavigableManyMeta(final Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	private NonNavigableManyMeta() {
		super(true);
		TransactionThreadEntityVar.remove(this);
	}

	public void addToThreadEntityVar() {
		TransactionThreadMetaNodeVar.setNewEntity(this);
	}

	public void defaultCreate() {
		this.getUid();
	}

	@Override
	public String getEdgeToRootLabel() {
		// Keep this string identical to the one in getInstance, so the edge found there is the
		// edge this label names.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNonNavigableManyMeta");
	}

	public static synchronized NonNavigableManyMeta getInstance() {
		NonNavigableManyMeta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNonNavigableManyMeta"));
		if (iter.hasNext()) {
			result = new NonNavigableManyMeta(iter.next().inVertex());
		} else {
			iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNonNavigableManyMeta"));
			if (!iter.hasNext()) {
				// The private constructor passes true to the base class and does not call
				// setNewEntity.
				result = new NonNavigableManyMeta();
			} else {
				result = new NonNavigableManyMeta(iter.next().inVertex());
			}
		}
		return result;
	}

}
