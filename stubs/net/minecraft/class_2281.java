// Stand-in for Minecraft 1.21.1's ChestBlock (net.minecraft.block.ChestBlock, intermediary class_2281).
package net.minecraft;

public class class_2281 extends class_4739<class_2595> implements class_3737 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }  // createBlockEntity

    public class_2281(class_4970.class_2251 settings, java.util.function.Supplier<class_2591<? extends class_2595>> entityTypeSupplier) {
        super(settings, entityTypeSupplier);
        method_9590(field_10647.method_11664().method_11657(field_10768, class_2350.field_11043)
                .method_11657(field_10770, class_2745.field_12569).method_11657(class_2741.field_12508, false));
    }
    public static final class_2753 field_10768 = class_2383.field_11177;  // FACING
    public static final class_2754<class_2745> field_10770 = class_2754.method_11850("type", class_2745.class);  // CHEST_TYPE
    /** The chest's inventory, joined with its partner half's (the right half first); null while blocked. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos, boolean ignoreBlocked) {  // getInventory
        if (!(world.method_8321(pos) instanceof class_2595 self) || !ignoreBlocked && method_9756(world, pos)) return null;
        class_2745 type = state.method_11654(field_10770);
        if (type == class_2745.field_12569) return self;
        class_2338 otherPos = pos.method_10093(method_9758(state));
        class_2680 other = world.method_8320(otherPos);
        if (!other.method_27852(block) || other.method_11654(field_10770) == class_2745.field_12569 || method_9758(other) != method_9758(state).method_10153()
                || !(world.method_8321(otherPos) instanceof class_2595 partner)) return self;
        if (!ignoreBlocked && method_9756(world, otherPos)) return null;
        return type == class_2745.field_12571 ? new class_1258(self, partner) : new class_1258(partner, self);
    }
    public static class_4732.class_3923<class_2595, it.unimi.dsi.fastutil.floats.Float2FloatFunction> method_24166(java.lang.Object lidOpenable) { return null; }  // getAnimationProgressRetriever
    /** Single, or the first (right) or second (left) half of a double chest, from the chest type property. */
    public static class_4732.class_4733 method_24169(class_2680 state) {  // getDoubleBlockType
        if (!state.method_28498(field_10770)) return class_4732.class_4733.field_21783;
        class_2745 type = state.method_11654(field_10770);
        if (type == class_2745.field_12569) return class_4732.class_4733.field_21783;
        return type == class_2745.field_12571 ? class_4732.class_4733.field_21784 : class_4732.class_4733.field_21785;
    }
    /** A solid block on top keeps the lid shut. */
    public static boolean method_9756(class_1936 world, class_2338 pos) { return world.method_8320(pos.method_10084()).method_26216(world, pos.method_10084()); }  // isChestBlocked
    /** The side the other half lies on: clockwise of the facing for the left half. */
    public static class_2350 method_9758(class_2680 state) {  // getFacing
        class_2350 facing = state.method_11654(field_10768);
        return state.method_11654(field_10770) == class_2745.field_12574 ? facing.method_10170() : facing.method_10160();
    }
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10768, field_10770, class_2741.field_12508); }  // appendProperties
    /** Faces the placer, single. */
    @Override
    public class_2680 method_9605(class_1750 context) {  // getPlacementState
        return method_9564().method_11657(field_10768, context.method_8042().method_10153());
    }
    /** A single chest joins a half of the same block that points at it; a half whose partner side changed becomes single. */
    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 world, class_2338 pos, class_2338 neighbourPos) {  // getStateForNeighborUpdate
        if (neighbour.method_27852(this) && direction.method_10166().method_10179()) {
            class_2745 type = neighbour.method_11654(field_10770);
            if (state.method_11654(field_10770) == class_2745.field_12569 && type != class_2745.field_12569
                    && state.method_11654(field_10768) == neighbour.method_11654(field_10768) && method_9758(neighbour) == direction.method_10153()) {
                return state.method_11657(field_10770, type == class_2745.field_12574 ? class_2745.field_12571 : class_2745.field_12574);
            }
        } else if (state.method_11654(field_10770) != class_2745.field_12569 && method_9758(state) == direction) {
            return state.method_11657(field_10770, class_2745.field_12569);
        }
        return super.method_9559(state, direction, neighbour, world, pos, neighbourPos);
    }
}
