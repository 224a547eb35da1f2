// Stand-in for Minecraft 1.21.1's CatVariant (net.minecraft.entity.passive.CatVariant, intermediary class_7375).
package net.minecraft;

public class class_7375 {
}
