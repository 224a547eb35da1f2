// Stand-in for Minecraft 1.21.1's NarratorManager (net.minecraft.client.util.NarratorManager, intermediary class_333).
package net.minecraft;

public class class_333 {
    public class_310 field_39755;  // client
    public class_333(class_310 arg0) {}
    protected class_333() {}
}
