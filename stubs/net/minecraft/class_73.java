// Stand-in for Minecraft 1.21.1's EmptyEntry (net.minecraft.loot.entry.EmptyEntry, intermediary class_73).
package net.minecraft;

import java.util.List;

/** A loot entry that drops nothing. */
public class class_73 extends class_85 {
    public class_73(int weight, int quality, List<class_5341> conditions, List<class_117> functions) {
        super(weight, quality, conditions, functions);
    }

    public static class_85.class_86<?> method_401() {  // builder
        return class_85.builder(class_73::new);
    }
}
