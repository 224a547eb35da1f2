// Stand-in for Minecraft 1.21.1's TreeFeatureConfig (net.minecraft.world.gen.feature.TreeFeatureConfig, intermediary class_4643).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** What a tree is made of: providers for trunk, foliage and dirt, the placers, and the decorators. */
public class class_4643 implements class_3037 {
    /** CODEC: the providers, placers, minimum size and decorators (the stand-in reads no root placer). */
    static final com.mojang.serialization.Codec<class_4643> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
            class_4651.field_24937.fieldOf("trunk_provider").forGetter(config -> config.trunkProvider),
            class_5141.CODEC.fieldOf("trunk_placer").forGetter(config -> config.field_24136),
            class_4651.field_24937.fieldOf("foliage_provider").forGetter(config -> config.foliageProvider),
            class_4647.CODEC.fieldOf("foliage_placer").forGetter(config -> config.foliagePlacer),
            class_4651.field_24937.fieldOf("dirt_provider").forGetter(config -> config.field_29279),
            class_5201.CODEC.fieldOf("minimum_size").forGetter(config -> config.minimumSize),
            class_4662.field_24962.listOf().fieldOf("decorators").forGetter(config -> config.field_21290),
            com.mojang.serialization.Codec.BOOL.fieldOf("ignore_vines").orElse(false).forGetter(config -> config.ignoreVines),
            com.mojang.serialization.Codec.BOOL.fieldOf("force_dirt").orElse(false).forGetter(config -> config.forceDirt)
    ).apply(instance, (trunk, trunkPlacer, foliage, foliagePlacer, dirt, size, decorators, ignoreVines, forceDirt) ->
            new class_4643(trunk, trunkPlacer, foliage, foliagePlacer, Optional.empty(), dirt, size, decorators, ignoreVines, forceDirt)));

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

    /**
     * The tree feature: where the trunk has room, the trunk placer places the logs, the foliage
     * placer the leaves around the nodes it answered, then the decorators run over both.
     */
    static boolean generate(class_5821<class_4643> context) {
        class_4643 config = context.method_33656();
        class_5281 world = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        // Unlike Minecraft's tree feature, this stub reads neither minimum_size nor ignore_vines:
        // it never shrinks the tree to fit, and it fails as soon as any trunk block cannot be
        // replaced.
        int height = config.field_24136.method_26993(random);
        for (int y = 0; y < height; y++) {
            if (!class_2944.method_27371(world, origin.method_10069(0, y, 0))) return false;
        }
        java.util.Set<class_2338> logs = new java.util.LinkedHashSet<>();
        java.util.Set<class_2338> leaves = new java.util.LinkedHashSet<>();
        List<class_4647.class_5208> nodes = config.field_24136.method_26991(world, (pos, state) -> {
            world.method_8652(pos, state, 19);
            logs.add(pos.method_10062());
        }, random, height, origin, config);
        int foliageHeight = config.foliagePlacer.method_26989(random, height, config);
        int radius = config.foliagePlacer.method_27386(random, height);
        class_4647.class_8179 placer = new class_4647.class_8179() {
            @Override
            public void placeBlock(class_2338 pos, class_2680 state) {
                world.method_8652(pos, state, 19);
                leaves.add(pos.method_10062());
            }

            @Override
            public boolean hasPlacedBlock(class_2338 pos) {
                return leaves.contains(pos);
            }
        };
        for (class_4647.class_5208 node : nodes) {
            config.foliagePlacer.method_23447(world, placer, random, config, height, node, foliageHeight, radius);
        }
        class_4662.class_7402 decoration = new class_4662.class_7402(world, (pos, state) -> world.method_8652(pos, state, 19),
                random, logs, leaves, java.util.Set.of());
        config.field_21290.forEach(decorator -> decorator.method_23469(decoration));
        // Minecraft's tree feature afterwards recomputes each leaf's distance to the nearest log;
        // this stub does not, so leaves keep the state their provider gave them.
        return !logs.isEmpty();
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
