// Stand-in for Minecraft 1.21.1's BlockPredicate (net.minecraft.world.gen.blockpredicate.BlockPredicate, intermediary class_6646).
package net.minecraft;

public interface class_6646 extends java.util.function.BiPredicate<class_5281, class_2338> {
    public static final com.mojang.serialization.Codec field_35054 = null;
    public default class_6647 method_38873() { return null; }  // getType
    public static class_6646 method_38878(class_6646 arg0, class_6646 arg1) { return null; }  // bothOf
    public static class_6646 method_38882(class_6646[] arg0) { return null; }  // allOf
    public static class_6646 method_38884(class_6646 arg0, class_6646 arg1) { return null; }  // eitherOf
    public static class_6646 method_39907(class_6862 arg0) { return null; }  // matchingBlockTag
    public static class_6646 method_39908(class_2382 arg0, class_6862 arg1) { return null; }  // matchingBlockTag
    public static class_6646 method_43290(class_2248[] arg0) { return null; }  // matchingBlocks
    public static class_6646 method_43291(class_3611[] arg0) { return null; }  // matchingFluids
    public static class_6646 method_60285() { return null; }  // unobstructed
}
