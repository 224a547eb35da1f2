// Stand-in for Minecraft 1.21.1's NetworkSide (net.minecraft.network.NetworkSide, intermediary class_2598).
package net.minecraft;

public enum class_2598 {
    field_11941("serverbound"),  // SERVERBOUND
    field_11942("clientbound");  // CLIENTBOUND

    private final String name;

    class_2598(String name) {
        this.name = name;
    }

    public String method_55823() { return name; }  // getName

    public class_2598 method_55824() { return this == field_11942 ? field_11941 : field_11942; }  // getOpposite
}
