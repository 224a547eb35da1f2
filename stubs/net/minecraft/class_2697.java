// Stand-in for Minecraft 1.21.1's BlockPatternBuilder (net.minecraft.block.pattern.BlockPatternBuilder, intermediary class_2697).
package net.minecraft;

public class class_2697 {
    public class_2697 method_11700(char arg0, java.util.function.Predicate arg1) { return null; }  // where
    public static class_2697 method_11701() { return null; }  // start
    public class_2697 method_11702(java.lang.String[] arg0) { return null; }  // aisle
    public class_2700 method_11704() { return null; }  // build
}
