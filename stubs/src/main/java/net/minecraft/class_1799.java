// Stand-in for Minecraft's ItemStack: one item, or none, and its damage.
package net.minecraft;

public class class_1799 {

	private final class_1792 item;
	private int count;
	private int damage;

	public class_1799(class_1792 item) {
		this.item = item;
		this.count = item == null ? 0 : 1;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7936() {
		return item.maxDamage;
	}

	public int method_7919() {
		return damage;
	}

	public boolean method_7960() {
		return count <= 0;
	}

	/** Wears the item; it breaks, leaving the stack empty, when its damage reaches its maximum. */
	public void method_7970(int amount, class_1657 player, String slot) {
		// Unlike Minecraft, ignores creative mode and Unbreaking.
		damage += amount;
		if(damage >= item.maxDamage) {
			count = 0;
		}
	}
}
