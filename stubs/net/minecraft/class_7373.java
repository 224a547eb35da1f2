// Stand-in for Minecraft 1.21.1's FloatSupplier (net.minecraft.util.math.floatprovider.FloatSupplier, intermediary class_7373).
package net.minecraft;

@FunctionalInterface
public interface class_7373 {
    float method_33920(class_5819 random);  // get
}
