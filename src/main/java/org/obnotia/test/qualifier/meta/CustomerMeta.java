package org.obnotia.test.qualifier.meta;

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

/**
 * Returns the meta node for its type, located by following an outgoing root edge whose label is
 * the converted "rootCustomerMeta", which getEdgeToRootLabel returns too. getInstance wraps the
 * first edge's in-vertex, or constructs a node without a vertex when no such edge is found on
 * either of two lookups. Constructors keep the thread-held meta-node and entity records in step.
 */
public class CustomerMeta extends BaseClassUmlg implements UmlgMetaNode {

    public CustomerMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private CustomerMeta() {
        // The no-vertex path hands true to the base class and removes the node from the entity
        // thread variable, but does not record it through setNewEntity.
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCustomerMeta");
    }

    public static synchronized CustomerMeta getInstance() {
        // Synchronized on the class, so two threads in one JVM cannot both reach the creation
        // branch at the same time.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCustomerMeta"));
        CustomerMeta result;
        if (iter.hasNext()) {
            result = new CustomerMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCustomerMeta"));
            if (!iter.hasNext()) {
                result = new CustomerMeta();
            } else {
                result = new CustomerMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
