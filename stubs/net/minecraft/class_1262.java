// Stand-in for Minecraft 1.21.1's Inventories (net.minecraft.inventory.Inventories, intermediary class_1262).
package net.minecraft;

/** Writes and reads a list of stacks as an "Items" list of stacks tagged with their "Slot". */
public class class_1262 {
    public static class_2487 method_5427(class_2487 nbt, class_2371<class_1799> stacks, boolean setIfEmpty, class_7225.class_7874 registries) {  // writeNbt
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 tag = (class_2487) stack.method_57358(registries);
            tag.method_10567("Slot", (byte) i);
            list.add(tag);
        }
        if (!list.isEmpty() || setIfEmpty) nbt.method_10566("Items", list);
        return nbt;
    }
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {  // readNbt
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            int slot = tag.method_10571("Slot") & 255;
            if (slot < stacks.size()) class_1799.method_57360(registries, tag).ifPresent(stack -> stacks.set(slot, stack));
        }
    }
    public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) {  // splitStack
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0 ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }
}
