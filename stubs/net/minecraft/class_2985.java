// Stand-in for Minecraft 1.21.1's PlayerAdvancementTracker (net.minecraft.advancement.PlayerAdvancementTracker, intermediary class_2985).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A player's progress on each advancement, kept in memory. */
public class class_2985 {
    private final class_3222 owner;
    private final Map<class_8779, class_167> progress = new HashMap<>();

    /**
     * Only the owner is kept: unlike the game, no saved progress is read from the path, and the
     * other arguments are ignored.
     */
    public class_2985(com.mojang.datafixers.DataFixer dataFixer, class_3324 playerManager, class_2989 advancementLoader, java.nio.file.Path path, class_3222 owner) {
        this.owner = owner;
    }

    public class_167 method_12882(class_8779 advancement) {  // getProgress
        return progress.computeIfAbsent(advancement, a -> {
            class_167 p = new class_167();
            p.method_727(a.comp_1920().comp_1916());
            return p;
        });
    }

    public boolean method_12878(class_8779 advancement, String criterion) {  // grantCriterion
        return method_12882(advancement).method_743(criterion);
    }

    public boolean method_12883(class_8779 advancement, String criterion) {  // revokeCriterion
        return method_12882(advancement).method_729(criterion);
    }
}
