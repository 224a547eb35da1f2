// Stand-in for Minecraft 1.21.1's SpriteIdentifier (net.minecraft.client.util.SpriteIdentifier, intermediary class_4730).
package net.minecraft;

public class class_4730 {
    public class_4730(class_2960 arg0, class_2960 arg1) {}
    protected class_4730() {}
}
