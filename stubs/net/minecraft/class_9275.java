// Stand-in for Minecraft 1.21.1's BlockStateComponent (net.minecraft.component.type.BlockStateComponent, intermediary class_9275).
package net.minecraft;

public record class_9275() {
    public static class_9275 field_49284;
    public class_2680 method_57415(class_2680 arg0) { return null; }  // applyToState
    public java.lang.Comparable method_57418(class_2769 arg0) { return null; }  // getValue
    public class_9275 method_57420(class_2769 arg0, java.lang.Comparable arg1) { return null; }  // with
}
