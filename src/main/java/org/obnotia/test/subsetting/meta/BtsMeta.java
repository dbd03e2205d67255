/*
 * Gives the meta vertex attached to the graph root by the edge labelled with the converted
 * "rootBtsMeta". getInstance runs under the class lock: it wraps the first matching edge's target,
 * or makes an object through the private constructor when no edge exists. Constructors take the
 * object out of TransactionThreadEntityVar.
 */
package org.obnotia.test.subsetting.meta;

public class BtsMeta extends org.obnotia.meta.BaseClassUmlg implements org.obnotia.runtime.domain.UmlgMetaNode {

	public BtsMeta(final org.apache.tinkerpop.gremlin.structure.Vertex innerElement) {
		super(innerElement);
		org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar.setNewEntity(this);
		org.obnotia.runtime.adaptor.TransactionThreadEntityVar.remove(this);
	}
	/**
	 * Only getInstance calls this, after two empty lookups. It skips the
	 * TransactionThreadMetaNodeVar.setNewEntity call made by the vertex constructor, and
	 * addToThreadEntityVar supplies that call.
	 */
	private BtsMeta() {
		super(true);
		org.obnotia.runtime.adaptor.TransactionThreadEntityVar.remove(this);
	}
	public void addToThreadEntityVar() {
		org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar.setNewEntity(this);
	}

	public void defaultCreate() {
		this.getUid();
	}

	public String getEdgeToRootLabel() {
		// Must match the literal in getInstance, or the label and the queried edge diverge.
		return org.obnotia.runtime.adaptor.UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta");
	}

	// Returns the meta node linked from the root vertex, creating it when absent.
	public synchronized static BtsMeta getInstance() {
		BtsMeta result;
		java.util.Iterator<org.apache.tinkerpop.gremlin.structure.Edge> iter = org.obnotia.runtime.adaptor.UMLG.get().getRoot()
				.edges(org.apache.tinkerpop.gremlin.structure.Direction.OUT, org.obnotia.runtime.adaptor.UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta"));
		if (iter.hasNext()) {
			result = new BtsMeta(iter.next().inVertex());
		} else {
			iter = org.obnotia.runtime.adaptor.UMLG.get().getRoot()
					.edges(org.apache.tinkerpop.gremlin.structure.Direction.OUT, org.obnotia.runtime.adaptor.UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta"));
			if (!iter.hasNext()) {
				result = new BtsMeta();
			} else {
				result = new BtsMeta(iter.next().inVertex());
			}
		}
		return result;
	}
}
