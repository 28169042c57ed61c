// Stand-in for Minecraft's MinecraftClient: the client's world and player.
package net.minecraft;

public class class_310 {

	public class_1937 field_1687;
	public class_1657 field_1724;

	public class_310(class_1937 world, class_1657 player) {
		this.field_1687 = world;
		this.field_1724 = player;
	}
}
