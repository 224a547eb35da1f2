// Stand-in for Minecraft 1.21.1's Potion (net.minecraft.potion.Potion, intermediary class_1842).
package net.minecraft;

import java.util.List;

/** A potion: an optional base name and the effects it gives. */
public class class_1842 {
    private final String baseName;
    private final List<class_1293> effects;

    public class_1842(class_1293... effects) { this(null, effects); }

    public class_1842(String baseName, class_1293... effects) {
        this.baseName = baseName;
        this.effects = List.of(effects);
    }

    public List<class_1293> method_8049() { return effects; }  // getEffects

    @Override
    public String toString() {
        Object id = class_7923.field_41179.method_10221(this);
        return id != null ? id.toString() : "Potion{" + baseName + "}";
    }
}
