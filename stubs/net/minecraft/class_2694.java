// Stand-in for Minecraft 1.21.1's CachedBlockPosition (net.minecraft.block.pattern.CachedBlockPosition, intermediary class_2694).
package net.minecraft;

public class class_2694 {
    public class_2694(class_4538 arg0, class_2338 arg1, boolean arg2) {}
    protected class_2694() {}
    public static java.util.function.Predicate method_11678(java.util.function.Predicate arg0) { return null; }  // matchesBlockState
    public class_2680 method_11681() { return null; }  // getBlockState
    public class_2338 method_11683() { return null; }  // getBlockPos
}
