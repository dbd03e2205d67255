/*
 * Locates the meta node for this type by following the graph root's outgoing edge labelled with
 * the converted "rootTestValidationMeta", wrapping the vertex it reaches. When the root has no
 * such edge, the private constructor is used instead.
 */
package org.obnotia.test.validation.meta;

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

public class TestValidationMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wrapping an existing vertex registers it via TransactionThreadMetaNodeVar.setNewEntity and
     * removes it from TransactionThreadEntityVar.
     */
    public TestValidationMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private TestValidationMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Gives the private-constructor path the TransactionThreadMetaNodeVar registration that the
     * vertex constructor performs itself.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }
    
    public void defaultCreate() {
        getUid();
    }

    /**
     * Must equal the label getInstance queries with; otherwise the node cannot be reached from the
     * root.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestValidationMeta");
    }

    /**
     * Holding the class lock means callers in one JVM perform this lookup one at a time; only the
     * first matching edge is used.
     */
    public static synchronized TestValidationMeta getInstance() {
        TestValidationMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestValidationMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            result = new TestValidationMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestValidationMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new TestValidationMeta();
            } else {
                result = new TestValidationMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
