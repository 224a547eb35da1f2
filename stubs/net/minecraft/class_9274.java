// Stand-in for Minecraft 1.21.1's AttributeModifierSlot (net.minecraft.component.type.AttributeModifierSlot, intermediary class_9274).
package net.minecraft;

import java.util.function.Predicate;

/** The equipment slots an attribute modifier applies in. */
public enum class_9274 implements class_3542 {
    field_49216("any", slot -> true),  // ANY
    field_49217("mainhand", slot -> slot == class_1304.field_6173),  // MAINHAND
    field_49223("head", slot -> slot == class_1304.field_6169),  // HEAD
    field_50127("body", slot -> slot == class_1304.field_48824);  // BODY

    private final String id;
    private final Predicate<class_1304> slotPredicate;

    class_9274(String id, Predicate<class_1304> slotPredicate) {
        this.id = id;
        this.slotPredicate = slotPredicate;
    }

    @Override
    public String method_15434() { return id; }  // asString
    public boolean method_57286(class_1304 slot) { return slotPredicate.test(slot); }  // matches
}
