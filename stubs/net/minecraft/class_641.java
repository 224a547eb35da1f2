// Stand-in for Minecraft 1.21.1's ServerList (net.minecraft.client.option.ServerList, intermediary class_641).
package net.minecraft;

public class class_641 {
    public class_641(class_310 arg0) {}
    protected class_641() {}
    public int method_2984() { return 0; }  // size
}
