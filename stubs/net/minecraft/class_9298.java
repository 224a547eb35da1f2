// Stand-in for Minecraft 1.21.1's SuspiciousStewEffectsComponent (net.minecraft.component.type.SuspiciousStewEffectsComponent, intermediary class_9298).
package net.minecraft;

import java.util.List;

/** The effects a suspicious stew gives. */
public record class_9298(List<class_9298.class_8751> comp_2416) {  // effects
    /** One effect of the stew and its duration. */
    public record class_8751(class_6880<class_1291> comp_1838, int comp_1839) {  // effect, duration
    }
}
