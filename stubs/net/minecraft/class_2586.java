// Stand-in for Minecraft 1.21.1's BlockEntity (net.minecraft.block.entity.BlockEntity, intermediary class_2586).
package net.minecraft;

public class class_2586 {
    public class_1937 field_11863;  // world
    public class_2338 field_11867;  // pos
    public class_2586(class_2591 arg0, class_2338 arg1, class_2680 arg2) {}
    protected class_2586() {}
    public class_1937 method_10997() { return null; }  // getWorld
    public static class_2586 method_11005(class_2338 arg0, class_2680 arg1, class_2487 arg2, class_7225.class_7874 arg3) { return null; }  // createFromNbt
    public void method_11007(class_2487 arg0, class_7225.class_7874 arg1) {}  // writeNbt
    public class_2680 method_11010() { return null; }  // getCachedState
    public void method_11012() {}  // markRemoved
    public void method_11014(class_2487 arg0, class_7225.class_7874 arg1) {}  // readNbt
    public boolean method_11015() { return false; }  // isRemoved
    public class_2338 method_11016() { return null; }  // getPos
    public class_2591 method_11017() { return null; }  // getType
    public class_2487 method_16887(class_7225.class_7874 arg0) { return null; }  // toInitialChunkDataNbt
    public class_2596 method_38235() { return null; }  // toUpdatePacket
    public class_2487 method_38242(class_7225.class_7874 arg0) { return null; }  // createNbtWithIdentifyingData
    public class_2487 method_38244(class_7225.class_7874 arg0) { return null; }  // createNbt
    public void method_5431() {}  // markDirty
    public class_9323 method_57590() { return null; }  // createComponentMap
    public void method_58683(class_1799 arg0) {}  // readComponents
    public void method_58684(class_9323 arg0) {}  // setComponents
    public void method_58690(class_2487 arg0, class_7225.class_7874 arg1) {}  // read
    public void method_58691(class_2487 arg0, class_7225.class_7874 arg1) {}  // readComponentlessNbt
    public class_2487 method_58692(class_7225.class_7874 arg0) { return null; }  // createComponentlessNbt
    public class_9323 method_58693() { return null; }  // getComponents
    public boolean method_61176(class_2680 arg0) { return false; }  // supports
}
