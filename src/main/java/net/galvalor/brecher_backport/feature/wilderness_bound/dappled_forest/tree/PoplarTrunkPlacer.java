package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3746;
import net.minecraft.class_4643;
import net.minecraft.class_4647;
import net.minecraft.class_5141;
import net.minecraft.class_5142;
import net.minecraft.class_5819;

/**
 * The poplar's trunk: one straight column of logs, base_height plus the two random parts tall,
 * with the foliage attached at its top. The fields use the vanilla trunk placer names, so the
 * configured trees read like any straight trunk.
 */
public final class PoplarTrunkPlacer extends class_5141 {
    public static final MapCodec<PoplarTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(0, 32).fieldOf("base_height").forGetter(PoplarTrunkPlacer::baseHeight),
            Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(placer -> placer.firstRandom),
            Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(placer -> placer.secondRandom))
            .apply(instance, PoplarTrunkPlacer::new));

    private final int base;
    private final int firstRandom;
    private final int secondRandom;

    private PoplarTrunkPlacer(int baseHeight, int firstRandomHeight, int secondRandomHeight) {
        super(baseHeight, firstRandomHeight, secondRandomHeight);
        this.base = baseHeight;
        this.firstRandom = firstRandomHeight;
        this.secondRandom = secondRandomHeight;
    }

    /** The height every poplar reaches at least; PoplarSaplingBlock checks the room for it. */
    public int baseHeight() {
        return this.base;
    }

    @Override
    protected class_5142<?> method_28903() {
        return PoplarWorldgenContent.POPLAR_TRUNK_PLACER.get();
    }

    @Override
    public List<class_4647.class_5208> method_26991(class_3746 world, BiConsumer<class_2338, class_2680> replacer,
            class_5819 random, int height, class_2338 startPos, class_4643 config) {
        method_27400(world, replacer, random, startPos.method_10074(), config);
        for (int y = 0; y < height; y++) {
            this.method_27402(world, replacer, random, startPos.method_10086(y), config);
        }
        return List.of(new class_4647.class_5208(startPos.method_10086(height), 0, false));
    }
}
