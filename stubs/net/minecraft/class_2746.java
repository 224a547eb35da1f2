// Stand-in for Minecraft 1.21.1's BooleanProperty (net.minecraft.state.property.BooleanProperty, intermediary class_2746).
package net.minecraft;

public class class_2746 extends class_2769<java.lang.Boolean> {
    protected class_2746(String name) {
        super(name, Boolean.class);
        setValues(java.util.List.of(true, false));
    }

    public static class_2746 method_11825(String name) { return new class_2746(name); }  // of
}
