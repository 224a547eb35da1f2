// Stand-in for Minecraft 1.21.1's FluidState (net.minecraft.fluid.FluidState, intermediary class_3610).
package net.minecraft;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid, it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, com.mojang.serialization.MapCodec<class_3610> codec) { super(fluid, entries, codec); }
    public void method_15757(class_1937 arg0, class_2338 arg1, class_5819 arg2) {}  // onRandomTick
    public class_2680 method_15759() {  // getBlockState: the fluid's block (every state here is a source)
        return (field_24739 == class_3612.field_15910 ? class_2246.field_10382
                : field_24739 == class_3612.field_15908 ? class_2246.field_10164 : class_2246.field_10124).method_9564();
    }
    public boolean method_15767(class_6862 arg0) { return false; }  // isIn
    public boolean method_15769() { return field_24739 == class_3612.field_15906; }  // isEmpty
    public void method_15770(class_1937 arg0, class_2338 arg1) {}  // onScheduledTick
    public boolean method_15771() { return !method_15769(); }  // isStill: every fluid state here is a source
    public class_3611 method_15772() { return field_24739; }  // getFluid
    public boolean method_33659(class_3611 fluid) { return field_24739 == fluid && method_15771(); }  // isEqualAndStill
}
