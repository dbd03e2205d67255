/*
 * Looks up the meta node for its type through an outgoing root edge whose label is the converted
 * "rootOneToOneChild2Meta", the value getEdgeToRootLabel also gives. getInstance wraps the first
 * edge's in-vertex. If no edge is found twice in a row, it builds a node through the private
 * constructor. The constructors set and clear the thread-held meta-node and entity records.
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

public class OneToOneChild2Meta extends BaseClassUmlg implements UmlgMetaNode {

    public OneToOneChild2Meta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OneToOneChild2Meta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls getUid and throws away the returned value, so defaultCreate has only whatever effect
     * getUid has on this node.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild2Meta");
    }

    public static synchronized OneToOneChild2Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild2Meta"));
        OneToOneChild2Meta result;
        if (iter.hasNext()) {
            result = new OneToOneChild2Meta(iter.next().inVertex());
        } else {
            // This is a second lookup with the same label, and only if it is also empty does the
            // no-argument constructor run.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOneToOneChild2Meta"));
            if (!iter.hasNext()) {
                result = new OneToOneChild2Meta();
            } else {
                result = new OneToOneChild2Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
