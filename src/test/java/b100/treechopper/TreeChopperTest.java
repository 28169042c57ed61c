/*
 * Tests the tree-chopping mod. Each test gets a fresh server world planted by Example, a player
 * holding an axe of maximum damage 250, and a server interaction manager over both, and some tests
 * add a separately planted client world. The tests break blocks, read mining progress per tick or
 * tick the world, then check logs left, drops, axe damage and leaf states. A false from
 * tryBreakBlock means the break event was cancelled.
 */
package b100.treechopper;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

/** Runs with the Fabric Loader stand-in as -javaagent: the mod's mixins are applied and its entrypoint has run. */
public class TreeChopperTest {

	/**
	 * JUnit Jupiter makes a new instance for each test method, so changes to player or world never
	 * carry into another test.
	 */
	final class_3218 world = plant(new class_3218());
	final class_1657 player = playerWithAxe();
	final class_3225 server = new class_3225(world, player);
	final class_2338 bottom = TREE.get(0);

	long logsLeft(class_1937 world) {
		return TREE.stream().filter(pos -> BlockUtil.isLog(world.method_8320(pos))).count();
	}

	// Tree chop

	@Test
	void breakingALogWithAnAxeFellsTheConnectedLogsAboveIt() {
		int leaves = leaves(world).size();
		// Breaking (0,2,0) also takes (0,3,0) and (-1,4,0), leaving 2 of 5 logs, with one drop and
		// one point of axe wear for each log felled.
		assertFalse(server.tryBreakBlock(TREE.get(2)));
		assertEquals(2, logsLeft(world));
		assertTrue(BlockUtil.isLog(world.method_8320(TREE.get(1))));
		assertEquals(3, world.drops.size());
		assertEquals(3, player.mainHand.method_7919());
		assertEquals(leaves, leaves(world).size());
		assertTrue(BlockUtil.isLog(world.method_8320(SECOND_TREE.get(0))));
	}

	@Test
	void sneakingNoAxeOrNoLogBreaksOnlyThatBlock() {
		player.sneaking = true;
		// All three breaks go through uncancelled and remove one block each, so 2 of the 5 logs go
		// and the third drop is the leaf.
		assertTrue(server.tryBreakBlock(bottom));
		player.sneaking = false;
		player.mainHand = new class_1799(null);
		assertTrue(server.tryBreakBlock(TREE.get(1)));
		player.mainHand = playerWithAxe().mainHand;
		assertTrue(server.tryBreakBlock(leaves(world).get(0)));
		assertEquals(3, logsLeft(world));
		assertEquals(3, world.drops.size());
	}

	@Test
	void creativeFellsWithoutDropsOrWear() {
		player.creative = true;
		server.tryBreakBlock(bottom);
		assertEquals(0, logsLeft(world));
		assertEquals(0, world.drops.size());
		assertEquals(0, player.mainHand.method_7919());
	}

	@Test
	void choppingStopsWhenTheAxeBreaks() {
		// With maximum damage 2 the stack is empty after two points of wear, so 2 logs fall, 3
		// stay, and the bottom log is among those kept.
		player.mainHand = new class_1799(new class_1743(2));
		server.tryBreakBlock(bottom);
		assertTrue(player.mainHand.method_7960());
		assertEquals(3, logsLeft(world));
		assertTrue(BlockUtil.isLog(world.method_8320(bottom)));
	}

	// Mining is slower the bigger the tree, on the server and the client

	@Test
	void miningALogOfATreeIsSlowerByItsLogs() {
		// A full axe must mine the bottom log at a third of the lone log's rate, and an axe of
		// maximum damage 3 at half; sneaking or an empty hand gives back the lone rate.
		float lone = server.method_14263(LONE_LOG);
		assertEquals(lone / 3, server.method_14263(bottom), 1e-6);
		assertEquals(lone / 3, server.method_21716(world.method_8320(bottom), bottom), 1e-6);
		class_636 client = new class_636(new class_310(plant(new class_1937(true)), player));
		assertEquals(lone / 3, client.method_2902(bottom), 1e-6);
		player.mainHand = new class_1799(new class_1743(3));
		assertEquals(lone / 2, server.method_14263(bottom), 1e-6);
		player.sneaking = true;
		assertEquals(lone, server.method_14263(bottom));
		assertEquals(lone, client.method_2902(bottom));
		player.sneaking = false;
		player.mainHand = new class_1799(null);
		assertEquals(lone, server.method_14263(bottom));
	}

	@Test
	void theClientDoesNotPredictTheBreakOfALogThatFellsATree() {
		class_1937 clientWorld = plant(new class_1937(true));
		class_636 client = new class_636(new class_310(clientWorld, player));
		// False, with the log kept, means the client leaves this break to the server; once
		// sneaking, the client removes the log itself.
		assertFalse(client.method_2899(bottom));
		assertTrue(BlockUtil.isLog(clientWorld.method_8320(bottom)));
		player.sneaking = true;
		assertTrue(client.method_2899(bottom));
		assertFalse(BlockUtil.isLog(clientWorld.method_8320(bottom)));
	}

	// Leaves

	class_2680 leaf(class_1937 world, int x, int y, int z) {
		return world.method_8320(new class_2338(x, y, z));
	}

	@Test
	void leavesOutOfReachOfALogDecayAfterTheTreeIsFelled() {
		class_2338 persistent = new class_2338(-1, 5, 0);
		class_2680 persistentState = leaf(world, -1, 5, 0).method_11657(class_2397.field_11200, true);
		world.method_8652(persistent, persistentState, 16);
		server.tryBreakBlock(bottom);
		for(int tick = 0; tick < 100; tick++) {
			world.tick();
		}
		assertTrue(leaf(world, -2, 4, 0).method_26215());
		assertTrue(world.drops.size() > TREE.size());
		// (2,0,0) was planted at distance 2 from (0,0,0); with the tree gone, its nearest log is
		// (5,0,0) of SECOND_TREE, 3 away.
		assertEquals(3, leaf(world, 2, 0, 0).method_11654(class_2397.field_11199));
		assertEquals(persistentState, world.method_8320(persistent));
	}

	@Test
	void aLeafUpdatesItsDistanceWhenALogBesideItGoesOnTheServerOnly() {
		class_1937 clientWorld = plant(new class_1937(true));
		for(class_1937 each : new class_1937[] {world, clientWorld}) {
			each.method_8650(bottom, false);
		}
		// (0,0,1) was at distance 1 beside the removed log; the server makes it 2, the way to
		// (0,1,0), while the client's leaf stays as freshly planted.
		assertEquals(2, leaf(world, 0, 0, 1).method_11654(class_2397.field_11199));
		assertEquals(leaf(plant(new class_1937(true)), 0, 0, 1), leaf(clientWorld, 0, 0, 1));
	}

	@Test
	void leavesKeepTheirStateOnANeighboursShapeUpdate() {
		class_2680 before = leaf(world, 2, 0, 0);
		// Flag 2 lacks 16, so neighbours get shape updates, yet the leaf at (2,0,0) must keep its
		// planted distance 2 beside the new log.
		world.method_8652(new class_2338(2, 0, 1), class_2246.LOG.method_9564(), 2);
		assertEquals(before, leaf(world, 2, 0, 0));
	}
}
