/*
 * Gives access to the meta node for this type, located by an outgoing edge from the graph root
 * labelled with the converted "rootJavaPrimitiveTypeValidationManyMeta". getInstance wraps the
 * vertex at the far end of that edge, and uses the private constructor when the root lacks it.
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

public class JavaPrimitiveTypeValidationManyMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Both steps run on every wrap: the object is registered as a new meta node entity and removed
     * from the per-thread entity set.
     */
    public JavaPrimitiveTypeValidationManyMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private JavaPrimitiveTypeValidationManyMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }
    
    /**
     * Calls the inherited getUid and ignores the value it returns.
     */
    public void defaultCreate() {
        getUid();
    }

    /**
     * getInstance searches with this same converted label, so changing one literal without the
     * other breaks the lookup.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationManyMeta");
    }

    /**
     * The class-level lock serialises concurrent callers in this JVM, and each call constructs a
     * new wrapper object instead of reusing one.
     */
    public static synchronized JavaPrimitiveTypeValidationManyMeta getInstance() {
        JavaPrimitiveTypeValidationManyMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationManyMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            result = new JavaPrimitiveTypeValidationManyMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaPrimitiveTypeValidationManyMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new JavaPrimitiveTypeValidationManyMeta();
            } else {
                result = new JavaPrimitiveTypeValidationManyMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
