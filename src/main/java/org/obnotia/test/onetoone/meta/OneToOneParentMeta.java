/*
 * Provides the meta node for its type, located from the graph root through an outgoing edge
 * carrying the converted label "rootOneToOneParentMeta". getInstance either wraps that edge's
 * target vertex or, when no such edge turns up, creates a node through the private constructor.
 * Each constructor updates thread-held transaction records as the node is made.
 */
package org.obnotia.test.onetoone.meta;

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

public class OneToOneParentMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * When an existing vertex is wrapped, the node is recorded in the meta-node thread variable
     * first and then removed from the entity thread variable.
     */
    public OneToOneParentMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OneToOneParentMeta() {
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
        // Returns the converted label that getInstance passes to edges(Direction.OUT, ...) on the
        // root, so the two always use the same string.
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneParentMeta");
    }

    public static synchronized OneToOneParentMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneParentMeta"));
        OneToOneParentMeta result;
        if (iter.hasNext()) {
            result = new OneToOneParentMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneParentMeta"));
            if (!iter.hasNext()) {
                result = new OneToOneParentMeta();
            } else {
                result = new OneToOneParentMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
