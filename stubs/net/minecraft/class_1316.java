// Stand-in for Minecraft 1.21.1's JumpingMount (net.minecraft.entity.JumpingMount, intermediary class_1316).
package net.minecraft;

public interface class_1316 {
    public default int method_45327() { return 0; }  // getJumpCooldown
    public default boolean method_6153() { return false; }  // canJump
    public default void method_6154(int arg0) {}  // setJumpStrength
    public default void method_6155(int arg0) {}  // startJumping
    public default void method_6156() {}  // stopJumping
}
