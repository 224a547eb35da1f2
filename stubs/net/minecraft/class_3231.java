// Stand-in for Minecraft 1.21.1's EntityTrackerEntry (net.minecraft.server.network.EntityTrackerEntry, intermediary class_3231).
package net.minecraft;

import java.util.function.Consumer;

/** Sends an entity's state to the players that track it. */
public class class_3231 {
    private final class_3218 world;
    private final class_1297 field_14049;  // entity
    private final int tickInterval;
    private final boolean alwaysUpdateVelocity;
    private final Consumer<class_2596<?>> receiver;

    public class_3231(class_3218 world, class_1297 entity, int tickInterval, boolean alwaysUpdateVelocity, Consumer<class_2596<?>> receiver) {
        this.world = world;
        this.field_14049 = entity;
        this.tickInterval = tickInterval;
        this.alwaysUpdateVelocity = alwaysUpdateVelocity;
        this.receiver = receiver;
    }

    public void method_18757(class_3222 player) {  // startTracking
        receiver.accept(new class_2604(field_14049, this));
    }

    public void method_14302(class_3222 player) {  // stopTracking
    }
}
