// Stand-in for Minecraft 1.21.1's ScoreAccess (net.minecraft.scoreboard.ScoreAccess, intermediary class_9014).
package net.minecraft;

public interface class_9014 {
    int method_55409();  // getScore

    void method_55410(int score);  // setScore

    default int method_55411(int amount) {  // incrementScore
        int s = method_55409() + amount;
        method_55410(s);
        return s;
    }

    default int method_55412() { return method_55411(1); }  // incrementScore

    default void method_55413() { method_55410(0); }  // resetScore
}
