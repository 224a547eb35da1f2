// Stand-in for Minecraft 1.21.1's AbstractFireballEntity (net.minecraft.entity.projectile.AbstractFireballEntity, intermediary class_3855).
package net.minecraft;

/** A fireball that shows an item. */
public abstract class class_3855 extends class_1668 implements class_3856 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) {
        super(type, world);
    }
}
