// Stand-in for Minecraft 1.21.1's FoliagePlacer (net.minecraft.world.gen.foliage.FoliagePlacer, intermediary class_4647).
package net.minecraft;

/** Places a tree's leaves around the foliage nodes its trunk placer returned. */
public abstract class class_4647 {
    final class_6017 radius;
    final class_6017 offset;

    /** CODEC: a foliage placer as {"type": id of its kind, ...the kind's fields}. */
    static final com.mojang.serialization.Codec<class_4647> CODEC = class_4662.registry(class_7924.field_41271).method_39673()
            .dispatch("type", class_4647::method_28843, class_4648::codec);

    static {
        // The vanilla kinds the stand-in has; a foliage placer is read by its kind's id.
        class_2378.method_10226(class_4662.registry(class_7924.field_41271), "blob_foliage_placer", class_4646.TYPE);
    }

    public class_4647(class_6017 radius, class_6017 offset) {
        this.radius = radius;
        this.offset = offset;
    }

    protected abstract class_4648<?> method_28843();  // getType

    /** Places the leaves of one node. */
    protected abstract void method_23448(class_3746 world, class_4647.class_8179 placer, class_5819 random,
            class_4643 config, int trunkHeight, class_4647.class_5208 treeNode, int foliageHeight, int radius,
            int offset);  // generate

    public abstract int method_26989(class_5819 random, int trunkHeight, class_4643 config);  // getRandomHeight

    /** The radius of one tree's leaves, drawn from this placer's radius provider. */
    public int method_27386(class_5819 random, int baseHeight) {  // getRandomRadius
        return radius.method_35008(random);
    }

    /** Places the leaves of one node, at an offset drawn from this placer's offset provider. */
    public void method_23447(class_3746 world, class_4647.class_8179 placer, class_5819 random, class_4643 config,
            int trunkHeight, class_4647.class_5208 treeNode, int foliageHeight, int radius) {  // generate
        method_23448(world, placer, random, config, trunkHeight, treeNode, foliageHeight, radius, offset.method_35008(random));
    }

    /** Whether the cell at (dx, y, dz) of a layer is left without a leaf. */
    protected abstract boolean method_23451(class_5819 random, int dx, int y, int dz, int radius,
            boolean giantTrunk);  // isInvalidForLeaves

    /** Places one square layer of leaves of the given radius, y blocks above the center. */
    protected void method_23449(class_3746 world, class_4647.class_8179 placer, class_5819 random, class_4643 config,
            class_2338 centerPos, int radius, int y, boolean giantTrunk) {  // generateSquare
        int extra = giantTrunk ? 1 : 0;
        for (int dx = -radius; dx <= radius + extra; dx++) {
            for (int dz = -radius; dz <= radius + extra; dz++) {
                if (!isPositionInvalid(random, dx, y, dz, radius, giantTrunk)) {
                    class_2338 pos = centerPos.method_10069(dx, y, dz);
                    if (class_2944.method_27371(world, pos)) {
                        placer.placeBlock(pos, config.foliageProvider().method_23455(random, pos));
                    }
                }
            }
        }
    }

    private boolean isPositionInvalid(class_5819 random, int dx, int y, int dz, int radius, boolean giantTrunk) {
        int x = giantTrunk ? Math.min(Math.abs(dx), Math.abs(dx - 1)) : Math.abs(dx);
        int z = giantTrunk ? Math.min(Math.abs(dz), Math.abs(dz - 1)) : Math.abs(dz);
        return method_23451(random, x, y, z, radius, giantTrunk);
    }

    /** Where the trunk placer wants foliage: a center, a radius change and whether the trunk is 2x2. */
    public static final class class_5208 {  // TreeNode
        private final class_2338 center;
        private final int foliageRadius;
        private final boolean giantTrunk;

        public class_5208(class_2338 center, int foliageRadius, boolean giantTrunk) {
            this.center = center;
            this.foliageRadius = foliageRadius;
            this.giantTrunk = giantTrunk;
        }

        int foliageRadius() {
            return foliageRadius;
        }

        public class_2338 method_27388() {  // getCenter
            return center;
        }

        public boolean method_27390() {  // isGiantTrunk
            return giantTrunk;
        }
    }

    /** Receives the leaves a foliage placer places. */
    public interface class_8179 {  // BlockPlacer
        void placeBlock(class_2338 pos, class_2680 state);

        boolean hasPlacedBlock(class_2338 pos);
    }
}
