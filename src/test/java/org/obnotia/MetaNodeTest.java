/*
 * Checks that the static getInstance of each generated meta class yields one node per class,
 * linked from the graph root by one edge labelled "root" plus the class's simple name, and that
 * later calls find that node instead of adding another. Because UMLG holds one graph per JVM,
 * clearRoot empties the root before each test. Meta classes are loaded by name and called through
 * reflection, so the class list drives most checks. Further tests cover reuse of an existing root
 * edge, per-thread tracking, and many threads making first calls at once.
 */
package org.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.Before;
import org.junit.Test;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.test.qualifier.meta.BankMeta;
import org.obnotia.test.standard.meta.ShipMeta;

public class MetaNodeTest {

	/**
	 * Each entry needs a public static no-argument getInstance whose result is a BaseClassUmlg, or
	 * the reflective call below fails.
	 */
	private static final String[] META_CLASSES = {
		"org.obnotia.test.manytomany.meta.Class1Meta",
		"org.obnotia.test.manytomany.meta.Class2Meta",
		"org.obnotia.test.manytomany.meta.Class3Meta",
		"org.obnotia.test.manytomany.meta.Class4Meta",
		"org.obnotia.test.manytomany.meta.Component1AImplMeta",
		"org.obnotia.test.manytomany.meta.Component1BImplMeta",
		"org.obnotia.test.manytomany.meta.Component1Meta",
		"org.obnotia.test.manytomany.meta.Component2AImplMeta",
		"org.obnotia.test.manytomany.meta.Component2BImplMeta",
		"org.obnotia.test.manytomany.meta.Component2Meta",
		"org.obnotia.test.manytomany.meta.Component3Meta",
		"org.obnotia.test.manytomany.meta.Component4Meta",
		"org.obnotia.test.manytomany.meta.Interface1Meta",
		"org.obnotia.test.manytomany.meta.Interface2Meta",
		"org.obnotia.test.manytomany.meta.Root1Meta",
		"org.obnotia.test.navigability.meta.NavigableRootMeta",
		"org.obnotia.test.navigability.meta.NonNavigableManyMeta",
		"org.obnotia.test.navigability.meta.NonNavigableOneMeta",
		"org.obnotia.test.onetomany.meta.ManyParentMeta",
		"org.obnotia.test.onetomany.meta.OrderedManyMeta",
		"org.obnotia.test.onetoone.meta.OneToOneChild1Meta",
		"org.obnotia.test.onetoone.meta.OneToOneChild2Meta",
		"org.obnotia.test.onetoone.meta.OneToOneParentMeta",
		"org.obnotia.test.qualifier.meta.BankMeta",
		"org.obnotia.test.qualifier.meta.CustomerMeta",
		"org.obnotia.test.qualifier.meta.PortfolioMeta",
		"org.obnotia.test.standard.meta.ShipMeta",
		"org.obnotia.test.standard.meta.SpaceCraftMeta",
		"org.obnotia.test.standard.meta.TerrestrialCraftMeta",
		"org.obnotia.test.standard.meta.TestAbstractParentCompositionMeta",
		"org.obnotia.test.subsetting.meta.BscMeta",
		"org.obnotia.test.subsetting.meta.BtsMeta",
		"org.obnotia.test.subsetting.meta.ChartMeta",
		"org.obnotia.test.subsetting.meta.ComponentMeta",
		"org.obnotia.test.subsetting.meta.GridMeta",
		"org.obnotia.test.subsetting.meta.INetworkElementMeta",
		"org.obnotia.test.subsetting.meta.ReportMeta",
		"org.obnotia.test.validation.meta.JavaPrimitiveTypeManyMeta",
		"org.obnotia.test.validation.meta.JavaPrimitiveTypeMeta",
		"org.obnotia.test.validation.meta.JavaPrimitiveTypeValidationManyMeta",
		"org.obnotia.test.validation.meta.JavaPrimitiveTypeValidationMeta",
		"org.obnotia.test.validation.meta.TestManyValidationMeta",
		"org.obnotia.test.validation.meta.TestValidationMeta",
	};

