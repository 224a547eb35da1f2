// Stand-in for Minecraft 1.21.1's StatusEffect (net.minecraft.entity.effect.StatusEffect, intermediary class_1291).
package net.minecraft;

/** A kind of status effect: its category, color, particle and attribute modifiers. */
public class class_1291 {
    private final java.util.Map<class_6880<class_1320>, class_1322> attributeModifiers = new java.util.LinkedHashMap<>();
    private final class_4081 category;
    private final int color;
    private final class_2394 particleEffect;
    private String translationKey;

    protected class_1291(class_4081 category, int color) {
        // The particle is left null in this stub, whereas Minecraft builds an entity-effect
        // particle tinted with the color.
        this(category, color, null);
    }

    protected class_1291(class_4081 category, int color, class_2394 particleEffect) {
        this.category = category;
        this.color = color;
        this.particleEffect = particleEffect;
    }

    public class_4081 method_18792() { return this.category; }  // getCategory
    public int method_5556() { return this.color; }  // getColor
    public class_2394 particleEffect() { return this.particleEffect; }
    public boolean method_5573() { return this.category == class_4081.field_18271; }  // isBeneficial
    public boolean method_5561() { return false; }  // isInstant
    public boolean method_5552(int duration, int amplifier) { return false; }  // canApplyUpdateEffect
    public boolean method_5572(class_1309 entity, int amplifier) { return true; }  // applyUpdateEffect
    public void method_58620(class_1309 entity, int amplifier) {}  // playApplySound
    public void method_58614(class_1309 entity, int amplifier) {}  // onApplied

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {  // addAttributeModifier
        this.attributeModifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    public void method_55650(int amplifier, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {  // forEachAttributeModifier
        this.attributeModifiers.forEach((attribute, modifier) -> consumer.accept(attribute, new class_1322(modifier.comp_2447(), modifier.comp_2449() * (amplifier + 1), modifier.comp_2450())));
    }

    public java.lang.String method_5567() {  // getTranslationKey
        if (this.translationKey == null) {
            class_2960 id = ((class_2378<class_1291>) (Object) class_7923.field_41174).method_10221(this);
            // An unregistered effect gives effect.unregistered here, not Minecraft's
            // effect.unregistered_sadface, and slashes in the path are kept rather than turned
            // into dots.
            this.translationKey = id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
        }
        return this.translationKey;
    }
}
