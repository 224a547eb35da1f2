// Stand-in for Minecraft 1.21.1's Leashable (net.minecraft.entity.Leashable, intermediary class_9817).
package net.minecraft;

/** An entity that can be held on a lead; keeps who holds it in its leash data. */
public interface class_9817 {
    class_9817.class_9818 method_60955();  // getLeashData

    void setLeashData(class_9817.class_9818 leashData);

    default boolean method_5931() { return true; }  // canBeLeashed

    default boolean method_60953() {  // isLeashed
        class_9817.class_9818 data = this.method_60955();
        return data != null && data.leashHolder != null;
    }

    default class_1297 method_60952() {  // getLeashHolder
        class_9817.class_9818 data = this.method_60955();
        return data == null ? null : data.leashHolder;
    }

    default void method_60964(class_1297 leashHolder, boolean sendPacket) {  // attachLeash
        class_9817.class_9818 data = this.method_60955();
        if (data == null) {
            this.setLeashData(new class_9818(leashHolder));
        } else {
            data.leashHolder = leashHolder;
        }
    }

    default void method_5932(boolean sendPacket, boolean dropItem) {  // detachLeash
        if (this.method_60955() != null) {
            this.setLeashData(null);
        }
    }

    default boolean method_60956(class_1297 leashHolder, float distance) { return true; }  // beforeLeashTick

    default void method_60963(class_1297 leashHolder) {}  // onShortLeashTick

    /** Who holds a lead, or the not yet resolved holder read from saved data. */
    final class class_9818 {
        int unresolvedLeashHolderId;
        public class_1297 leashHolder;
        public com.mojang.datafixers.util.Either<java.util.UUID, class_2338> unresolvedLeashData;

        public class_9818(com.mojang.datafixers.util.Either<java.util.UUID, class_2338> unresolvedLeashData) {
            this.unresolvedLeashData = unresolvedLeashData;
        }

        public class_9818(class_1297 leashHolder) {
            this.leashHolder = leashHolder;
        }

        public class_9818(int unresolvedLeashHolderId) {
            this.unresolvedLeashHolderId = unresolvedLeashHolderId;
        }
    }
}
