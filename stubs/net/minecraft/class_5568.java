// Stand-in for Minecraft 1.21.1's EntityLike (net.minecraft.world.entity.EntityLike, intermediary class_5568).
package net.minecraft;

import java.util.UUID;
import java.util.stream.Stream;

/** What a level's entity storage needs of an entity. */
public interface class_5568 {
    int method_5628();  // getId

    UUID method_5667();  // getUuid

    class_2338 method_24515();  // getBlockPos

    class_238 method_5829();  // getBoundingBox

    Stream<? extends class_5568> method_24204();  // streamSelfAndPassengers

    void method_31745(class_1297.class_5529 reason);  // setRemoved
}
