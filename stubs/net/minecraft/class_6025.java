// Stand-in for Minecraft 1.21.1's Tameable (net.minecraft.entity.Tameable, intermediary class_6025).
package net.minecraft;

public interface class_6025 extends class_8046 {
    public default class_1309 method_35057() { return null; }  // getOwner
    public default class_1924 method_48926() { return null; }  // getWorld
    public default java.util.UUID method_6139() { return null; }  // getOwnerUuid
}
