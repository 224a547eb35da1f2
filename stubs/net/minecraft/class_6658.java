// Stand-in for Minecraft 1.21.1's BlockFilterPlacementModifier (net.minecraft.world.gen.placementmodifier.BlockFilterPlacementModifier, intermediary class_6658).
package net.minecraft;

/** Keeps a position where a block predicate passes. */
public class class_6658 extends class_6797 {
    static final com.mojang.serialization.MapCodec<class_6658> CODEC = class_6646.field_35054.fieldOf("predicate")
            .xmap(class_6658::new, modifier -> modifier.predicate);
    private final class_6646 predicate;

    public class_6658(class_6646 predicate) { this.predicate = predicate; }
    public static class_6658 method_39618(class_6646 predicate) { return new class_6658(predicate); }  // of
    @Override
    public java.util.stream.Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {  // getPositions
        return predicate.test(context.method_34383(), pos) ? java.util.stream.Stream.of(pos) : java.util.stream.Stream.empty();
    }
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35739; }
}
