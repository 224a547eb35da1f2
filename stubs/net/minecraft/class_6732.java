// Stand-in for Minecraft 1.21.1's RandomOffsetPlacementModifier (net.minecraft.world.gen.placementmodifier.RandomOffsetPlacementModifier, intermediary class_6732).
package net.minecraft;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Offsets a position by random amounts across and up. */
public class class_6732 extends class_6797 {
    static final com.mojang.serialization.MapCodec<class_6732> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6017.method_35004(-16, 16).fieldOf("xz_spread").forGetter(modifier -> modifier.xzSpread),
            class_6017.method_35004(-16, 16).fieldOf("y_spread").forGetter(modifier -> modifier.ySpread)
    ).apply(instance, class_6732::new));
    private final class_6017 xzSpread;
    private final class_6017 ySpread;

    public class_6732(class_6017 xzSpread, class_6017 ySpread) {
        this.xzSpread = xzSpread;
        this.ySpread = ySpread;
    }

    public static class_6732 method_39657(class_6017 xzSpread, class_6017 ySpread) { return new class_6732(xzSpread, ySpread); }  // of
    @Override
    public java.util.stream.Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {  // getPositions
        return java.util.stream.Stream.of(pos.method_10069(xzSpread.method_35008(random), ySpread.method_35008(random), xzSpread.method_35008(random)));
    }
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35738; }
}
