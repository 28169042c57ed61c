// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class class_2680 extends class_4970.class_4971 {

	private final class_2248 block;
	private final Map<Property<?>, Object> values;

	public class_2680(class_2248 block, Map<Property<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_26164(String tag) {
		return block.tags.contains(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_11654(Property<T> property) {
		// A property the state lacks gives null here; Minecraft throws.
		return (T) values.get(property);
	}

	public <T, V extends T> class_2680 method_11657(Property<T> property, V value) {
		// Adds a property the block lacks, where Minecraft would throw.
		Map<Property<?>, Object> newValues = new HashMap<>(values);
		newValues.put(property, value);
		return new class_2680(block, newValues);
	}

	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	/** Mining progress per tick, from the block's hardness alone. */
	public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
		return 1.0f / (30 * block.hardness);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2680 state && state.block == block && state.values.equals(values);
	}

	@Override
	public int hashCode() {
		return Objects.hash(block, values);
	}
}
