/*
 * Finds the meta node for this type through the graph root, following the outgoing edge labelled
 * by converting "rootJavaPrimitiveTypeManyMeta". If that edge exists, its target vertex is
 * wrapped; otherwise the private constructor runs. Both constructors remove the object from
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

public class JavaPrimitiveTypeManyMeta extends BaseClassUmlg implements UmlgMetaNode {

    public JavaPrimitiveTypeManyMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Runs only when getInstance finds no matching root edge. Unlike the vertex constructor, it
     * does not call TransactionThreadMetaNodeVar.setNewEntity; addToThreadEntityVar supplies that
     * call.
     */
    private JavaPrimitiveTypeManyMeta() {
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
     * Keep this literal identical to the one in getInstance, since that method finds the node by
     * the converted label.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeManyMeta");
    }

    public static synchronized JavaPrimitiveTypeManyMeta getInstance() {
        JavaPrimitiveTypeManyMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeManyMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            // Only the first matching edge is read, and any further ones are ignored.
            result = new JavaPrimitiveTypeManyMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeManyMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new JavaPrimitiveTypeManyMeta();
            } else {
                result = new JavaPrimitiveTypeManyMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
