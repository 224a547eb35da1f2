// Stand-in for Minecraft 1.21.1's ReadableScoreboardScore (net.minecraft.scoreboard.ReadableScoreboardScore, intermediary class_9013).
package net.minecraft;

public interface class_9013 {
    int method_55397();  // getScore

    boolean method_55398();  // isLocked
}
