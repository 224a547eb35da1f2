// Stand-in for Minecraft 1.21.1's GoatEntity (net.minecraft.entity.passive.GoatEntity, intermediary class_6053).
package net.minecraft;

/** A goat. */
public class class_6053 extends class_1429 {
    public class_6053(class_1299<? extends class_6053> type, class_1937 world) {
        super(type, world);
    }
}
