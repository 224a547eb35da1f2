// Stand-in for Minecraft 1.21.1's Angerable (net.minecraft.entity.mob.Angerable, intermediary class_5354).
package net.minecraft;

/** A mob that can be angry at someone for a while. */
public interface class_5354 {
    class_1309 method_5968();  // getTarget
    void method_5980(class_1309 target);  // setTarget
    void method_6015(class_1309 attacker);  // setAttacker
    class_1309 method_6065();  // getAttacker
    boolean method_18395(class_1309 target);  // canTarget
    void method_29505(class_1657 attacking);  // setAttacking
    public default int method_29507() { return 0; }  // getAngerTime
    public default java.util.UUID method_29508() { return null; }  // getAngryAt
    public default void method_29509() {}  // chooseRandomAngerTime
    public default void method_29510(class_3218 arg0, boolean arg1) {}  // tickAngerLogic
    public default boolean method_29511() { return false; }  // hasAngerTime
    public default void method_29512(class_1937 arg0, class_2487 arg1) {}  // readAngerFromNbt
    public default void method_29513(java.util.UUID arg0) {}  // setAngryAt
    public default void method_29514(int arg0) {}  // setAngerTime
    public default boolean method_29515(class_1309 arg0) { return false; }  // shouldAngerAt
    public default void method_29517(class_2487 arg0) {}  // writeAngerToNbt
}
