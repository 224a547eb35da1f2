// Stand-in for Minecraft 1.21.1's LocalDifficulty (net.minecraft.world.LocalDifficulty, intermediary class_1266).
package net.minecraft;

/** Difficulty at a place, growing with the world's age, the time spent in the chunk and the moon. */
public class class_1266 {
    private final class_1267 globalDifficulty;
    private final float localDifficulty;

    public class_1266(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        this.globalDifficulty = difficulty;
        this.localDifficulty = setLocalDifficulty(difficulty, timeOfDay, inhabitedTime, moonSize);
    }

    public class_1267 method_5454() { return globalDifficulty; }  // getGlobalDifficulty

    public float method_5457() { return localDifficulty; }  // getLocalDifficulty

    public float method_5458() {  // getClampedLocalDifficulty
        if (localDifficulty < 2.0F) {
            return 0.0F;
        }
        return localDifficulty > 4.0F ? 1.0F : (localDifficulty - 2.0F) / 2.0F;
    }

    private static float setLocalDifficulty(class_1267 difficulty, long timeOfDay, long inhabitedTime, float moonSize) {
        if (difficulty == class_1267.field_5801) {
            return 0.0F;
        }
        boolean hard = difficulty == class_1267.field_5807;
        float factor = 0.75F;
        float worldAge = Math.max(0.0F, Math.min(1.0F, ((float) timeOfDay - 72000.0F) / 1440000.0F)) * 0.25F;
        factor += worldAge;
        float chunk = 0.0F;
        chunk += Math.max(0.0F, Math.min(1.0F, (float) inhabitedTime / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        chunk += Math.max(0.0F, Math.min(worldAge, moonSize * 0.25F));
        if (difficulty == class_1267.field_5805) {
            chunk *= 0.5F;
        }
        factor += chunk;
        return difficulty.method_5461() * factor;
    }
}
