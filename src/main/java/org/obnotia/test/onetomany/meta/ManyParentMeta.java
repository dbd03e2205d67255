/*
 * Finds or makes the meta node for its type, reached from the graph root along an outgoing edge
 * labelled with the converted form of "rootManyParentMeta". getInstance wraps the in-vertex of the
 * first such edge, or falls back to the private constructor when none is found, and
 * getEdgeToRootLabel returns that same converted label. Both constructors take the node out of the
 * entity thread variable, but only the vertex constructor records it as a meta node.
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

public class ManyParentMeta extends BaseClassUmlg implements UmlgMetaNode {

    public ManyParentMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private ManyParentMeta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootManyParentMeta");
    }

    public static synchronized ManyParentMeta getInstance() {
        // The method is synchronized on the class, so within one JVM only one thread at a time
        // runs this lookup and any creation.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootManyParentMeta"));
        ManyParentMeta result;
        if (iter.hasNext()) {
            result = new ManyParentMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootManyParentMeta"));
            if (!iter.hasNext()) {
                result = new ManyParentMeta();
            } else {
                result = new ManyParentMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
