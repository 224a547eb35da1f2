// Stand-in for Minecraft 1.21.1's MobSpawnerBlockEntity (net.minecraft.block.entity.MobSpawnerBlockEntity, intermediary class_2636).
package net.minecraft;

public class class_2636 extends class_2586 implements class_8959 {
    public class_2636(class_2338 arg0, class_2680 arg1) {}
    protected class_2636() {}
    public class_1917 method_11390() { return null; }  // getLogic
}
