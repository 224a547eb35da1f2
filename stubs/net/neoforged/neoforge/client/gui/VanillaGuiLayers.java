// Stand-in for NeoForge's VanillaGuiLayers: the ids of the game's own HUD layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.class_2960;

/** Ids of vanilla HUD layers, to order mod layers against. */
public final class VanillaGuiLayers {
    public static final class_2960 EXPERIENCE_BAR = class_2960.method_60656("experience_bar");
    public static final class_2960 EXPERIENCE_LEVEL = class_2960.method_60656("experience_level");

    private VanillaGuiLayers() {}
}
