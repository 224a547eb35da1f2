/*
 * Describes what a transmute recipe produces: an item holder, a count and a component patch. CODEC
 * accepts either a full object with "id", an optional "count" from 1 to 99 defaulting to 1, and
 * optional "components", or a bare item id, and then validates the result. The stream codec
 * carries the three fields without that validation. apply() turns an input stack into the result
 * while keeping the input's own components before adding the patch.
 */
package net.galvalor.brecher_backport.content.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3902;
import net.minecraft.class_5699;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9326;

public record TransmuteResult(class_6880<class_1792> item, int count, class_9326 components) {

	public static final MapCodec<TransmuteResult> FULL_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		class_7923.field_41178.method_40294().fieldOf("id").forGetter(TransmuteResult::item),
		class_5699.method_48766(1, 99)
			.optionalFieldOf("count", 1)
			.forGetter(TransmuteResult::count),
		class_9326.field_49589.optionalFieldOf("components", class_9326.field_49588)
			.forGetter(TransmuteResult::components)
	).apply(instance, TransmuteResult::new));

	public static final Codec<TransmuteResult> CODEC = Codec.withAlternative(
		FULL_CODEC.codec(),
		class_7923.field_41178.method_40294(),
		item -> new TransmuteResult(item, 1, class_9326.field_49588)
	).validate(TransmuteResult::validate);

	public static final class_9139<class_9129, TransmuteResult> STREAM_CODEC =
		class_9139.method_56436(
			class_9135.method_56383(class_7924.field_41197), TransmuteResult::item,
			class_9135.field_48550, TransmuteResult::count,
			class_9326.field_49590, TransmuteResult::components,
			TransmuteResult::new);

	public TransmuteResult {
		Objects.requireNonNull(item, "item");
		Objects.requireNonNull(components, "components");
	}

	/**
	 * Builds a real stack so that both component rules and the item's maximum stack size apply.
	 * For example, count 64 on an item whose maximum is 16 fails with "stack size of 64 was larger
	 * than maximum: 16", even though 64 passes the 1–99 range.
	 */
	private static DataResult<TransmuteResult> validate(TransmuteResult result) {
		class_1799 stack = new class_1799(result.item, result.count, result.components);
		DataResult<class_3902> components = class_1799.method_59691(stack.method_57353());
		if (components.isError()) {
			// Re-types the component error to this result type, keeping its message.
			return components.map(unit -> result);
		}
		if (stack.method_7947() > stack.method_7914()) {
			return DataResult.error(() ->
				"Item stack with stack size of " + stack.method_7947() + " was larger than maximum: "
					+ stack.method_7914());
		}
		return DataResult.success(result);
	}

	public class_1799 apply(class_1799 input) {
		class_1799 transmuted = input.method_56701(item.comp_349(), count);
		transmuted.method_57366(components);
		return transmuted;
	}

	/**
	 * True only when the transmuted stack is a single item that compares equal in item and
	 * components to the input, so applying the recipe would change nothing. A result count above 1
	 * always counts as changed.
	 */
	public boolean isResultUnchanged(class_1799 stack) {
		class_1799 applied = apply(stack);
		return applied.method_7947() == 1 && class_1799.method_31577(stack, applied);
	}

	public class_1799 toStack() {
		return new class_1799(item, count, components);
	}
}
