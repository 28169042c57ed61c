// Stand-in for Minecraft's LeavesBlock.
package net.minecraft;

public class class_2397 extends class_2248 {

	public static final Property<Integer> field_11199 = new Property<>("distance");
	public static final Property<Boolean> field_11200 = new Property<>("persistent");

	public class_2397(float hardness) {
		super(hardness);
	}

	@Override
	public class_2680 method_9564() {
		return super.method_9564().method_11657(field_11199, 7).method_11657(field_11200, false);
	}

	/** Without the mod, leaves take the distance that the changed neighbour gives them. */
	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbourState, class_1936 world, class_2338 pos, class_2338 neighbourPos) {
		boolean leaves = neighbourState.method_26204() instanceof class_2397;
		return state.method_11657(field_11199, neighbourState.method_26164(class_3481.field_15475) ? 1 : leaves ? Math.min(7, neighbourState.method_11654(field_11199) + 1) : 7);
	}

	/** The game's own leaf tick; with the mod, the mod's tick runs instead. */
	@Override
	public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
	}
}
