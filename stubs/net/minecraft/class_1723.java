// Stand-in for Minecraft 1.21.1's PlayerScreenHandler (net.minecraft.screen.PlayerScreenHandler, intermediary class_1723).
package net.minecraft;

public class class_1723 extends class_1729<class_9694, class_3955> {
    public static class_2960 field_21668;
    public class_1723(class_1661 arg0, boolean arg1, class_1657 arg2) {}
    protected class_1723() {}
}
