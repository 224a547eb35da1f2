// Stand-in for Minecraft 1.21.1's ModelIdentifier (net.minecraft.client.util.ModelIdentifier, intermediary class_1091).
package net.minecraft;

public class class_1091 {
    public class_2960 comp_2875;
    public class_1091(class_2960 arg0, java.lang.String arg1) {}
    protected class_1091() {}
    public class_2960 comp_2875() { return null; }
}
