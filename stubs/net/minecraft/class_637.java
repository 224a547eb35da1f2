// Stand-in for Minecraft 1.21.1's ClientCommandSource (net.minecraft.client.network.ClientCommandSource, intermediary class_637).
package net.minecraft;

public class class_637 {
    public class_637(class_634 arg0, class_310 arg1) {}
    protected class_637() {}
}
