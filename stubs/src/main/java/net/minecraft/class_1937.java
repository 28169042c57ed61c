// Stand-in for Minecraft's World: block states by position, neighbour and shape updates, scheduled block ticks, dropped items.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1936 {

	public final boolean field_9236;
	public final class_5819 field_9229 = new class_5819();
	public final Map<class_2338, class_2680> blocks = new HashMap<>();
	public final List<class_1799> drops = new ArrayList<>();
	private final List<Tick> ticks = new ArrayList<>();
	private long time;

	private record Tick(long time, class_2338 pos, class_2248 block) {}

	public class_1937(boolean isClient) {
		this.field_9236 = isClient;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	/** Flags: 1 notifies the neighbours, 16 skips their shape update. */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = method_8320(pos);
		if(old.equals(state)) {
			return false;
		}
		blocks.put(pos, state);
		for(class_2350 direction : class_2350.values()) {
			class_2338 neighbourPos = pos.method_10081(direction.offset);
			if((flags & 1) != 0) {
				method_8320(neighbourPos).method_26181(this, neighbourPos, old.method_26204(), pos, false);
			}
			if((flags & 16) == 0) {
				class_2680 neighbour = method_8320(neighbourPos);
				method_8652(neighbourPos, neighbour.method_26204().method_9559(neighbour, direction.opposite(), state, this, neighbourPos, pos), 16);
			}
		}
		return true;
	}

	public boolean method_8650(class_2338 pos, boolean move) {
		return method_8652(pos, class_2246.field_10124.method_9564(), 3);
	}

	public void method_39279(class_2338 pos, class_2248 block, int delay) {
		ticks.add(new Tick(time + delay, pos, block));
	}

	/** Runs the block ticks now due, where the block is still the one scheduled. */
	public void tick() {
		time++;
		List<Tick> due = ticks.stream().filter(tick -> tick.time <= time).toList();
		ticks.removeAll(due);
		for(Tick tick : due) {
			class_2680 state = method_8320(tick.pos);
			if(state.method_26204() == tick.block) {
				tick.block.method_9588(state, (class_3218) this, tick.pos, field_9229);
			}
		}
	}

	/**
	 * Does nothing here; in Minecraft this dispatches a world event, such as a block-break sound
	 * and particles, to nearby clients.
	 */
	public void method_20290(int event, class_2338 pos, int data) {
	}
}
