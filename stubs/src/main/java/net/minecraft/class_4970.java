// Stand-in for Minecraft's AbstractBlock and its AbstractBlockState.
package net.minecraft;

public abstract class class_4970 {

	public abstract static class class_4971 {

		/** Neighbour update: the block at sourcePos was sourceBlock. */
		public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
		}
	}
}
