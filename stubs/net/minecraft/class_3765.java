// Stand-in for Minecraft 1.21.1's Raid (net.minecraft.village.raid.Raid, intermediary class_3765).
package net.minecraft;

public class class_3765 {
    public class_2338 field_16613;  // center
    public int field_16614;  // preRaidTicks
    public class_3218 field_16619;  // world
    public class_3765(int arg0, class_3218 arg1, class_2338 arg2) {}
    public class_3765(class_3218 arg0, class_2487 arg1) {}
    protected class_3765() {}
}
