// Stand-in for Minecraft 1.21.1's ServerWorldProperties (net.minecraft.world.level.ServerWorldProperties, intermediary class_5268).
package net.minecraft;

/** World properties a server level keeps and advances. */
public interface class_5268 extends class_5269 {
    void method_29034(long time);  // setTime

    void method_29035(long timeOfDay);  // setTimeOfDay

    void method_147(boolean thundering);  // setThundering
}
