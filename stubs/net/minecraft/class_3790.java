// Stand-in for Minecraft 1.21.1's PoolStructurePiece (net.minecraft.structure.PoolStructurePiece, intermediary class_3790).
package net.minecraft;

public class class_3790 extends class_3443 {
    public class_3790(class_3485 arg0, class_3784 arg1, class_2338 arg2, int arg3, class_2470 arg4, class_3341 arg5, class_9822 arg6) {}
    public class_3790(class_6625 arg0, class_2487 arg1) {}
    protected class_3790() {}
    public class_2338 method_16648() { return null; }  // getPos
}
