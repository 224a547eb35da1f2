// Stand-in for Minecraft 1.21.1's VillagerProfession (net.minecraft.village.VillagerProfession, intermediary class_3852).
package net.minecraft;

public record class_3852(com.google.common.collect.ImmutableSet comp_821) {
    public static class_3852 field_17054;
    public static class_3852 field_17058;
    public static class_3852 field_17059;
    public static class_3852 field_17060;
}
