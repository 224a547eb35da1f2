// Stand-in for Minecraft 1.21.1's SpawnReason (net.minecraft.entity.SpawnReason, intermediary class_3730).
package net.minecraft;

/** Why an entity was spawned. Readable names are given where the sources' use shows them. */
public enum class_3730 {
    field_16459,  // NATURAL
    field_16460,
    field_16462,
    field_16463,
    field_16465,
    field_16469,  // SPAWNER
    field_16470,  // DISPENSER
    field_16471,
    field_16473,  // BUCKET
    field_16474,
    field_47245;  // TRIAL_SPAWNER

    public static boolean method_54986(class_3730 reason) { return reason == field_16469 || reason == field_47245; }  // isAnySpawner
    public static boolean method_54987(class_3730 reason) { return reason == field_47245; }  // isTrialSpawner
}
