// Stand-in for Minecraft 1.21.1's ServerWorldAccess (net.minecraft.world.ServerWorldAccess, intermediary class_5425).
package net.minecraft;

public interface class_5425 extends class_1936 {
    class_3218 method_8410();  // toServerWorld

    default void method_30771(class_1297 entity) {  // spawnEntityAndPassengers
        ((class_5568) entity).method_24204().forEach(passenger -> method_8649((class_1297) passenger));
    }
}
