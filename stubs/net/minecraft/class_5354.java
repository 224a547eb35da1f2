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
    /** Anger wears off a tick at a time, unless it is held at a player; a target taken makes it start again. */
    public default void method_29510(class_3218 world, boolean angerPersistent) {  // tickAngerLogic
        class_1309 target = method_5968();
        java.util.UUID angryAt = method_29508();
        if ((target == null || target.method_29504()) && angryAt != null && world.method_14190(angryAt) instanceof class_1308) {
            stopAnger();
            return;
        }
        if (target != null && !java.util.Objects.equals(angryAt, target.method_5667())) {
            method_29513(target.method_5667());
            method_29509();
        }
        if (method_29507() > 0 && (target == null || !(target instanceof class_1657) || !angerPersistent)) {
            method_29514(method_29507() - 1);
            if (method_29507() == 0) stopAnger();
        }
    }
    public default boolean method_29511() { return method_29507() > 0; }  // hasAngerTime
    /** Reads back what {@link #method_29517} wrote; on a server the one it is angry at becomes its attacker again. */
    public default void method_29512(class_1937 world, class_2487 nbt) {  // readAngerFromNbt
        method_29514(nbt.method_10550("AngerTime"));
        if (!(world instanceof class_3218 server)) return;
        if (!nbt.method_25928("AngryAt")) {
            method_29513(null);
            return;
        }
        java.util.UUID angryAt = nbt.method_25926("AngryAt");
        method_29513(angryAt);
        if (server.method_14190(angryAt) instanceof class_1309 entity) {
            method_6015(entity);
            if (entity instanceof class_1657 player) method_29505(player);
        }
    }
    public default void method_29513(java.util.UUID arg0) {}  // setAngryAt
    public default void method_29514(int arg0) {}  // setAngerTime
    public default boolean method_29515(class_1309 entity) {  // shouldAngerAt
        return method_18395(entity) && entity.method_5667().equals(method_29508());
    }
    public default void method_29517(class_2487 nbt) {  // writeAngerToNbt
        nbt.method_10569("AngerTime", method_29507());
        if (method_29508() != null) nbt.method_25927("AngryAt", method_29508());
    }

    private void stopAnger() {
        method_6015(null);
        method_29513(null);
        method_5980(null);
        method_29514(0);
    }
}
