/*
 * Fetches the meta node for its type by following the root's outgoing edge labelled with the
 * converted "rootPortfolioMeta", the label getEdgeToRootLabel also returns. getInstance wraps the
 * vertex at the end of the first such edge. If none is found on two lookups, it creates one
 * through the private constructor, and the thread-held transaction records are adjusted during
 * construction.
 */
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

public class PortfolioMeta extends BaseClassUmlg implements UmlgMetaNode {

    public PortfolioMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private PortfolioMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        // Repeats the setNewEntity registration that the vertex constructor performs and the
        // private constructor leaves out.
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootPortfolioMeta");
    }

    public static synchronized PortfolioMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootPortfolioMeta"));
        PortfolioMeta result;
        if (iter.hasNext()) {
            result = new PortfolioMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootPortfolioMeta"));
            if (!iter.hasNext()) {
                result = new PortfolioMeta();
            } else {
                // An edge found on the second lookup is used just like one found on the first: its
                // in-vertex is wrapped.
                result = new PortfolioMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
