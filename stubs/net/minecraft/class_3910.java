// Stand-in for Minecraft 1.21.1's CartographyTableScreenHandler (net.minecraft.screen.CartographyTableScreenHandler, intermediary class_3910).
package net.minecraft;

public class class_3910 extends class_1703 {
    public class_1263 field_17293;  // inventory
    public class_3914 field_17294;  // context
    public class_1731 field_19272;  // resultInventory
    public class_3910(int arg0, class_1661 arg1) {}
    public class_3910(int arg0, class_1661 arg1, class_3914 arg2) {}
    protected class_3910() {}
}
