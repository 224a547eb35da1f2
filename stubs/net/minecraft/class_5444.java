// Stand-in for Minecraft 1.21.1's FeaturePlacementContext (net.minecraft.world.gen.feature.FeaturePlacementContext, intermediary class_5444).
package net.minecraft;

import java.util.Optional;

/** Where placement modifiers are evaluated: the world, generator and the placed feature. */
public class class_5444 {
    private final class_5281 world;
    private final class_2794 generator;
    private final Optional<class_6796> placedFeature;

    public class_5444(class_5281 world, class_2794 generator, Optional<class_6796> placedFeature) {
        this.world = world;
        this.generator = generator;
        this.placedFeature = placedFeature;
    }

    public class_5281 method_34383() { return world; }  // getWorld

    public class_2794 method_39653() { return generator; }  // getChunkGenerator

    public Optional<class_6796> method_39646() { return placedFeature; }  // getPlacedFeature
}
