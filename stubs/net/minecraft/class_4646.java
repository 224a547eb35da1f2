// Stand-in for Minecraft 1.21.1's BlobFoliagePlacer (net.minecraft.world.gen.foliage.BlobFoliagePlacer, intermediary class_4646).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Square layers of leaves narrowing upwards, their outer corners left out at random. */
public class class_4646 extends class_4647 {
    static final MapCodec<class_4646> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6017.method_35004(0, 16).fieldOf("radius").forGetter(placer -> placer.radius),
            class_6017.method_35004(0, 16).fieldOf("offset").forGetter(placer -> placer.offset),
            Codec.intRange(0, 16).fieldOf("height").forGetter(placer -> placer.height)
    ).apply(instance, class_4646::new));
    static final class_4648<class_4646> TYPE = new class_4648<>(CODEC);
    private final int height;

    public class_4646(class_6017 radius, class_6017 offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    protected class_4648<?> method_28843() {  // getType
        return TYPE;
    }

    @Override
    protected void method_23448(class_3746 world, class_4647.class_8179 placer, class_5819 random, class_4643 config,
            int trunkHeight, class_4647.class_5208 treeNode, int foliageHeight, int radius, int offset) {  // generate
        for (int y = offset; y >= offset - foliageHeight; y--) {
            int layer = Math.max(radius + treeNode.foliageRadius() - 1 - y / 2, 0);
            method_23449(world, placer, random, config, treeNode.method_27388(), layer, y, treeNode.method_27390());
        }
    }

    @Override
    public int method_26989(class_5819 random, int trunkHeight, class_4643 config) {  // getRandomHeight
        return height;
    }

    @Override
    protected boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean giantTrunk) {  // isInvalidForLeaves
        return dx == radius && dz == radius && (random.method_43048(2) == 0 || y == 0);
    }
}
