// Stand-in for Minecraft 1.21.1's EntityAttributeInstance (net.minecraft.entity.attribute.EntityAttributeInstance, intermediary class_1324).
package net.minecraft;

/** One attribute of one entity: its base value and modifiers, and the value they make. */
public class class_1324 {
    private final class_6880<class_1320> type;
    private final java.util.Map<class_1322.class_1323, java.util.Map<class_2960, class_1322>> operationToModifiers = new java.util.EnumMap<>(class_1322.class_1323.class);
    private final java.util.Map<class_2960, class_1322> idToModifiers = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_2960, class_1322> persistentModifiers = new java.util.LinkedHashMap<>();
    private double baseValue;
    private boolean dirty = true;
    private double value;
    private final java.util.function.Consumer<class_1324> updateCallback;

    public class_1324(class_6880<class_1320> type, java.util.function.Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.comp_349().method_6169();
    }

    public class_6880<class_1320> method_6198() { return this.type; }  // getAttribute
    public double method_6201() { return this.baseValue; }  // getBaseValue

    public void method_6192(double baseValue) {  // setBaseValue
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            this.onUpdate();
        }
    }

    public java.util.Set<class_1322> method_6195() { return com.google.common.collect.ImmutableSet.copyOf(this.idToModifiers.values()); }  // getModifiers
    public class_1322 method_6199(class_2960 id) { return this.idToModifiers.get(id); }  // getModifier
    public boolean method_6196(class_2960 id) { return this.idToModifiers.containsKey(id); }  // hasModifier

    private void addModifier(class_1322 modifier) {
        class_1322 old = this.operationToModifiers.computeIfAbsent(modifier.comp_2450(), o -> new java.util.LinkedHashMap<>()).putIfAbsent(modifier.comp_2447(), modifier);
        if (old != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.idToModifiers.put(modifier.comp_2447(), modifier);
        this.onUpdate();
    }

    public void method_55696(class_1322 modifier) {  // updateModifier
        class_1322 old = this.idToModifiers.put(modifier.comp_2447(), modifier);
        if (old != null) this.operationToModifiers.get(old.comp_2450()).remove(old.comp_2447());
        this.operationToModifiers.computeIfAbsent(modifier.comp_2450(), o -> new java.util.LinkedHashMap<>()).put(modifier.comp_2447(), modifier);
        this.onUpdate();
    }

    public void method_26835(class_1322 modifier) { this.addModifier(modifier); }  // addTemporaryModifier

    public void method_26837(class_1322 modifier) {  // addPersistentModifier
        this.addModifier(modifier);
        this.persistentModifiers.put(modifier.comp_2447(), modifier);
    }

    public void method_55697(class_1322 modifier) { this.method_6200(modifier.comp_2447()); }  // removeModifier

    public boolean method_6200(class_2960 id) {  // removeModifier
        class_1322 modifier = this.idToModifiers.remove(id);
        if (modifier == null) return false;
        this.operationToModifiers.get(modifier.comp_2450()).remove(id);
        this.persistentModifiers.remove(id);
        this.onUpdate();
        return true;
    }

    public void method_6203() {  // clearModifiers
        for (class_1322 modifier : this.method_6195()) this.method_6200(modifier.comp_2447());
    }

    public double method_6194() {  // getValue
        if (this.dirty) {
            this.value = this.computeValue();
            this.dirty = false;
        }
        return this.value;
    }

    private java.util.Collection<class_1322> modifiers(class_1322.class_1323 operation) {
        return this.operationToModifiers.getOrDefault(operation, java.util.Map.of()).values();
    }

    private double computeValue() {
        double d = this.baseValue;
        for (class_1322 m : this.modifiers(class_1322.class_1323.field_6328)) d += m.comp_2449();
        double e = d;
        for (class_1322 m : this.modifiers(class_1322.class_1323.field_6330)) e += d * m.comp_2449();
        for (class_1322 m : this.modifiers(class_1322.class_1323.field_6331)) e *= 1.0 + m.comp_2449();
        return this.type.comp_349().method_6165(e);
    }

    public void method_6202(class_1324 other) {  // setFrom
        this.baseValue = other.baseValue;
        this.idToModifiers.clear();
        this.operationToModifiers.clear();
        this.persistentModifiers.clear();
        // Each copied modifier goes through addModifier and its onUpdate, so updateCallback fires
        // once per modifier of other and once more below. Minecraft's setFrom instead copies the
        // maps directly and notifies only once.
        other.idToModifiers.values().forEach(this::addModifier);
        this.persistentModifiers.putAll(other.persistentModifiers);
        this.onUpdate();
    }

    private void onUpdate() {
        this.dirty = true;
        this.updateCallback.accept(this);
    }
}
