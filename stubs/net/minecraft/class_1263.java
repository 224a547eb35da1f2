// Stand-in for Minecraft 1.21.1's Inventory (net.minecraft.inventory.Inventory, intermediary class_1263).
package net.minecraft;

public interface class_1263 extends class_3829 {
    public default int method_18861(class_1792 item) {  // count
        int count = 0;
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (stack.method_7909().equals(item)) count += stack.method_7947();
        }
        return count;
    }
    /**
     * Always false in this stub; Minecraft's default returns true and so allows the transfer.
     */
    public default boolean method_49104(class_1263 arg0, int arg1, class_1799 arg2) { return false; }  // canTransferTo
    /**
     * Always false here; Minecraft checks that the block entity is still in place and the player
     * is within reach.
     */
    public static boolean method_49105(class_2586 arg0, class_1657 arg1) { return false; }  // canPlayerUse
    public default void method_5431() {}  // markDirty
    public default void method_5432(class_1657 arg0) {}  // onClose
    public default class_1799 method_5434(int arg0, int arg1) { return null; }  // removeStack
    public default void method_5435(class_1657 arg0) {}  // onOpen
    public default boolean method_5437(int slot, class_1799 stack) { return true; }  // isValid
    public default class_1799 method_5438(int arg0) { return null; }  // getStack
    public default int method_5439() { return 0; }  // size
    public default class_1799 method_5441(int arg0) { return null; }  // removeStack
    public default boolean method_5442() { return false; }  // isEmpty
    public default boolean method_5443(class_1657 arg0) { return false; }  // canPlayerUse
    public default int method_5444() { return 99; }  // getMaxCountPerStack
    public default void method_5447(int arg0, class_1799 arg1) {}  // setStack
    public default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }  // getMaxCount

    /** Empties every slot. */
    @Override
    default void method_5448() {  // clear
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }
}
