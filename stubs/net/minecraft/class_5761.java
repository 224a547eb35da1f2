// Stand-in for Minecraft 1.21.1's Bucketable (net.minecraft.entity.Bucketable, intermediary class_5761).
package net.minecraft;

public interface class_5761 {
    /** Writes the mob's name, its flags and its health into the bucket, for the mob the bucket later releases. */
    public static void method_35167(class_1308 entity, class_1799 stack) {  // copyDataToStack
        stack.method_57379(class_9334.field_49631, entity.method_5797());
        class_9279.method_57452(class_9334.field_49610, stack, nbt -> {
            if (entity.method_5987()) nbt.method_10556("NoAI", true);
            if (entity.method_5701()) nbt.method_10556("Silent", true);
            if (entity.method_5740()) nbt.method_10556("NoGravity", true);
            if (entity.method_5851()) nbt.method_10556("Glowing", true);
            if (entity.method_5655()) nbt.method_10556("Invulnerable", true);
            nbt.method_10548("Health", entity.method_6032());
        });
    }

    /** Gives the released mob the flags and health its bucket kept. */
    public static void method_35168(class_1308 entity, class_2487 nbt) {  // copyDataFromNbt
        if (nbt.method_10545("NoAI")) entity.method_5977(nbt.method_10577("NoAI"));
        if (nbt.method_10545("Silent")) entity.method_5803(nbt.method_10577("Silent"));
        if (nbt.method_10545("NoGravity")) entity.method_5875(nbt.method_10577("NoGravity"));
        if (nbt.method_10545("Glowing")) entity.method_5834(nbt.method_10577("Glowing"));
        if (nbt.method_10545("Invulnerable")) entity.method_5684(nbt.method_10577("Invulnerable"));
        if (nbt.method_10573("Health", 99)) entity.method_6033(nbt.method_10583("Health"));
    }
    public default void method_35170(class_2487 arg0) {}  // copyDataFromNbt
    public default class_3414 method_35171() { return null; }  // getBucketFillSound
    public default class_1799 method_6452() { return null; }  // getBucketItem
    public default boolean method_6453() { return false; }  // isFromBucket
    public default void method_6454(boolean arg0) {}  // setFromBucket
    public default void method_6455(class_1799 arg0) {}  // copyDataToStack
}
