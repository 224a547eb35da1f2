// Stand-in for Minecraft 1.21.1's BuiltinRegistries (net.minecraft.registry.BuiltinRegistries, intermediary class_7887).
package net.minecraft;

public final class class_7887 {
    private class_7887() {
    }

    /** A lookup over the built-in registries (the stand-in has no built-in data-driven entries). */
    public static class_7225.class_7874 method_46817() {  // createWrapperLookup
        return class_5455.method_40302(class_7923.field_41167);
    }
}