	/** UMLG.get() is one graph per JVM: every test starts from a root with no meta nodes. */
	@Before
	public void clearRoot() {
		// Removing the target vertex in TinkerGraph also drops its incident edges, so the root is
		// left with no outgoing edges; vertices not linked to the root stay.
		UMLG.get().getRoot().edges(Direction.OUT).forEachRemaining(edge -> edge.inVertex().remove());
	}

	private static List<Edge> rootEdges(String... labels) {
		List<Edge> edges = new ArrayList<>();
		// With no labels, edges returns every outgoing edge of the root; with labels, only edges
		// carrying one of them.
		UMLG.get().getRoot().edges(Direction.OUT, labels).forEachRemaining(edges::add);
		return edges;
	}

	private static BaseClassUmlg getInstance(String className) throws Exception {
		// invoke with a null receiver calls the static method; an exception thrown inside
		// getInstance arrives wrapped in InvocationTargetException.
		return (BaseClassUmlg) Class.forName(className).getMethod("getInstance").invoke(null);
	}

	@Test
	public void getInstanceCreatesOneNodePerClassThenFindsIt() throws Exception {
		Set<Object> ids = new HashSet<>();
		for (String className : META_CLASSES) {
			// ShipMeta, for example, gives the label rootShipMeta.
			String label = "root" + Class.forName(className).getSimpleName();
			BaseClassUmlg created = getInstance(className);
			List<Edge> edges = rootEdges(label);
			assertEquals(className, 1, edges.size());
			// The single edge must point at the very vertex the returned object wraps, and the uid
			// on that vertex must match the one getUid reports.
			assertEquals(className, created.getId(), edges.get(0).inVertex().id());
			assertEquals(className, created.getUid(), edges.get(0).inVertex().value("uid"));

			// The second call runs on a graph that already holds the node, so it must find it:
			// same id, same uid, still one edge.
			BaseClassUmlg found = getInstance(className);
			assertEquals(className, created.getId(), found.getId());
			assertEquals(className, created.getUid(), found.getUid());
			assertEquals(className, 1, rootEdges(label).size());
			ids.add(found.getId());
		}
		// Distinct ids show that no two classes share a node; the total edge count shows that
		// nothing else hangs off the root.
		assertEquals(META_CLASSES.length, ids.size());
		assertEquals(META_CLASSES.length, rootEdges().size());
	}

	@Test
	public void getInstanceUsesAnExistingRootEdge() {
		// The node and its root edge exist before any getInstance call and carry a known uid, so
		// the assertions show that getInstance adopts them instead of creating its own.
		Vertex existing = UMLG.get().addVertex("existing");
		existing.property("uid", "given");
		UMLG.get().getRoot().addEdge("rootBankMeta", existing);

		BankMeta bank = BankMeta.getInstance();
		assertEquals(existing.id(), bank.getId());
		assertEquals("given", bank.getUid());
		assertEquals(1, rootEdges("rootBankMeta").size());
	}

	/**
	 * Tracked as a meta node means present in this thread's meta-node list and absent, by id, from
	 * this thread's entity list.
	 */
	private static void assertTrackedAsMetaNode(BaseClassUmlg node) {
		assertTrue(TransactionThreadMetaNodeVar.get().contains(node));
		assertFalse(TransactionThreadEntityVar.get().stream().anyMatch(e -> e.getId().equals(node.getId())));
	}

	@Test
	public void metaNodesAreTrackedAsMetaNodesOnTheirOwnThread() throws Exception {
		// Covers the three ways a meta object comes about: created on a bare root, found on a
		// second call, and wrapped around a given vertex by the constructor.
		ShipMeta created = ShipMeta.getInstance();
		assertTrackedAsMetaNode(created);
		ShipMeta found = ShipMeta.getInstance();
		assertTrackedAsMetaNode(found);
		ShipMeta wrapped = new ShipMeta(UMLG.get().addVertex("wrapped"));
		assertTrackedAsMetaNode(wrapped);

		AtomicReference<BankMeta> other = new AtomicReference<>();
		// The BankMeta obtained on another thread must not appear in this thread's meta-node list,
		// because both tracking maps are thread-local.
		Thread thread = new Thread(() -> other.set(BankMeta.getInstance()));
		thread.start();
		thread.join();
		assertNotNull(other.get());
		assertFalse(TransactionThreadMetaNodeVar.get().stream().anyMatch(n -> n.getId().equals(other.get().getId())));
	}

