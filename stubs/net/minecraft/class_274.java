// Stand-in for Minecraft 1.21.1's ScoreboardCriterion (net.minecraft.scoreboard.ScoreboardCriterion, intermediary class_274).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_274 {
    private static final Map<String, class_274> CRITERIA = new HashMap<>();
    public static final class_274 field_1468 = new class_274("dummy");  // DUMMY
    private final String name;
    private final boolean readOnly;
    private final class_274.class_275 defaultRenderType;

    public class_274(String name) {
        this(name, false, class_275.field_1472);
    }

    public class_274(String name, boolean readOnly, class_274.class_275 defaultRenderType) {
        this.name = name;
        this.readOnly = readOnly;
        this.defaultRenderType = defaultRenderType;
        CRITERIA.put(name, this);
    }

    /**
     * Only criteria already constructed are found; Minecraft also creates a criterion from a
     * statistic name that is not yet registered.
     */
    public static Optional<class_274> method_1224(String name) { return Optional.ofNullable(CRITERIA.get(name)); }  // getOrCreateStatCriterion

    public String method_1225() { return name; }  // getName
    public boolean method_1226() { return readOnly; }  // isReadOnly
    public class_274.class_275 method_1227() { return defaultRenderType; }  // getDefaultRenderType

    /** RenderType. */
    public enum class_275 implements class_3542 {
        field_1472("integer"),  // INTEGER
        field_1471("hearts");  // HEARTS

        private final String name;

        class_275(String name) {
            this.name = name;
        }

        @Override
        public String method_15434() { return name; }
    }
}
