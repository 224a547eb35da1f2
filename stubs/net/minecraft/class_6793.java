// Stand-in for Minecraft 1.21.1's CountPlacementModifier (net.minecraft.world.gen.placementmodifier.CountPlacementModifier, intermediary class_6793).
package net.minecraft;

/** Repeats each position a number of times. */
public class class_6793 extends class_5857 {
    static final com.mojang.serialization.MapCodec<class_6793> CODEC = class_6017.method_35004(0, 256).fieldOf("count")
            .xmap(class_6793::new, modifier -> modifier.count);
    private final class_6017 count;

    public class_6793(class_6017 count) { this.count = count; }
    public static class_6793 method_39623(int count) { return new class_6793(class_6016.method_34998(count)); }  // of
    @Override
    protected int method_14452(class_5819 random, class_2338 pos) { return count.method_35008(random); }  // getCount
    @Override
    public class_6798<?> method_39615() { return class_6798.field_35728; }
}
