// Stand-in for Minecraft 1.21.1's PlayerModelPart (net.minecraft.entity.player.PlayerModelPart, intermediary class_1664).
package net.minecraft;

public enum class_1664 {
    field_7559("cape"), field_7563("jacket"), field_7564("left_sleeve"), field_7565("right_sleeve"),
    field_7566("left_pants_leg"), field_7568("right_pants_leg"), field_7570("hat");

    private final String name;

    class_1664(String name) {
        this.name = name;
    }

    public java.lang.String method_7429() { return name; }  // getName
    public int method_7430() { return 1 << ordinal(); }  // getBitFlag
}
