/*
 * Resolves the meta node for its type from the graph root by following an outgoing edge whose
 * label is the converted "rootOneToOneChild1Meta", which getEdgeToRootLabel also returns. When
 * such an edge exists, getInstance wraps its in-vertex. When two lookups both come back empty, it
 * constructs a fresh node with no vertex argument. Construction adjusts two thread variables used
 * for transaction tracking.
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

public class OneToOneChild1Meta extends BaseClassUmlg implements UmlgMetaNode {

    public OneToOneChild1Meta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OneToOneChild1Meta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Makes the same setNewEntity call as the vertex constructor, so a node built by the private
     * constructor can be recorded as a meta node afterwards.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild1Meta");
    }

    public static synchronized OneToOneChild1Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild1Meta"));
        OneToOneChild1Meta result;
        if (iter.hasNext()) {
            // Example: if the root already has an edge with this label, its in-vertex is wrapped
            // here, and neither the second lookup nor creation runs.
            result = new OneToOneChild1Meta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild1Meta"));
            if (!iter.hasNext()) {
                result = new OneToOneChild1Meta();
            } else {
                result = new OneToOneChild1Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
