// Stand-in for Minecraft 1.21.1's LichenGrower (net.minecraft.block.LichenGrower, intermediary class_7118).
package net.minecraft;

public class class_7118 {
    private final class_5778 lichen;

    public class_7118(class_5778 lichen) { this.lichen = lichen; }
}
