/*
 * Pure helpers that compute cloud and beacon-beam render values, each falling back to the caller's
 * value when its enabled flag is false. The cloud clock feeds cloudX, and beamScale feeds both
 * radius methods; nothing is stored, so call order does not matter.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.client_combat.cloud_beacon;

public final class CloudBeaconRendering {
	public static final int CLOUD_TEXTURE_WIDTH = 256;
	public static final int CLOUD_TICKS_PER_TEXEL = 400;
	/**
	 * 256 * 400 = 102400 ticks; at 0.03 per tick the cloud offset climbs to nearly 3072 before the
	 * clock wraps.
	 */
	public static final long CLOUD_PHASE_PERIOD = CLOUD_TEXTURE_WIDTH * CLOUD_TICKS_PER_TEXEL;
	public static final float CLOUD_MOTION_PER_TICK = 0.030000001F;
	public static final int TERMINAL_BEACON_HEIGHT = 2_048;
	public static final float BEAM_SCALE_THRESHOLD = 96.0F;
	public static final float SOLID_BEAM_RADIUS = 0.2F;
	public static final float BEAM_GLOW_RADIUS = 0.25F;

	private CloudBeaconRendering() {
	}

	// Ties the cloud animation to world time so every client sees the same cloud phase.
	public static int cloudClockTick(boolean enabled, long worldGameTime, int rendererTick) {
		// Wrapping below 102400 before the int cast keeps the result in int range; e.g. game time
		// 250000 gives 45200.
		return enabled ? (int) (worldGameTime % CLOUD_PHASE_PERIOD) : rendererTick;
	}

	public static double cloudX(double cameraX, int clockTick, float partialTick) {
		float cloudOffset = clockTick + partialTick;
		return cameraX + cloudOffset * CLOUD_MOTION_PER_TICK;
	}

	public static int beamSectionHeight(boolean enabled, boolean lastSection, int targetHeight) {
		// Only the last section is stretched to 2048; earlier sections keep targetHeight.
		return enabled && lastSection ? TERMINAL_BEACON_HEIGHT : targetHeight;
	}

	// Widens the beam with horizontal distance so it stays visible from far away, except while scoping.
	public static float beamScale(boolean enabled, double cameraX, double cameraY, double cameraZ,
			double beaconCenterX, double beaconCenterY, double beaconCenterZ, boolean scoping) {
		if (!enabled || scoping) {
			return 1.0F;
		}

		double x = cameraX - beaconCenterX;
		double z = cameraZ - beaconCenterZ;
		// Height is ignored; e.g. a camera 192 blocks away horizontally gives scale 2.0, and
		// anything under 96 clamps to 1.0.
		return Math.max(1.0F, (float) (Math.sqrt(x * x + z * z) / BEAM_SCALE_THRESHOLD));
	}

	public static float solidBeamRadius(float scale) {
		return SOLID_BEAM_RADIUS * scale;
	}

	public static float glowBeamRadius(float scale) {
		return BEAM_GLOW_RADIUS * scale;
	}

	public static int viewDistance(boolean enabled, int effectiveRenderDistance, int targetViewDistance) {
		// Multiplies by 16, so a distance of 12 becomes 192.
		return enabled ? effectiveRenderDistance * 16 : targetViewDistance;
	}
}
