// Stand-in for Minecraft 1.21.1's DyedColorComponent (net.minecraft.component.type.DyedColorComponent, intermediary class_9282).
package net.minecraft;

public record class_9282() {
    public static int method_57470(class_1799 arg0, int arg1) { return 0; }  // getColor
}
