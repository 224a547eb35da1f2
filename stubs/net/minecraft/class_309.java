// Stand-in for Minecraft 1.21.1's Keyboard (net.minecraft.client.Keyboard, intermediary class_309).
package net.minecraft;

public class class_309 {
    public class_310 field_1678;  // client
    public class_309(class_310 arg0) {}
    protected class_309() {}
    public void method_1455(java.lang.String arg0) {}  // setClipboard
}
