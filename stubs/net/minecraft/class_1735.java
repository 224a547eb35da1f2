// Stand-in for Minecraft 1.21.1's Slot (net.minecraft.screen.slot.Slot, intermediary class_1735).
package net.minecraft;

/** A slot of a menu: a view of one index of an inventory. */
public class class_1735 {
    public final class_1263 field_7871;  // inventory
    public final int field_7872;  // y
    public final int field_7873;  // x
    public int field_7874;  // id
    private final int index;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }
    protected class_1735() { this(null, 0, 0, 0); }
    public boolean method_32754(class_1657 arg0) { return false; }  // canTakePartial
    public class_1799 method_32756(class_1799 arg0) { return null; }  // insertStack
    public void method_48931(class_1799 stack, class_1799 previous) { method_7673(stack); }  // setStack
    public void method_53512(class_1799 stack) { method_7673(stack); }  // setStack
    public void method_7668() { field_7871.method_5431(); }  // markDirty
    public void method_7673(class_1799 stack) { field_7871.method_5447(index, stack); method_7668(); }  // setStackNoCallbacks
    public boolean method_7674(class_1657 arg0) { return false; }  // canTakeItems
    public int method_7675() { return field_7871.method_5444(); }  // getMaxItemCount
    public class_1799 method_7677() { return field_7871.method_5438(index); }  // getStack
    public com.mojang.datafixers.util.Pair method_7679() { return null; }  // getBackgroundSprite
    public boolean method_7680(class_1799 stack) { return true; }  // canInsert
    public boolean method_7681() { return !method_7677().method_7960(); }  // hasStack
    public boolean method_7682() { return true; }  // isEnabled
}
