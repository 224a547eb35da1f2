// Stand-in for Minecraft 1.21.1's Team (net.minecraft.scoreboard.Team, intermediary class_268).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    private final class_269 scoreboard;
    private final String name;
    private final Set<String> playerList = new LinkedHashSet<>();
    private class_2561 displayName;
    private class_124 color = class_124.field_1070;
    private boolean friendlyFire = true;

    public class_268(class_269 scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = class_2561.method_43470(name);
    }

    @Override
    public String method_1197() { return name; }

    @Override
    public class_124 method_1202() { return color; }

    @Override
    public Collection<String> method_1204() { return playerList; }

    /**
     * Setters only change fields here; Minecraft's setters also tell the scoreboard that the team
     * was updated.
     */
    public void method_1141(class_124 color) { this.color = color; }  // setColor
    public class_2561 method_1140() { return displayName; }  // getDisplayName
    public void method_1137(class_2561 displayName) { this.displayName = displayName; }  // setDisplayName
    public boolean method_1205() { return friendlyFire; }  // isFriendlyFireAllowed
    public void method_1135(boolean friendlyFire) { this.friendlyFire = friendlyFire; }  // setFriendlyFireAllowed
    public class_269 method_1136() { return scoreboard; }  // getScoreboard
}
