/*
 * Defines a line render type for a thick dark surround behind block outlines and emits a block's
 * outline edges as vertex pairs. surroundRenderType hands out one shared instance whose setup and
 * cleanup walk SURROUND_STATES, while renderShape fills a caller-supplied consumer with
 * camera-relative edge vertices in a given color. contract reports the fixed width, colors and
 * flags.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_options_visual_accessibility;

import java.util.List;
import java.util.OptionalDouble;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4668;
import net.minecraft.class_638;

public final class HighContrastBlockOutlineRenderer extends class_1921 {
	public static final int SURROUND_COLOR = -16_777_216;
	public static final int FOREGROUND_COLOR = -11_010_079;
	public static final double SURROUND_WIDTH = 7.0;

	/**
	 * Declared before SURROUND_STATES because static fields initialize in textual order and
	 * List.of throws NullPointerException on a null element.
	 */
	private static final class_4668.class_4677 SURROUND_LINE = new class_4668.class_4677(OptionalDouble.of(SURROUND_WIDTH));
	private static final List<class_4668> SURROUND_STATES = List.of(
			field_21378,
			field_29433,
			field_21364,
			field_21348,
			field_21345,
			field_21384,
			field_21386,
			field_22241,
			field_25643,
			field_21379,
			field_21350,
			field_44815,
			SURROUND_LINE
	);
	private static final class_1921 SURROUND = new HighContrastBlockOutlineRenderer();

	private HighContrastBlockOutlineRenderer() {
		// Setup applies method_23516 to each state in list order; cleanup applies method_23518 in
		// the same order.
		super("brecher_backport_high_contrast_block_outline",
				class_290.field_29337,
				class_293.class_5596.field_27377,
				1536,
				false,
				false,
				() -> SURROUND_STATES.forEach(class_4668::method_23516),
				() -> SURROUND_STATES.forEach(class_4668::method_23518));
	}

	public static class_1921 surroundRenderType() {
		return SURROUND;
	}

	public static void renderShape(class_4587 poseStack, class_4588 consumer, class_638 level, class_1297 cameraEntity,
			double cameraX, double cameraY, double cameraZ, class_2338 pos, class_2680 state, int color) {
		class_265 shape = state.method_26172(level, pos, class_3726.method_16195(cameraEntity));
		// Unpacks ARGB bytes; SURROUND_COLOR -16777216 yields alpha 1.0 and red, green and blue 0.
		float alpha = (color >>> 24 & 255) / 255.0F;
		float red = (color >>> 16 & 255) / 255.0F;
		float green = (color >>> 8 & 255) / 255.0F;
		float blue = (color & 255) / 255.0F;
		class_4587.class_4665 pose = poseStack.method_23760();
		shape.method_1104((minX, minY, minZ, maxX, maxY, maxZ) -> {
			// The normal is the edge's own direction, normalized; an edge from (0,0,0) to (1,0,0)
			// gives (1,0,0).
			float normalX = (float) (maxX - minX);
			float normalY = (float) (maxY - minY);
			float normalZ = (float) (maxZ - minZ);
			float length = class_3532.method_15355(normalX * normalX + normalY * normalY + normalZ * normalZ);
			normalX /= length;
			normalY /= length;
			normalZ /= length;
			// Shape coordinates are block-local, so the block position is added and the camera
			// subtracted; block (10,64,-3) with camera (10.5,65,-3) puts the min corner at
			// (-0.5,-1,0).
			consumer.method_56824(pose, (float) (minX + pos.method_10263() - cameraX), (float) (minY + pos.method_10264() - cameraY), (float) (minZ + pos.method_10260() - cameraZ))
					.method_22915(red, green, blue, alpha)
					.method_60831(pose, normalX, normalY, normalZ);
			consumer.method_56824(pose, (float) (maxX + pos.method_10263() - cameraX), (float) (maxY + pos.method_10264() - cameraY), (float) (maxZ + pos.method_10260() - cameraZ))
					.method_22915(red, green, blue, alpha)
					.method_60831(pose, normalX, normalY, normalZ);
		});
	}

	public static RenderStateContract contract() {
		// The three flags are constants here, not read from SURROUND_STATES.
		return new RenderStateContract(SURROUND_WIDTH, SURROUND_COLOR, FOREGROUND_COLOR, true, true, true);
	}

	public record RenderStateContract(double surroundWidth, int surroundColor, int foregroundColor,
			boolean opaque, boolean colorWriteOnly, boolean depthBiased) {
	}
}
