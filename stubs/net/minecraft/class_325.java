// Stand-in for Minecraft 1.21.1's ItemColors (net.minecraft.client.color.item.ItemColors, intermediary class_325).
package net.minecraft;

public class class_325 {
}
