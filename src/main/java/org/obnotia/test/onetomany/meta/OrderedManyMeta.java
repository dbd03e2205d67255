/*
 * Gives access to the meta node for its type, found from the graph root by the converted label of
 * "rootOrderedManyMeta", which is the same string getEdgeToRootLabel converts. getInstance wraps
 * the target of the first matching root edge if there is one, and otherwise builds a node through
 * the private constructor. Thread-held transaction state is updated as each instance is
 * constructed.
 */
package org.obnotia.test.onetomany.meta;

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

public class OrderedManyMeta extends BaseClassUmlg implements UmlgMetaNode {

    public OrderedManyMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OrderedManyMeta() {
        // Passes true to the base class and skips setNewEntity, which the vertex constructor and
        // addToThreadEntityVar both call.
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOrderedManyMeta");
    }

    public static synchronized OrderedManyMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOrderedManyMeta"));
        OrderedManyMeta result;
        if (iter.hasNext()) {
            result = new OrderedManyMeta(iter.next().inVertex());
        } else {
            // The lookup is repeated with the same label before anything is built, and an edge
            // found now is wrapped rather than a new node being made.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOrderedManyMeta"));
            if (!iter.hasNext()) {
                result = new OrderedManyMeta();
            } else {
                result = new OrderedManyMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
