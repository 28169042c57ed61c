// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {

	public class_2338 method_10081(class_2338 offset) {
		return new class_2338(x + offset.x, y + offset.y, z + offset.z);
	}
}
