/*
 * Returns the terminal offset times the model scale minus the legacy offset. Scale 1.5 gives
 * -0.675 + 0.4 = -0.275, and scale 1.0 gives -0.05.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

/**
 * Z correction applied to the scaled salmon model.
 */
public final class SalmonRenderTransform {
	private static final float LEGACY_RENDERER_Z_OFFSET = -0.4F;
	private static final float TERMINAL_MODEL_Z_OFFSET = -0.45F;

	private SalmonRenderTransform() {
	}

	public static float zCorrection(float scale) {
		return (TERMINAL_MODEL_Z_OFFSET * scale) - LEGACY_RENDERER_Z_OFFSET;
	}
}
