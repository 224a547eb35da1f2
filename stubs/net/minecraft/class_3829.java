// Stand-in for Minecraft 1.21.1's Clearable (net.minecraft.util.Clearable, intermediary class_3829).
package net.minecraft;

public interface class_3829 {
    void method_5448();  // clear

    static void method_16825(Object o) {  // clear
        if (o instanceof class_3829 c) c.method_5448();
    }
}
