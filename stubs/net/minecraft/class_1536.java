// Stand-in for Minecraft 1.21.1's FishingBobberEntity (net.minecraft.entity.projectile.FishingBobberEntity, intermediary class_1536).
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1299<? extends class_1536> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1536(class_1299 arg0, class_1937 arg1, int arg2, int arg3) {
        super(arg0, arg1);
    }
    /**
     * Ignores the player and both ints in this stub; the game sets the player as the bobber's
     * owner.
     */
    public class_1536(class_1657 arg0, class_1937 arg1, int arg2, int arg3) {
        this(class_1299.field_6103, arg1);
    }
}
