// Stand-in for Minecraft 1.21.1's SlotRanges (net.minecraft.inventory.SlotRanges, intermediary class_9349).
package net.minecraft;

public class class_9349 {
    public static java.lang.Object method_58080(java.lang.String arg0) { return null; }  // fromName
}
