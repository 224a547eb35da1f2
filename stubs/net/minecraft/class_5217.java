// Stand-in for Minecraft 1.21.1's WorldProperties (net.minecraft.world.WorldProperties, intermediary class_5217).
package net.minecraft;

/** What a level reads of its save: time, weather, difficulty and game rules. */
public interface class_5217 {
    long method_188();  // getTime

    long method_217();  // getTimeOfDay

    boolean method_203();  // isThundering

    boolean method_156();  // isRaining

    void method_157(boolean raining);  // setRaining

    boolean method_152();  // isHardcore

    class_1267 method_207();  // getDifficulty

    class_1928 method_146();  // getGameRules
}
