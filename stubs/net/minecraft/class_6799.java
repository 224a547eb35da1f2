// Stand-in for Minecraft 1.21.1's RarityFilterPlacementModifier (net.minecraft.world.gen.placementmodifier.RarityFilterPlacementModifier, intermediary class_6799).
package net.minecraft;

/** Keeps a position with a chance of one in {@code chance}. */
public class class_6799 extends class_6797 {
    static final com.mojang.serialization.MapCodec<class_6799> CODEC = com.mojang.serialization.Codec.intRange(1, Integer.MAX_VALUE)
            .fieldOf("chance").xmap(class_6799::new, modifier -> modifier.chance);
    private final int chance;

    public class_6799(int chance) { this.chance = chance; }
    public static class_6799 method_39659(int chance) { return new class_6799(chance); }  // of
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35733; }
}
