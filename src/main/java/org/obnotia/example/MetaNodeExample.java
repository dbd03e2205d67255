/*
 * Prints the class name and uid of two getInstance results for each of three meta classes, then
 * the label of every outgoing edge of the graph root.
 */
package org.obnotia.example;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.test.onetomany.meta.ManyParentMeta;
import org.obnotia.test.qualifier.meta.BankMeta;
import org.obnotia.test.standard.meta.ShipMeta;

/**
 * Calls getInstance twice on a few meta classes and shows that each class has one meta node.
 */
public class MetaNodeExample {

	public static void main(String[] args) {
		// Each class is listed twice, so equal uids on two consecutive output lines show that the
		// second call returned the same node.
		BaseClassUmlg[] nodes = { ShipMeta.getInstance(), ShipMeta.getInstance(), BankMeta.getInstance(),
				BankMeta.getInstance(), ManyParentMeta.getInstance(), ManyParentMeta.getInstance() };
		for (BaseClassUmlg node : nodes) {
			// getUid stores a random UUID on the vertex the first time it is read, so a second
			// read of the same vertex prints the same value.
			System.out.println(node.getClass().getSimpleName() + " uid " + node.getUid());
		}
		System.out.println("root edges:");
		UMLG.get().getRoot().edges(Direction.OUT)
				.forEachRemaining(edge -> System.out.println("  " + edge.label()));
	}

}
