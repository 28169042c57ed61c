// Stand-in for Minecraft's ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {

	public class_310 field_3712;

	public class_636(class_310 client) {
		this.field_3712 = client;
	}

	/** Updates mining progress: answers the progress of one tick. */
	public float method_2902(class_2338 pos) {
		class_1937 world = field_3712.field_1687;
		return world.method_8320(pos).method_26165(field_3712.field_1724, world, pos);
	}

	/** Breaks the block on the client, ahead of the server. */
	public boolean method_2899(class_2338 pos) {
		// Always true here, unlike Minecraft.
		field_3712.field_1687.method_8650(pos, false);
		return true;
	}
}
