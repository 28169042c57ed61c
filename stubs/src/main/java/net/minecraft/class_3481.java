// Stand-in for Minecraft's BlockTags: a tag is its name.
package net.minecraft;

public class class_3481 {

	public static final String field_15475 = "logs";
}
