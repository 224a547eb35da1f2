// Stand-in for Minecraft 1.21.1's FoliagePlacer (net.minecraft.world.gen.foliage.FoliagePlacer, intermediary class_4647).
package net.minecraft;

public class class_4647 {
    public class_4647(class_6017 arg0, class_6017 arg1) {}
    protected class_4647() {}
}
