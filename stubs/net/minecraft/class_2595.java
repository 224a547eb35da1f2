// Stand-in for Minecraft 1.21.1's ChestBlockEntity (net.minecraft.block.entity.ChestBlockEntity, intermediary class_2595).
package net.minecraft;

public class class_2595 extends class_2586 implements class_1263 {
    public class_5561 field_27209;  // stateManager
    public class_2595(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }
    /**
     * The type is null here; Minecraft passes the chest type.
     */
    public class_2595(class_2338 pos, class_2680 state) { this(null, pos, state); }
    protected class_2595() {}
    private final class_1799[] stacks = new class_1799[27];
    {
        java.util.Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() { return stacks.length; }  // size
    @Override
    public class_1799 method_5438(int slot) { return stacks[slot]; }  // getStack
    @Override
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }  // setStack
    @Override
    public boolean method_5442() {  // isEmpty
        for (class_1799 stack : stacks) if (!stack.method_7960()) return false;
        return true;
    }
    @Override
    public class_1799 method_5441(int slot) {  // removeStack
        class_1799 stack = stacks[slot];
        stacks[slot] = class_1799.field_8037;
        return stack;
    }
    @Override
    public class_1799 method_5434(int slot, int amount) { return stacks[slot].method_7971(amount); }  // removeStack

    /**
     * Always 0 here; Minecraft reads the viewer count of a chest block entity at the position.
     */
    public static int method_11048(class_1922 arg0, class_2338 arg1) { return 0; }  // getPlayersLookingInChestCount
    public void method_11049(class_1937 arg0, class_2338 arg1, class_2680 arg2, int arg3, int arg4) {}  // onViewerCountUpdate
    public void method_31671() {}  // onScheduledTick
}
