// Stand-in for Minecraft 1.21.1's FallingBlockEntity (net.minecraft.entity.FallingBlockEntity, intermediary class_1540).
package net.minecraft;

/** A falling block: keeps the block state it carries and how much it hurts what it lands on. */
public class class_1540 extends class_1297 {
    private class_2680 blockState = class_2246.field_10102.method_9564();
    private boolean hurtEntities;
    private float fallHurtAmount;
    private int fallHurtMax = 40;

    public class_1540(class_1299<? extends class_1540> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }

    public class_1540(class_1937 world, double x, double y, double z, class_2680 blockState) {
        this(class_1299.field_6089, world);
        this.blockState = blockState;
        this.method_5814(x, y, z);
    }

    /** Takes the block at the position out of the world (its fluid stays) and spawns it falling. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {  // spawnFromBlock
        class_1540 falling = new class_1540(world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, state);
        class_2680 left = state.method_26227().method_15759();
        world.method_8652(pos, left != null ? left : class_2246.field_10124.method_9564(), 3);
        world.method_8649(falling);
        return falling;
    }

    public void method_6965(float fallHurtAmount, int fallHurtMax) {  // setHurtEntities
        this.hurtEntities = true;
        this.fallHurtAmount = fallHurtAmount;
        this.fallHurtMax = fallHurtMax;
    }

    public class_2680 method_6962() { return this.blockState; }  // getBlockState
}
