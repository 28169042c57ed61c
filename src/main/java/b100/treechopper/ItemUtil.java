/*
 * Decides whether a held stack, or a bare item, counts as an axe by checking that the item is a
 * class_1743.
 */
package b100.treechopper;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public abstract class ItemUtil {
	
	public static boolean isAxe(class_1792 item) {
		return item instanceof class_1743;
	}
	
	public static boolean isAxe(class_1799 stack) {
		return isAxe(stack.method_7909());
	}

}
