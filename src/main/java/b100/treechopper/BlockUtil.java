/*
 * Classifies positions for the chop and decay searches: a state is a log when method_26164 holds
 * for class_3481.field_15475, and a leaf when its block is a class_2397; the block overloads test
 * that block's method_9564 state.
 */
package b100.treechopper;

import net.minecraft.class_2248;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

public abstract class BlockUtil {
	
	public static boolean isLog(class_2680 state) {
		return state.method_26164(class_3481.field_15475);
	}
	
	public static boolean isLeaf(class_2680 state) {
		return state.method_26204() instanceof class_2397;
	}
	
	public static boolean isLog(class_2248 block) {
		return isLog(block.method_9564());
	}
	
	public static boolean isLeaf(class_2248 block) {
		return isLeaf(block.method_9564());
	}
	
	public static boolean isLogOrLeaf(class_2248 block) {
		return isLog(block) || isLeaf(block);
	}

}
