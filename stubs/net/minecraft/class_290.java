// Stand-in for Minecraft 1.21.1's VertexFormats (net.minecraft.client.render.VertexFormats, intermediary class_290).
package net.minecraft;

import java.util.List;

/** The vertex formats the game uses. */
public class class_290 {
    public static final class_293 field_1590 = new class_293(List.of("Position", "Color", "UV0", "UV2", "Normal"));  // POSITION_COLOR_TEXTURE_LIGHT_NORMAL
    public static final class_293 field_1577 = new class_293(List.of("Position", "Color"));  // POSITION_COLOR
    public static final class_293 field_29337 = new class_293(List.of("Position", "Color", "Normal"));  // LINES

    private class_290() {}
}
