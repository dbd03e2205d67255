/*
 * Supplies the meta node for this type: getInstance looks for an outgoing root edge labelled with
 * the converted "rootJavaPrimitiveTypeMeta" and wraps the vertex it points to. When no such edge
 * exists, it falls back to the private constructor.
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

public class JavaPrimitiveTypeMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wrapping a stored vertex also registers this object through
     * TransactionThreadMetaNodeVar.setNewEntity and drops it from TransactionThreadEntityVar.
     */
    public JavaPrimitiveTypeMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Reached only from getInstance when the root holds no matching edge; it passes true to the
     * base constructor.
     */
    private JavaPrimitiveTypeMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }
    
    public void defaultCreate() {
        getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeMeta");
    }

    /**
     * Being static synchronized, it locks on the class object, so callers in one JVM run this
     * lookup one at a time; a fresh wrapper is built on every call.
     */
    public static synchronized JavaPrimitiveTypeMeta getInstance() {
        JavaPrimitiveTypeMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            result = new JavaPrimitiveTypeMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new JavaPrimitiveTypeMeta();
            } else {
                result = new JavaPrimitiveTypeMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
