// Stand-in for Minecraft's Block: a hardness, tags and the item it drops as.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_2248 {

	public final float hardness;
	public final Set<String> tags;
	public final class_1792 item = new class_1792(0);

	public class_2248(float hardness, String... tags) {
		this.hardness = hardness;
		this.tags = Set.of(tags);
	}

	public class_2680 method_9564() {
		return new class_2680(this, Map.of());
	}

	/** Drops the block as an item into the world. */
	public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
		world.drops.add(new class_1799(state.method_26204().item));
	}

	/**
	 * Gives the state's hash here, not Minecraft's registry raw id.
	 */
	public static int method_9507(class_2680 state) {
		return state.hashCode();
	}

	public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
		method_9497(state, world, pos);
	}

	/** Shape update after a neighbour changed. */
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbourState, class_1936 world, class_2338 pos, class_2338 neighbourPos) {
		return state;
	}

	public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}
}
