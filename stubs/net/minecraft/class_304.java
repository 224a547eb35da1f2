// Stand-in for Minecraft 1.21.1's KeyBinding (net.minecraft.client.option.KeyBinding, intermediary class_304).
package net.minecraft;

public class class_304 {
    public class_304(java.lang.String arg0, int arg1, java.lang.String arg2) {}
    protected class_304() {}
    public boolean method_1417(int arg0, int arg1) { return false; }  // matchesKey
    public boolean method_1433(int arg0) { return false; }  // matchesMouse
    public boolean method_1436() { return false; }  // wasPressed
}
