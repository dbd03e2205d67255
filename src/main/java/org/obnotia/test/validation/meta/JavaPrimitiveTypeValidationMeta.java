/*
 * Looks up the meta node for this type via the graph root's outgoing edge labelled by converting
 * "rootJavaPrimitiveTypeValidationMeta". The edge's in-vertex is wrapped when the edge is found,
 * and otherwise the private constructor is used. Either constructor removes the new object from
 * TransactionThreadEntityVar.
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

public class JavaPrimitiveTypeValidationMeta extends BaseClassUmlg implements UmlgMetaNode {

    public JavaPrimitiveTypeValidationMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Used by getInstance only when no root edge matches. It skips the
     * TransactionThreadMetaNodeVar registration that the vertex constructor performs;
     * addToThreadEntityVar performs it on demand.
     */
    private JavaPrimitiveTypeValidationMeta() {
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
     * This label and the one in getInstance must match, or the node would not be found from the
     * root.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationMeta");
    }

    public static synchronized JavaPrimitiveTypeValidationMeta getInstance() {
        JavaPrimitiveTypeValidationMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            // If several edges carry the label, only the first returned is wrapped.
            result = new JavaPrimitiveTypeValidationMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new JavaPrimitiveTypeValidationMeta();
            } else {
                result = new JavaPrimitiveTypeValidationMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
