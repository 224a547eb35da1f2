package net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash;

import net.minecraft.class_1011;

/**
 * Lights the lightmap up while an End flash is on. The lightmap is 16 by 16, block light along x
 * and sky light along y, so the flash brightens each row in proportion to its sky light and
 * leaves fully enclosed spaces as they are.
 */
public final class EndFlashRendering {
    /** The flash tints towards a pale violet rather than pure white. */
    private static final float FLASH_RED = 0.85F;
    private static final float FLASH_GREEN = 0.7F;
    private static final float FLASH_BLUE = 1.0F;
    /** At full intensity a fully sky-lit pixel moves this far towards the flash colour. */
    private static final float MAX_BLEND = 0.6F;

    private EndFlashRendering() {
    }

    /**
     * Hidden lightning flashes hide the End flash too; while a boss fight thickens the fog the flash
     * shows at half strength.
     */
    public static float effectiveLightIntensity(float intensity, boolean bossFog, Boolean hideFlashes) {
        if (Boolean.TRUE.equals(hideFlashes) || intensity <= 0.0F) {
            return 0.0F;
        }
        return bossFog ? intensity * 0.5F : intensity;
    }

    public static void applyLightmap(class_1011 image, float intensity) {
        if (intensity <= 0.0F) {
            return;
        }
        int width = image.method_4307();
        int height = image.method_4323();
        for (int y = 0; y < height; y++) {
            float blend = MAX_BLEND * intensity * (height <= 1 ? 1.0F : y / (float) (height - 1));
            for (int x = 0; x < width; x++) {
                image.method_4305(x, y, blendPixel(image.method_4315(x, y), blend));
            }
        }
    }

    /** NativeImage pixels are ABGR; alpha is kept. */
    static int blendPixel(int abgr, float blend) {
        int red = abgr & 0xFF;
        int green = abgr >> 8 & 0xFF;
        int blue = abgr >> 16 & 0xFF;
        red = channel(red, FLASH_RED, blend);
        green = channel(green, FLASH_GREEN, blend);
        blue = channel(blue, FLASH_BLUE, blend);
        return abgr & 0xFF000000 | blue << 16 | green << 8 | red;
    }

    private static int channel(int value, float target, float blend) {
        return Math.min(255, Math.round(value + (target * 255.0F - value) * blend));
    }
}
