// Stand-in for Minecraft 1.21.1's PotionContentsComponent (net.minecraft.component.type.PotionContentsComponent, intermediary class_1844).
package net.minecraft;

public record class_1844(java.util.Optional comp_2378) {
    public static class_1844 field_49274;
    public static class_1799 method_57400(class_1792 arg0, class_6880 arg1) { return null; }  // createStack
    public class_1844 method_57403(class_6880 arg0) { return null; }  // with
}
