// Stand-in for Minecraft 1.21.1's MessageHandler (net.minecraft.client.network.message.MessageHandler, intermediary class_7594).
package net.minecraft;

public class class_7594 {
    public class_7594(class_310 arg0) {}
    protected class_7594() {}
}
