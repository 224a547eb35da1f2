// Stand-in for Minecraft 1.21.1's BiomeKeys (net.minecraft.world.biome.BiomeKeys, intermediary class_1972).
package net.minecraft;

public class class_1972 {
    public static class_5321 field_28107;
    public static class_5321 field_34470;
    public static class_5321 field_34472;
    public static class_5321 field_34474;
    public static class_5321 field_35110;
    public static class_5321 field_35114;
    public static class_5321 field_35115;
    public static class_5321 field_35117;
    public static class_5321 field_35120;
    public static class_5321 field_38748;
    public static class_5321 field_42720;
    public static class_5321 field_9408;
    public static class_5321 field_9409;
    public static class_5321 field_9412;
    public static class_5321 field_9414;
    public static class_5321 field_9415;
    public static class_5321 field_9418;
    public static class_5321 field_9423;
    public static class_5321 field_9424;
    public static class_5321 field_9430;
    public static class_5321 field_9435;
    public static class_5321 field_9439;
    public static class_5321 field_9440;
    public static class_5321 field_9441;
    public static class_5321 field_9443;
    public static class_5321 field_9446;
    public static class_5321 field_9449;
    public static class_5321 field_9451;
    public static class_5321 field_9453;
    public static class_5321 field_9455;
    public static class_5321 field_9463;
    public static class_5321 field_9467;
    public static class_5321 field_9470;
    public static class_5321 field_9471;
    public static class_5321 field_9475;
}
