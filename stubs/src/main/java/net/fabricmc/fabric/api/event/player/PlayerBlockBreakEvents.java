// Stand-in for Fabric API's PlayerBlockBreakEvents (not Fabric's code).
package net.fabricmc.fabric.api.event.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {

	/** Fired before a player breaks a block; a listener answering false cancels the break. */
	public static final Event BEFORE = new Event();

	public interface Before {
		boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
	}

	public static final class Event {

		private final List<Before> listeners = new ArrayList<>();

		public void register(Before listener) {
			listeners.add(listener);
		}

		public Before invoker() {
			return (world, player, pos, state, blockEntity) -> {
				for(Before listener : listeners) {
					if(!listener.beforeBlockBreak(world, player, pos, state, blockEntity)) {
						return false;
					}
				}
				return true;
			};
		}
	}
}
