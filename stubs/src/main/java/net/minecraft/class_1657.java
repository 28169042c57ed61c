// Stand-in for Minecraft's PlayerEntity: a main hand, a game mode and sneaking.
package net.minecraft;

public class class_1657 {

	public class_1799 mainHand = new class_1799(null);
	public boolean creative;
	public boolean sneaking;

	public class_1799 method_6047() {
		return mainHand;
	}

	public boolean method_7337() {
		return creative;
	}

	public boolean method_18276() {
		return sneaking;
	}

	/** The slot that holds the stack, by name: a player here has only a main hand. */
	public String method_32326(class_1799 stack) {
		return "mainhand";
	}
}
