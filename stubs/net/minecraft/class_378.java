// Stand-in for Minecraft 1.21.1's FontManager (net.minecraft.client.font.FontManager, intermediary class_378).
package net.minecraft;

public class class_378 {
    public class_378(class_1060 arg0) {}
    protected class_378() {}
}
