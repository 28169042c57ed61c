// The start, playing the host's part with the stand-ins and the mods that the Fabric Loader stand-in (-javaagent)
// has loaded: a survival player fells a tree with an axe, then the world ticks and the leaves decay.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.*;

public class Example {

	/** A trunk with a branch; a second tree, whose leaves touch some of the first one's; a lone log. */
	public static final List<class_2338> TREE = List.of(new class_2338(0, 0, 0), new class_2338(0, 1, 0), new class_2338(0, 2, 0), new class_2338(0, 3, 0), new class_2338(-1, 4, 0));
	public static final List<class_2338> SECOND_TREE = List.of(new class_2338(5, 0, 0), new class_2338(5, 1, 0), new class_2338(5, 2, 0));
	public static final class_2338 LONE_LOG = new class_2338(20, 0, 0);

	/** Puts the logs, and leaves within the radius of them, each with its distance to the nearest; nothing is updated. */
	public static <T extends class_1937> T grow(T world, int radius, List<class_2338> logs) {
		logs.forEach(log -> world.method_8652(log, class_2246.LOG.method_9564(), 16));
		for(class_2338 log : logs) {
			for(int x = -radius; x <= radius; x++) {
				for(int y = -radius; y <= radius; y++) {
					for(int z = -radius; z <= radius; z++) {
						class_2338 pos = log.method_10081(new class_2338(x, y, z));
						int distance = logs.stream().mapToInt(other -> Math.abs(other.x() - pos.x()) + Math.abs(other.y() - pos.y()) + Math.abs(other.z() - pos.z())).min().getAsInt();
						if(distance <= radius && world.method_8320(pos).method_26215()) {
							world.method_8652(pos, class_2246.LEAVES.method_9564().method_11657(class_2397.field_11199, distance), 16);
						}
					}
				}
			}
		}
		return world;
	}

	public static <T extends class_1937> T plant(T world) {
		List<class_2338> logs = new ArrayList<>(TREE);
		logs.addAll(SECOND_TREE);
		logs.add(LONE_LOG);
		return grow(world, 2, logs);
	}

	public static class_1657 playerWithAxe() {
		class_1657 player = new class_1657();
		player.mainHand = new class_1799(new class_1743(250));
		return player;
	}

	public static List<class_2338> leaves(class_1937 world) {
		return world.blocks.keySet().stream().filter(pos -> world.method_8320(pos).method_26204() == class_2246.LEAVES).toList();
	}

	public static void main(String[] args) {
		class_3218 world = plant(new class_3218());
		class_1657 player = playerWithAxe();
		class_3225 server = new class_3225(world, player);
		class_636 client = new class_636(new class_310(plant(new class_1937(true)), player));
		class_2338 bottom = TREE.get(0);
		System.out.printf("Mining progress per tick: on the tree's bottom log, server %.5f, client %.5f; on a lone log, server %.5f, client %.5f%n",
				server.method_14263(bottom), client.method_2902(bottom), server.method_14263(LONE_LOG), client.method_2902(LONE_LOG));
		System.out.println("The client breaks the bottom log ahead of the server: " + client.method_2899(bottom));
		int leaves = leaves(world).size();
		server.tryBreakBlock(bottom);
		System.out.println("Broke the bottom log: " + TREE.stream().filter(pos -> world.method_8320(pos).method_26204() == class_2246.LOG).count() + " of the tree's " + TREE.size()
				+ " logs left, " + world.drops.size() + " items dropped, axe damage " + player.mainHand.method_7919() + " of " + player.mainHand.method_7936());
		for(int tick = 0; tick < 100; tick++) {
			world.tick();
		}
		List<class_2338> left = leaves(world);
		System.out.println("After 100 ticks, " + left.size() + " of " + leaves + " leaves left (" + (world.drops.size() - TREE.size()) + " decayed with drops); those of the first tree, x <= 2:");
		System.out.println(left.stream().filter(pos -> pos.x() <= 2).sorted((a, b) -> a.x() != b.x() ? a.x() - b.x() : a.y() != b.y() ? a.y() - b.y() : a.z() - b.z())
				.map(pos -> pos.x() + "," + pos.y() + "," + pos.z() + " distance " + world.method_8320(pos).method_11654(class_2397.field_11199)).collect(Collectors.joining("; ")));
	}
}
