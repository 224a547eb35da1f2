// Stand-in for Minecraft 1.21.1's PlayerInventory (net.minecraft.entity.player.PlayerInventory, intermediary class_1661).
package net.minecraft;

/** A player's 36 main slots (0-8 the hotbar), 4 armor slots and the off hand, numbered in that order. */
public class class_1661 implements class_1263, class_1275 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);  // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);  // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);  // offHand
    private final java.util.List<class_2371<class_1799>> combined = java.util.List.of(field_7547, field_7548, field_7544);
    public int field_7545;  // selectedSlot
    public class_1657 field_7546;  // player

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    protected class_1661() {}

    public class_1799 method_7391() {  // getMainHandStack
        return this.field_7545 >= 0 && this.field_7545 < 9 ? this.field_7547.get(this.field_7545) : class_1799.field_8037;
    }

    /** Merges the stack into matching stacks, then the first empty main slot; what fits leaves the given stack. */
    public boolean method_7394(class_1799 stack) {  // insertStack
        // Minecraft first tries the selected hotbar slot and the off hand, but here merging runs
        // only over the main slots in index order, and the off hand is never filled.
        if (stack.method_7960()) return false;
        for (int i = 0; i < this.field_7547.size() && !stack.method_7960(); i++) {
            class_1799 present = this.field_7547.get(i);
            if (!present.method_7960() && present.method_7946() && class_1799.method_31577(present, stack)) {
                int moved = Math.min(stack.method_7947(), present.method_7914() - present.method_7947());
                if (moved > 0) {
                    present.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < this.field_7547.size() && !stack.method_7960(); i++) {
            if (this.field_7547.get(i).method_7960()) {
                this.field_7547.set(i, stack.method_7971(stack.method_7947()));
            }
        }
        return stack.method_7960();
    }

    @Override
    public int method_5439() { return this.field_7547.size() + this.field_7548.size() + this.field_7544.size(); }  // size

    @Override
    public boolean method_5442() {  // isEmpty
        for (class_2371<class_1799> list : this.combined) {
            for (class_1799 stack : list) if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {  // getStack
        for (class_2371<class_1799> list : this.combined) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {  // setStack
        for (class_2371<class_1799> list : this.combined) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {  // removeStack
        class_1799 stack = this.method_5438(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {  // removeStack
        class_1799 stack = this.method_5438(slot);
        this.method_5447(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public int method_18861(class_1792 item) {  // count
        int count = 0;
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 stack = this.method_5438(i);
            if (stack.method_31574(item)) count += stack.method_7947();
        }
        return count;
    }

    /**
     * Only the owning player passes this check, while Minecraft checks how near the asking player
     * is to the owner.
     */
    @Override
    public boolean method_5443(class_1657 player) { return this.field_7546 == player; }  // canPlayerUse

    @Override
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }  // getName
}
