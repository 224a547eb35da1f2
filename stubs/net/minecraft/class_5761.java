// Stand-in for Minecraft 1.21.1's Bucketable (net.minecraft.entity.Bucketable, intermediary class_5761).
package net.minecraft;

public interface class_5761 {
    public static void method_35167(class_1308 arg0, class_1799 arg1) {}  // copyDataToStack
    public static void method_35168(class_1308 arg0, class_2487 arg1) {}  // copyDataFromNbt
    public default void method_35170(class_2487 arg0) {}  // copyDataFromNbt
    public default class_3414 method_35171() { return null; }  // getBucketFillSound
    public default class_1799 method_6452() { return null; }  // getBucketItem
    public default boolean method_6453() { return false; }  // isFromBucket
    public default void method_6454(boolean arg0) {}  // setFromBucket
    public default void method_6455(class_1799 arg0) {}  // copyDataToStack
}
