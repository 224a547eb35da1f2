// Stand-in for Minecraft 1.21.1's Degradable (net.minecraft.block.Degradable, intermediary class_5547).
package net.minecraft;

public interface class_5547<T extends java.lang.Enum<T>> {
    public default T method_33622() { return null; }  // getDegradationLevel
    public default void method_54764(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) {}  // tickDegradation
    public default java.util.Optional method_54765(class_2680 arg0, class_3218 arg1, class_2338 arg2, class_5819 arg3) { return null; }  // tryDegrade
}
