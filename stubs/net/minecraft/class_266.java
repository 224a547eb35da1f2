// Stand-in for Minecraft 1.21.1's ScoreboardObjective (net.minecraft.scoreboard.ScoreboardObjective, intermediary class_266).
package net.minecraft;

public class class_266 {
    private final class_269 scoreboard;
    private final String name;
    private final class_274 criterion;
    private class_2561 displayName;
    private class_274.class_275 renderType;
    private boolean displayAutoUpdate;

    public class_266(class_269 scoreboard, String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
            boolean displayAutoUpdate, Object numberFormat) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criterion = criterion;
        this.displayName = displayName;
        this.renderType = renderType;
        this.displayAutoUpdate = displayAutoUpdate;
    }

    public class_269 method_1117() { return scoreboard; }  // getScoreboard
    public String method_1113() { return name; }  // getName
    public class_274 method_1116() { return criterion; }  // getCriterion
    public class_2561 method_1114() { return displayName; }  // getDisplayName
    public class_274.class_275 method_1118() { return renderType; }  // getRenderType
    /**
     * Only the field changes here; Minecraft also tells the scoreboard that the objective was
     * updated.
     */
    public void method_1121(class_2561 displayName) { this.displayName = displayName; }  // setDisplayName
    public void method_1115(class_274.class_275 renderType) { this.renderType = renderType; }  // setRenderType
}
