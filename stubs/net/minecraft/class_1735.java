// Stand-in for Minecraft 1.21.1's Slot (net.minecraft.screen.slot.Slot, intermediary class_1735).
package net.minecraft;

public class class_1735 {
    public class_1263 field_7871;  // inventory
    public int field_7872;  // y
    public int field_7873;  // x
    public int field_7874;  // id
    public class_1735(class_1263 arg0, int arg1, int arg2, int arg3) {}
    protected class_1735() {}
    public boolean method_32754(class_1657 arg0) { return false; }  // canTakePartial
    public class_1799 method_32756(class_1799 arg0) { return null; }  // insertStack
    public void method_48931(class_1799 arg0, class_1799 arg1) {}  // setStack
    public void method_53512(class_1799 arg0) {}  // setStack
    public void method_7668() {}  // markDirty
    public void method_7673(class_1799 arg0) {}  // setStackNoCallbacks
    public boolean method_7674(class_1657 arg0) { return false; }  // canTakeItems
    public int method_7675() { return 0; }  // getMaxItemCount
    public class_1799 method_7677() { return null; }  // getStack
    public com.mojang.datafixers.util.Pair method_7679() { return null; }  // getBackgroundSprite
    public boolean method_7680(class_1799 arg0) { return false; }  // canInsert
    public boolean method_7681() { return false; }  // hasStack
    public boolean method_7682() { return false; }  // isEnabled
}
