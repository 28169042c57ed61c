// Stand-in for Minecraft's ServerPlayerInteractionManager: one player mining in a server world.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {

	public class_3218 field_14007;
	public final class_1657 player;

	public class_3225(class_3218 world, class_1657 player) {
		this.field_14007 = world;
		this.player = player;
	}

	/** Starts mining a block: answers the progress of the first tick. */
	public float method_14263(class_2338 pos) {
		return field_14007.method_8320(pos).method_26165(player, field_14007, pos);
	}

	/** Continues mining a block: answers the progress of one more tick. */
	public float method_21716(class_2680 state, class_2338 pos) {
		return state.method_26165(player, field_14007, pos);
	}

	/** Breaks the block as the player would, unless PlayerBlockBreakEvents.BEFORE cancels it. */
	public boolean tryBreakBlock(class_2338 pos) {
		class_2680 state = field_14007.method_8320(pos);
		if(!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(field_14007, player, pos, state, null)) {
			return false;
		}
		// Wears no tool here; Minecraft damages the held item on each break.
		if(field_14007.method_8650(pos, false) && !player.method_7337()) {
			state.method_26204().method_9556(field_14007, player, pos, state, null, player.method_6047());
		}
		return true;
	}
}
