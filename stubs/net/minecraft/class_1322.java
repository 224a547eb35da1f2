// Stand-in for Minecraft 1.21.1's EntityAttributeModifier (net.minecraft.entity.attribute.EntityAttributeModifier, intermediary class_1322).
package net.minecraft;

/** A change to an attribute's value, known by its id. */
public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {
    public boolean method_60718(class_2960 id) { return id.equals(this.comp_2447); }  // idMatches

    /** How a modifier's value is applied. */
    public enum class_1323 {
        field_6328("add_value", 0),  // ADD_VALUE
        field_6330("add_multiplied_base", 1),  // ADD_MULTIPLIED_BASE
        field_6331("add_multiplied_total", 2);  // ADD_MULTIPLIED_TOTAL

        private final String name;
        private final int id;

        class_1323(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int method_35063() { return this.id; }  // getId
        public java.lang.String method_15434() { return this.name; }  // asString
    }
}
