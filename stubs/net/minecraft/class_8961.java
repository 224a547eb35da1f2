// Stand-in for Minecraft 1.21.1's TrialSpawnerBlockEntity (net.minecraft.block.entity.TrialSpawnerBlockEntity, intermediary class_8961).
package net.minecraft;

public class class_8961 extends class_2586 implements class_8959 {
    public class_8961(class_2338 arg0, class_2680 arg1) {}
    protected class_8961() {}
    public class_8963 method_55150() { return null; }  // getSpawner
}
