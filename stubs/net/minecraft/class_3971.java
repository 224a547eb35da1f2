// Stand-in for Minecraft 1.21.1's StonecutterScreenHandler (net.minecraft.screen.StonecutterScreenHandler, intermediary class_3971).
package net.minecraft;

public class class_3971 extends class_1703 {
    public class_3971(int arg0, class_1661 arg1) {}
    public class_3971(int arg0, class_1661 arg1, class_3914 arg2) {}
    protected class_3971() {}
    public int method_17864() { return 0; }  // getAvailableRecipeCount
}
