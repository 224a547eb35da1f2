/*
 * Reads and writes SwitchingShapelessRecipe as a "feature" string with "enabled" and "disabled"
 * recipe objects, and sends the same three values over the network in that order. Each branch goes
 * through the general recipe codecs and must come back shapeless. In data files a wrong type
 * becomes an error result, while on the stream it throws. Decoded values pass through the record
 * constructor, which rejects a blank feature id.
 */
package net.galvalor.brecher_backport.content.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1867;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public final class SwitchingShapelessRecipeSerializer implements class_1865<SwitchingShapelessRecipe> {

	public static final class_2960 ID = Constants.id("switching_shapeless");
	public static final SwitchingShapelessRecipeSerializer INSTANCE = new SwitchingShapelessRecipeSerializer();

	private SwitchingShapelessRecipeSerializer() {
	}

	/**
	 * The encoder is plain DataResult::success since the value is already shapeless; decoding
	 * anything else reports the field name, such as 'disabled', and the serializer id that was
	 * found.
	 */
	private static MapCodec<class_1867> branch(String name) {
		return class_1860.field_47319.fieldOf(name).flatXmap(
			decoded -> decoded instanceof class_1867 shapeless
				? DataResult.success(shapeless)
				: DataResult.error(() -> "switching_shapeless '" + name + "' must be a "
				+ "minecraft:crafting_shapeless, but got "
				+ class_7923.field_41189.method_10221(decoded.method_8119())),
			DataResult::success);
	}

	private static final MapCodec<SwitchingShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
		instance.group(
			Codec.STRING.fieldOf("feature").forGetter(SwitchingShapelessRecipe::featureId),
			branch("enabled").forGetter(SwitchingShapelessRecipe::whenEnabled),
			branch("disabled").forGetter(SwitchingShapelessRecipe::whenDisabled)
		).apply(instance, SwitchingShapelessRecipe::new));

	/**
	 * Wraps the general recipe stream codec: the encode side widens to the common recipe type, and
	 * the decode side narrows back and throws when the peer sent a different recipe kind.
	 */
	private static final class_9139<class_9129, class_1867> BRANCH_STREAM_CODEC =
		class_1860.field_48356.method_56432(
			decoded -> {
				if (decoded instanceof class_1867 shapeless) return shapeless;
				throw new IllegalStateException(
					"switching_shapeless branch must be a minecraft:crafting_shapeless, but got "
					+ class_7923.field_41189.method_10221(decoded.method_8119()));
			},
			shapeless -> (class_1860) shapeless);

	private static final class_9139<class_9129, SwitchingShapelessRecipe> STREAM_CODEC =
		class_9139.method_56436(
			class_9135.field_48554, SwitchingShapelessRecipe::featureId,
			BRANCH_STREAM_CODEC, SwitchingShapelessRecipe::whenEnabled,
			BRANCH_STREAM_CODEC, SwitchingShapelessRecipe::whenDisabled,
			SwitchingShapelessRecipe::new);

	public MapCodec<SwitchingShapelessRecipe> method_53736() {
		return CODEC;
	}

	public class_9139<class_9129, SwitchingShapelessRecipe> method_56104() {
		return STREAM_CODEC;
	}
}
