package net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash;

import net.minecraft.class_3532;

/**
 * The End sky flash of one client level. Flashes are scheduled from the level's game time alone:
 * each window of {@link #WINDOW_TICKS} ticks holds one flash at an offset and direction hashed from
 * the window's index, so every client in the same level sees the same flash at the same moment.
 */
public final class EndFlashState {
    static final int WINDOW_TICKS = 600;
    /** The start offset stays this far from the window's end, so a flash never runs into the next. */
    private static final int LATEST_START = WINDOW_TICKS - 100;
    private static final int RISE_TICKS = 10;
    private static final int FADE_TICKS = 40;

    private long flashStart = Long.MIN_VALUE;
    private long gameTime;
    private boolean startedThisTick;
    private float xAngle;
    private float yAngle;

    public void tick(long gameTime) {
        this.gameTime = gameTime;
        long window = Math.floorDiv(gameTime, WINDOW_TICKS);
        long hash = mix(window);
        long start = window * WINDOW_TICKS + Math.floorMod(hash, LATEST_START);
        this.startedThisTick = gameTime == start;
        if (this.startedThisTick) {
            this.flashStart = start;
            // Pitch between -60 and 0 degrees keeps the flash above the horizon; yaw is any
            // direction.
            this.xAngle = -60.0F * ((hash >>> 20 & 0xFFFF) / 65535.0F);
            this.yAngle = 360.0F * ((hash >>> 36 & 0xFFFF) / 65535.0F) - 180.0F;
        }
    }

    public boolean startedThisTick() {
        return startedThisTick;
    }

    /** 0 outside a flash; rises to 1 over RISE_TICKS, then fades linearly over FADE_TICKS. */
    public float intensity(float partialTick) {
        if (flashStart == Long.MIN_VALUE) {
            return 0.0F;
        }
        float age = (gameTime - flashStart) + partialTick;
        if (age < 0.0F || age > RISE_TICKS + FADE_TICKS) {
            return 0.0F;
        }
        if (age < RISE_TICKS) {
            return age / RISE_TICKS;
        }
        return class_3532.method_15363(1.0F - (age - RISE_TICKS) / FADE_TICKS, 0.0F, 1.0F);
    }

    public float xAngle() {
        return xAngle;
    }

    public float yAngle() {
        return yAngle;
    }

    // A 64-bit finalizer spreads consecutive window indexes over the whole range.
    private static long mix(long value) {
        long z = value * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }
}
