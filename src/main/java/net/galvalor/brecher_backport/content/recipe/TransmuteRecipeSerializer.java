/*
 * Defines how TransmuteRecipe is read from data files and sent over the network. The map codec
 * takes an optional "group" defaulting to "", a "category" that falls back to a fixed default when
 * absent, the "input" and "material" ingredients, and a "result" parsed by TransmuteResult.CODEC.
 * The stream codec carries the same five fields in constructor order.
 */
package net.galvalor.brecher_backport.content.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_2960;
import net.minecraft.class_7710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.galvalor.brecher_backport.Constants;

public final class TransmuteRecipeSerializer implements class_1865<TransmuteRecipe> {

	public static final class_2960 ID = Constants.id("crafting_transmute");

	private static final MapCodec<TransmuteRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
		Codec.STRING.optionalFieldOf("group", "").forGetter(TransmuteRecipe::group),
		class_7710.field_40252.fieldOf("category")
			.orElse(class_7710.field_40251)
			.forGetter(TransmuteRecipe::method_45441),
		class_1856.field_46095.fieldOf("input").forGetter(TransmuteRecipe::input),
		class_1856.field_46095.fieldOf("material").forGetter(TransmuteRecipe::material),
		TransmuteResult.CODEC.fieldOf("result").forGetter(TransmuteRecipe::result)
	).apply(instance, TransmuteRecipe::new));

	/**
	 * The stream form has no defaults: group and category are always written, so the receiving
	 * side rebuilds the recipe with exactly the sender's values.
	 */
	private static final class_9139<class_9129, TransmuteRecipe> STREAM_CODEC =
		class_9139.method_56906(
			class_9135.field_48554, TransmuteRecipe::group,
			class_7710.field_48353, TransmuteRecipe::method_45441,
			class_1856.field_48355, TransmuteRecipe::input,
			class_1856.field_48355, TransmuteRecipe::material,
			TransmuteResult.STREAM_CODEC, TransmuteRecipe::result,
			TransmuteRecipe::new);

	@Override
	public MapCodec<TransmuteRecipe> method_53736() {
		return CODEC;
	}

	@Override
	public class_9139<class_9129, TransmuteRecipe> method_56104() {
		return STREAM_CODEC;
	}
}
