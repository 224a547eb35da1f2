// Stand-in for Minecraft 1.21.1's WeightedSoundSet (net.minecraft.client.sound.WeightedSoundSet, intermediary class_1146).
package net.minecraft;

public class class_1146 {
    public class_1146(class_2960 arg0, java.lang.String arg1) {}
    protected class_1146() {}
    public class_2561 method_4886() { return null; }  // getSubtitle
}
