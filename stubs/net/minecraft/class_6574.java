// Stand-in for Minecraft 1.21.1's RandomSplitter (net.minecraft.util.math.random.RandomSplitter, intermediary class_6574).
package net.minecraft;

public interface class_6574 {
    class_5819 method_38419(class_2338 pos);  // split
}
