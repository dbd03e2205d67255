/*
 * Obtains the meta node for its type from the graph root via an outgoing edge labelled with the
 * converted "rootBankMeta", the same label getEdgeToRootLabel returns. getInstance wraps an
 * existing edge's target vertex. Otherwise, after a repeated empty lookup, it builds a new node,
 * and the constructors update the thread-held transaction records.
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

public class BankMeta extends BaseClassUmlg implements UmlgMetaNode {

    public BankMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private BankMeta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBankMeta");
    }

    public static synchronized BankMeta getInstance() {
        // The first matching edge wins, and if several root edges carry the label, any beyond the
        // first are ignored.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBankMeta"));
        BankMeta result;
        if (iter.hasNext()) {
            result = new BankMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBankMeta"));
            if (!iter.hasNext()) {
                // This branch is reached only when both lookups find no edge, and passing true to
                // the base class takes the place of the vertex argument used by the other
                // branches.
                result = new BankMeta();
            } else {
                result = new BankMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
