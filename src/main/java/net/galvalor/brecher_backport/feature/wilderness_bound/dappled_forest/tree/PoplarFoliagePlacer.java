package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_4648;
import net.minecraft.class_5819;
import net.minecraft.class_6017;

/**
 * The poplar's crown: a tall, narrow column of leaves hanging down from the top of the trunk.
 * Every layer has the full radius with its corners left out, except the top and bottom layers,
 * which are one narrower, so the crown tapers at both ends.
 */
public final class PoplarFoliagePlacer extends class_4647 {
    public static final MapCodec<PoplarFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6017.method_35004(0, 16).fieldOf("radius").forGetter(placer -> placer.radius),
            class_6017.method_35004(0, 16).fieldOf("offset").forGetter(placer -> placer.offset),
            class_6017.method_35004(1, 24).fieldOf("height").forGetter(placer -> placer.height))
            .apply(instance, PoplarFoliagePlacer::new));

    private final class_6017 radius;
    private final class_6017 offset;
    private final class_6017 height;

    private PoplarFoliagePlacer(class_6017 radius, class_6017 offset, class_6017 height) {
        super(radius, offset);
        this.radius = radius;
        this.offset = offset;
        this.height = height;
    }

    @Override
    protected class_4648<?> method_28843() {
        return PoplarWorldgenContent.POPLAR_FOLIAGE_PLACER.get();
    }

    @Override
    protected void method_23448(class_3746 world, class_4647.class_8179 placer, class_5819 random, class_4643 config,
            int trunkHeight, class_4647.class_5208 treeNode, int foliageHeight, int radius, int offset) {
        class_2338 top = treeNode.method_27388().method_10086(offset);
        for (int y = 0; y >= -foliageHeight; y--) {
            boolean end = y == 0 || y == -foliageHeight;
            int layerRadius = end ? Math.max(0, radius - 1) : radius;
            this.method_23449(world, placer, random, config, top, layerRadius, y, treeNode.method_27390());
        }
    }

    @Override
    public int method_26989(class_5819 random, int trunkHeight, class_4643 config) {
        return this.height.method_35008(random);
    }

    /** Leaves out the four corners of every layer wider than a single block. */
    @Override
    protected boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean giantTrunk) {
        return radius > 0 && dx == radius && dz == radius;
    }
}
