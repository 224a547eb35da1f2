// Stand-in for Minecraft 1.21.1's OverlayTexture (net.minecraft.client.render.OverlayTexture, intermediary class_4608).
package net.minecraft;

/** The overlay (hurt flash, creeper white) texture coordinates packed into an int: u in the low 16 bits, v in the high. */
public class class_4608 {
    public static final int field_21444 = 10 << 16;  // DEFAULT_UV: u 0, v 10 (no tint)
}
