// Stand-in for Minecraft 1.21.1's StraightTrunkPlacer (net.minecraft.world.gen.trunk.StraightTrunkPlacer, intermediary class_5140).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiConsumer;

/** A straight column of logs on dirt, with the foliage at its top. */
public class class_5140 extends class_5141 {
    static final MapCodec<class_5140> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(0, 32).fieldOf("base_height").forGetter(placer -> placer.baseHeight),
            Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(placer -> placer.firstRandomHeight),
            Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(placer -> placer.secondRandomHeight)
    ).apply(instance, class_5140::new));
    static final class_5142<class_5140> TYPE = new class_5142<>(CODEC);

    public class_5140(int baseHeight, int firstRandomHeight, int secondRandomHeight) {
        super(baseHeight, firstRandomHeight, secondRandomHeight);
    }

    @Override
    protected class_5142<?> method_28903() {  // getType
        return TYPE;
    }

    @Override
    public List<class_4647.class_5208> method_26991(class_3746 world, BiConsumer<class_2338, class_2680> replacer,
            class_5819 random, int height, class_2338 startPos, class_4643 config) {  // generate
        method_27400(world, replacer, random, startPos.method_10074(), config);
        for (int y = 0; y < height; y++) {
            method_27402(world, replacer, random, startPos.method_10086(y), config);
        }
        return List.of(new class_4647.class_5208(startPos.method_10086(height), 0, false));
    }
}
