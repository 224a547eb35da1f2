/*
 * Converts SwitchingShapedRecipe to and from data files and network buffers. The map codec reads a
 * "feature" string plus "enabled" and "disabled" objects, each decoded by the general recipe codec
 * and then required to be shaped. The stream codec writes the id as a string, then the enabled
 * branch, then the disabled one, and reads them back in that order. Both codecs rebuild through
 * the record constructor, so its null and blank-id checks also apply to decoded data.
 */
package net.galvalor.brecher_backport.content.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public final class SwitchingShapedRecipeSerializer implements class_1865<SwitchingShapedRecipe> {

	public static final class_2960 ID = Constants.id("switching_shaped");
	public static final SwitchingShapedRecipeSerializer INSTANCE = new SwitchingShapedRecipeSerializer();

	private SwitchingShapedRecipeSerializer() {}

	/**
	 * Encoding needs no check because the value is already shaped. Decoding a recipe of any other
	 * serializer gives an error result that names the field and the serializer id found, for
	 * example 'enabled' holding a shapeless recipe.
	 */
	private static MapCodec<class_1869> branch(String name) {
		return class_1860.field_47319.fieldOf(name).flatXmap(
			decoded -> decoded instanceof class_1869 shaped
				? DataResult.success(shaped)
				: DataResult.error(() -> "switching_shaped '" + name + "' must be a "
					+ "minecraft:crafting_shaped, but got "
					+ class_7923.field_41189.method_10221(decoded.method_8119())),
			shaped -> DataResult.success(shaped));
	}

	private static final MapCodec<SwitchingShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
		instance.group(
			Codec.STRING.fieldOf("feature").forGetter(SwitchingShapedRecipe::featureId),
			branch("enabled").forGetter(SwitchingShapedRecipe::whenEnabled),
			branch("disabled").forGetter(SwitchingShapedRecipe::whenDisabled)
		).apply(instance, SwitchingShapedRecipe::new));

	// Each branch travels through the generic recipe stream codec and must come back shaped.
	private static final class_9139<class_9129, class_1869> BRANCH_STREAM_CODEC =
		class_1860.field_48356.method_56432(
			decoded -> {
				// Unlike the map codec, a wrong recipe type here throws, because this mapping
				// function must return a value and has no error result to carry the failure.
				if (decoded instanceof class_1869 shaped) return shaped;
				throw new IllegalStateException(
					"switching_shaped branch must be a minecraft:crafting_shaped, but got "
						+ class_7923.field_41189.method_10221(decoded.method_8119()));
			},
			shaped -> (class_1860) shaped);

	private static final class_9139<class_9129, SwitchingShapedRecipe> STREAM_CODEC =
		class_9139.method_56436(
			class_9135.field_48554, SwitchingShapedRecipe::featureId,
			BRANCH_STREAM_CODEC, SwitchingShapedRecipe::whenEnabled,
			BRANCH_STREAM_CODEC, SwitchingShapedRecipe::whenDisabled,
			SwitchingShapedRecipe::new);

	public MapCodec<SwitchingShapedRecipe> method_53736() { return CODEC; }

	public class_9139<class_9129, SwitchingShapedRecipe> method_56104() { return STREAM_CODEC; }
}
