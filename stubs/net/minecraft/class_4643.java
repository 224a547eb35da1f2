// Stand-in for Minecraft 1.21.1's TreeFeatureConfig (net.minecraft.world.gen.feature.TreeFeatureConfig, intermediary class_4643).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** What a tree is made of: providers for trunk, foliage and dirt, the placers, and the decorators. */
public class class_4643 implements class_3037 {
    private final class_4651 trunkProvider;
    public final class_5141 field_24136;  // trunkPlacer
    private final class_4651 foliageProvider;
    private final class_4647 foliagePlacer;
    private final Optional<?> rootPlacer;
    public final class_4651 field_29279;  // dirtProvider
    private final class_5201 minimumSize;
    public final List<class_4662> field_21290;  // decorators
    private final boolean ignoreVines;
    private final boolean forceDirt;

    public class_4643(class_4651 trunkProvider, class_5141 trunkPlacer, class_4651 foliageProvider,
            class_4647 foliagePlacer, Optional<?> rootPlacer, class_4651 dirtProvider, class_5201 minimumSize,
            List<class_4662> decorators, boolean ignoreVines, boolean forceDirt) {
        this.trunkProvider = trunkProvider;
        this.field_24136 = trunkPlacer;
        this.foliageProvider = foliageProvider;
        this.foliagePlacer = foliagePlacer;
        this.rootPlacer = rootPlacer;
        this.field_29279 = dirtProvider;
        this.minimumSize = minimumSize;
        this.field_21290 = decorators;
        this.ignoreVines = ignoreVines;
        this.forceDirt = forceDirt;
    }

    /** The trunk's block states; read by the trunk placer. */
    class_4651 trunkProvider() {
        return trunkProvider;
    }

    /** The leaves' block states; read by the foliage placer. */
    class_4651 foliageProvider() {
        return foliageProvider;
    }

    /** Whether the block below the trunk always becomes dirt. */
    boolean forceDirt() {
        return forceDirt;
    }
}
