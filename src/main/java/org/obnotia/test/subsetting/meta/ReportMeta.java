/*
 * Resolves the meta node for this type from the graph root by following the outgoing edge whose
 * label is the converted "rootReportMeta". getInstance wraps the target vertex of that edge, or
 * falls back to the private constructor when the root has no such edge.
 */
package org.obnotia.test.subsetting.meta;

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

public class ReportMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Registers the wrapper with TransactionThreadMetaNodeVar, which the private constructor
     * leaves to addToThreadEntityVar.
     */
    public ReportMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private ReportMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }
    
    public void defaultCreate() {
        getUid();
    }

    /**
     * Must stay equal to the label getInstance searches for, or lookups would miss the node.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReportMeta");
    }

    /**
     * The class lock keeps threads in this JVM from interleaving lookup and creation; every call
     * returns a new wrapper, built from the first matching edge only.
     */
    public static synchronized ReportMeta getInstance() {
        ReportMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReportMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            result = new ReportMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReportMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new ReportMeta();
            } else {
                result = new ReportMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
