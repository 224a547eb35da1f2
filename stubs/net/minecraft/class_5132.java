// Stand-in for Minecraft 1.21.1's DefaultAttributeContainer (net.minecraft.entity.attribute.DefaultAttributeContainer, intermediary class_5132).
package net.minecraft;

/** The attributes an entity type starts with, and their base values. */
public class class_5132 {
    private final java.util.Map<class_6880<class_1320>, class_1324> instances;

    public class_5132(java.util.Map<class_6880<class_1320>, class_1324> instances) {
        this.instances = instances;
    }

    private class_1324 require(class_6880<class_1320> attribute) {
        class_1324 instance = this.instances.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance;
    }

    public double method_26862(class_6880<class_1320> attribute) { return this.require(attribute).method_6194(); }  // getValue
    public double method_26864(class_6880<class_1320> attribute) { return this.require(attribute).method_6201(); }  // getBaseValue
    public boolean method_27310(class_6880<class_1320> attribute) { return this.instances.containsKey(attribute); }  // has

    public class_1324 method_26866(java.util.function.Consumer<class_1324> updateCallback, class_6880<class_1320> attribute) {  // createOverride
        class_1324 instance = this.instances.get(attribute);
        if (instance == null) return null;
        class_1324 copy = new class_1324(attribute, updateCallback);
        copy.method_6202(instance);
        return copy;
    }

    public static class_5132.class_5133 method_26861() { return new class_5133(); }  // builder

    /** Collects the attributes and base values of a default container. */
    public static class class_5133 {
        private final com.google.common.collect.ImmutableMap.Builder<class_6880<class_1320>, class_1324> instances = com.google.common.collect.ImmutableMap.builder();
        private boolean unmodifiable;

        private class_1324 checkedAdd(class_6880<class_1320> attribute) {
            class_1324 instance = new class_1324(attribute, changed -> {
                if (this.unmodifiable) {
                    throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute);
                }
            });
            this.instances.put(attribute, instance);
            return instance;
        }

        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) { this.checkedAdd(attribute); return this; }  // add

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {  // add
            this.checkedAdd(attribute).method_6192(baseValue);
            return this;
        }

        public class_5132 method_26866() {  // build
            this.unmodifiable = true;
            return new class_5132(this.instances.buildKeepingLast());
        }
    }
}
