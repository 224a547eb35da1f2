// Stand-in for Minecraft 1.21.1's ChunkTicketType (net.minecraft.server.world.ChunkTicketType, intermediary class_3230).
package net.minecraft;

import java.util.Comparator;

/**
 * Holds a ticket type's name, comparator and tick expiry; toString gives the name.
 */
public class class_3230<T> {
    private final String name;
    private final Comparator<T> argumentComparator;
    private final long expiryTicks;

    public class_3230(String name, Comparator<T> argumentComparator, long expiryTicks) {
        this.name = name;
        this.argumentComparator = argumentComparator;
        this.expiryTicks = expiryTicks;
    }

    public static <T> class_3230<T> method_20628(String name, Comparator<T> argumentComparator, int expiryTicks) {  // create
        return new class_3230<>(name, argumentComparator, expiryTicks);
    }

    public long method_20629() { return expiryTicks; }  // getExpiryTicks

    @Override
    public String toString() { return name; }
}
