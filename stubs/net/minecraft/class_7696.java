// Stand-in for Minecraft 1.21.1's FeatureFlag (net.minecraft.resource.featuretoggle.FeatureFlag, intermediary class_7696).
package net.minecraft;

public class class_7696 {
    final String name;
    final int mask;

    class_7696(String name, int index) {
        this.name = name;
        this.mask = 1 << index;
    }

    @Override
    public String toString() { return name; }
}
