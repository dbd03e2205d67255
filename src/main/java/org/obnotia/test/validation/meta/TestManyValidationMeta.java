/*
 * Obtains the meta node for this type from the graph root, using the outgoing edge whose label is
 * the converted "rootTestManyValidationMeta". getInstance wraps that edge's target vertex when
 * present; otherwise it falls back to the private constructor.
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

public class TestManyValidationMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Besides wrapping the vertex, it registers this object with TransactionThreadMetaNodeVar and
     * takes it out of TransactionThreadEntityVar.
     */
    public TestManyValidationMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Chosen only when the root has no matching edge; it passes true to the base constructor and
     * does not register with TransactionThreadMetaNodeVar.
     */
    private TestManyValidationMeta() {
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
     * Keep in step with the literal in getInstance, which locates the node by this converted
     * label.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestManyValidationMeta");
    }

    /**
     * Synchronised on the class so that lookups in one JVM do not interleave; a new wrapper is
     * returned each time.
     */
    public static synchronized TestManyValidationMeta getInstance() {
        TestManyValidationMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestManyValidationMeta"));
        //If defined on the root
        if(iter.hasNext()) {
            result = new TestManyValidationMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestManyValidationMeta"));
            //If not defined on the root, create it
            if(!iter.hasNext()) {
                result = new TestManyValidationMeta();
            } else {
                result = new TestManyValidationMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
