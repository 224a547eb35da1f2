// Stand-in for Minecraft 1.21.1's DoubleInventory (net.minecraft.inventory.DoubleInventory, intermediary class_1258).
package net.minecraft;

/** Two inventories seen as one: the first one's slots, then the second one's. */
public class class_1258 implements class_1263 {
    private final class_1263 first;
    private final class_1263 second;

    public class_1258(class_1263 first, class_1263 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Both halves stay null, so every method below except method_5405 throws a
     * NullPointerException on an instance made this way. Minecraft's DoubleInventory has only the
     * two-inventory constructor.
     */
    protected class_1258() { this(null, null); }

    public boolean method_5405(class_1263 inventory) { return first == inventory || second == inventory; }  // isPart
    @Override public int method_5439() { return first.method_5439() + second.method_5439(); }  // size
    @Override public boolean method_5442() { return first.method_5442() && second.method_5442(); }  // isEmpty
    @Override public class_1799 method_5438(int slot) { return slot >= first.method_5439() ? second.method_5438(slot - first.method_5439()) : first.method_5438(slot); }  // getStack
    @Override public class_1799 method_5434(int slot, int amount) { return slot >= first.method_5439() ? second.method_5434(slot - first.method_5439(), amount) : first.method_5434(slot, amount); }  // removeStack
    @Override public class_1799 method_5441(int slot) { return slot >= first.method_5439() ? second.method_5441(slot - first.method_5439()) : first.method_5441(slot); }  // removeStack
    @Override public void method_5447(int slot, class_1799 stack) {  // setStack
        if (slot >= first.method_5439()) second.method_5447(slot - first.method_5439(), stack); else first.method_5447(slot, stack);
    }
    @Override public boolean method_5437(int slot, class_1799 stack) { return slot >= first.method_5439() ? second.method_5437(slot - first.method_5439(), stack) : first.method_5437(slot, stack); }  // isValid
    @Override public int method_5444() { return first.method_5444(); }  // getMaxCountPerStack
    @Override public void method_5431() { first.method_5431(); second.method_5431(); }  // markDirty
    @Override public boolean method_5443(class_1657 player) { return first.method_5443(player) && second.method_5443(player); }  // canPlayerUse
    @Override public void method_5435(class_1657 player) { first.method_5435(player); second.method_5435(player); }  // onOpen
    @Override public void method_5432(class_1657 player) { first.method_5432(player); second.method_5432(player); }  // onClose
    @Override public void method_5448() { first.method_5448(); second.method_5448(); }  // clear
}
