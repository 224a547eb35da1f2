// Stand-in for Minecraft 1.21.1's ItemPlacementContext (net.minecraft.item.ItemPlacementContext, intermediary class_1750).
package net.minecraft;

/** Where a block item places its block: the hit block or the one beside it. */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean field_7904 = true;  // canReplaceExisting

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit());
    }

    protected class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit == null ? null : hit.method_17777().method_10093(hit.method_17780());
        if (hit != null && world != null) this.field_7904 = world.method_8320(hit.method_17777()).canReplace(this);
    }

    protected class_1750() { this.placementPos = null; }

    @Override
    public class_2338 method_8037() { return field_7904 || placementPos == null ? super.method_8037() : placementPos; }  // getBlockPos

    /** The player's look directions, nearest first (horizontal facing, then up or down). */
    public class_2350[] method_7718() {  // getPlacementDirections
        class_2350 horizontal = method_8042();
        class_2350 vertical = method_32760();
        return new class_2350[]{horizontal, vertical, vertical.method_10153(), horizontal.method_10153()};
    }

    public class_2350 method_32760() {  // getVerticalPlayerLookDirection
        class_1657 player = method_8036();
        return player != null && player.method_36455() < 0.0F ? class_2350.field_11036 : class_2350.field_11033;
    }
}
