// Stand-in for Minecraft 1.21.1's Criterion (net.minecraft.advancement.criterion.Criterion, intermediary class_179).
package net.minecraft;

public interface class_179<T extends class_184> {
    void method_792(class_2985 tracker, class_179.class_180<T> conditions);  // beginTrackingCondition

    void method_793(class_2985 tracker, class_179.class_180<T> conditions);  // endTrackingCondition

    void method_791(class_2985 tracker);  // endTracking

    /** The codec of this trigger's conditions (null for a trigger whose conditions are never written). */
    default com.mojang.serialization.Codec<T> method_54937() { return null; }  // getConditionsCodec

    default class_175<T> method_53699(T conditions) {  // create
        return new class_175<>(this, conditions);
    }

    /** ConditionsContainer: one advancement criterion a player's tracker listens for. */
    record class_180<T extends class_184>(T comp_2030, class_8779 comp_2031, String comp_2032) {  // conditions, advancement, id
        public void method_796(class_2985 tracker) {  // grant
            tracker.method_12878(comp_2031, comp_2032);
        }
    }
}
