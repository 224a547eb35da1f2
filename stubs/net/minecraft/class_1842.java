// Stand-in for Minecraft 1.21.1's Potion (net.minecraft.potion.Potion, intermediary class_1842).
package net.minecraft;

public class class_1842 {
    public class_1842(java.lang.String arg0, class_1293[] arg1) {}
    public class_1842(class_1293[] arg0) {}
    protected class_1842() {}
    public java.util.List method_8049() { return null; }  // getEffects
}
