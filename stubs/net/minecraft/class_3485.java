// Stand-in for Minecraft 1.21.1's StructureTemplateManager (net.minecraft.structure.StructureTemplateManager, intermediary class_3485).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Holds the structure templates by id. */
public class class_3485 {
    private final Map<class_2960, class_3499> templates = new HashMap<>();

    protected class_3485() {}

    /** The template of the id, made blank when there is none yet. */
    public class_3499 method_15091(class_2960 id) {  // getTemplateOrBlank
        return templates.computeIfAbsent(id, key -> new class_3499());
    }

    public Optional<class_3499> method_15094(class_2960 id) {  // getTemplate
        return Optional.ofNullable(templates.get(id));
    }
}
