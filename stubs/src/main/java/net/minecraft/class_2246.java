// Stand-in for Minecraft's Blocks: air and the few blocks a world here needs.
package net.minecraft;

public class class_2246 {

	public static final class_2248 field_10124 = new class_2248(0);
	public static final class_2248 LOG = new class_2248(2, class_3481.field_15475);
	public static final class_2397 LEAVES = new class_2397(0.2f);
}