	/** Threads held at the graph's lock call getInstance together on a bare root: all share one node. */
	@Test
	public void concurrentFirstCallsShareOneNode() throws Exception {
		// Each class gets ten rounds on a freshly cleared root.
		String[] classNames = {
			"org.obnotia.test.manytomany.meta.Component1Meta",
			"org.obnotia.test.manytomany.meta.Component2Meta",
			"org.obnotia.test.manytomany.meta.Interface1Meta",
			"org.obnotia.test.manytomany.meta.Interface2Meta",
			"org.obnotia.test.subsetting.meta.INetworkElementMeta",
		};
		for (String className : classNames) {
			String label = "root" + Class.forName(className).getSimpleName();
			for (int round = 0; round < 10; round++) {
				clearRoot();
				Set<Object> ids = ConcurrentHashMap.newKeySet();
				List<Thread> threads = new ArrayList<>();
				// UMLG.get() is synchronized: while this thread holds the lock, each caller waits there
				// (or, with getInstance locked, at the meta class), and all are let go at once.
				synchronized (UMLG.class) {
					for (int i = 0; i < 16; i++) {
						Thread thread = new Thread(() -> {
							try {
								// A failing call adds its exception, which then sits beside the
								// shared id, makes the size exceed one and shows in the message.
								ids.add(getInstance(className).getId());
							} catch (Exception e) {
								ids.add(e);
							}
						});
						// Daemon threads cannot keep the JVM running if one stays stuck past the
						// join timeout.
						thread.setDaemon(true);
						thread.start();
						threads.add(thread);
					}
					// Waits up to five seconds until every thread is BLOCKED on a monitor, so that
					// leaving the synchronized block releases all of them together; on timeout the
					// round goes ahead anyway.
					long deadline = System.currentTimeMillis() + 5000;
					while (threads.stream().anyMatch(t -> t.getState() != Thread.State.BLOCKED) && System.currentTimeMillis() < deadline) {
						Thread.sleep(1);
					}
				}
				for (Thread thread : threads) {
					// join returns after the timeout even if the thread still runs, so isAlive
					// catches a hang.
					thread.join(5000);
					assertFalse(className, thread.isAlive());
				}
				// A single element means every thread got the same id and none failed.
				assertEquals(className + " " + ids, 1, ids.size());
				assertEquals(className, 1, rootEdges(label).size());
			}
		}
	}

	/** On a new graph, every meta class makes its first call at the same moment: no root edge is lost. */
	@Test
	public void concurrentFirstCallsOfAllClassesKeepEveryRootEdge() throws Exception {
		// Setting this static field to null through reflection makes the next UMLG.get() open a
		// new graph with a bare root.
		Field graph = UMLG.class.getDeclaredField("graph");
		graph.setAccessible(true);
		// Repeated 200 times because a lost edge shows up only under some interleavings.
		for (int round = 0; round < 200; round++) {
			graph.set(null, null);
			// The barrier holds each thread until all META_CLASSES.length threads have arrived,
			// then releases them together.
			CyclicBarrier start = new CyclicBarrier(META_CLASSES.length);
			List<Thread> threads = new ArrayList<>();
			for (String className : META_CLASSES) {
				Thread thread = new Thread(() -> {
					try {
						start.await();
						getInstance(className);
					} catch (Exception e) {
						// This ends only that thread; the test sees the failure only if an edge is
						// then missing from the count below.
						throw new IllegalStateException(e);
					}
				});
				thread.start();
				threads.add(thread);
			}
			for (Thread thread : threads) {
				thread.join();
			}
			// One edge per class is expected; an edge lost while threads add to the root at the
			// same time would lower the count.
			assertEquals("round " + round, META_CLASSES.length, rootEdges().size());
		}
	}

}
