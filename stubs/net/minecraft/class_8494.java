// Stand-in for Minecraft 1.21.1's KeyCodes (net.minecraft.client.input.KeyCodes, intermediary class_8494).
package net.minecraft;

public class class_8494 {
    public static boolean method_51255(int arg0) { return false; }  // isToggle
}
