// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: sets where and when entity types may spawn naturally.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9168;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus; keeps every placement registered, in order. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /** One registration. */
    public record Registration(class_1299<?> entityType, class_9168 placementType, class_2902.class_2903 heightmap,
            SpawnPredicate<?> predicate, Operation operation) {}

    private final List<Registration> registrations = new ArrayList<>();

    /** Sets the placement of an entity type, combining its predicate with any earlier one by {@code operation}. */
    public <T extends class_1297> void register(class_1299<T> entityType, class_9168 placementType,
            class_2902.class_2903 heightmap, SpawnPredicate<T> predicate, Operation operation) {
        registrations.add(new Registration(entityType, placementType, heightmap, predicate, operation));
    }

    /** Every registration, in order. */
    public List<Registration> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }

    /** How a predicate combines with an existing one. */
    public enum Operation {
        OR,
        AND,
        REPLACE
    }

    /**
     * Whether an entity of the type may spawn at a position. Stands for the game's spawn
     * predicate (class_1317's SpawnPredicate), which the Minecraft stand-in does not have.
     */
    @FunctionalInterface
    public interface SpawnPredicate<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}
