// Stand-in for Minecraft 1.21.1's DoubleBlockHalf (net.minecraft.block.enums.DoubleBlockHalf, intermediary class_2756).
package net.minecraft;

public enum class_2756 implements class_3542 {
    field_12609("upper"), field_12607("lower");

    private final String name;

    class_2756(String name) { this.name = name; }

    @Override
    public String method_15434() { return name; }  // asString

    public class_2350 method_54779() { return this == field_12607 ? class_2350.field_11036 : class_2350.field_11033; }  // getOppositeDirection
    public class_2756 method_54780() { return this == field_12607 ? field_12609 : field_12607; }  // getOtherHalf
}
