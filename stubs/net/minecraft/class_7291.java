// Stand-in for Minecraft 1.21.1's TranslatableOption (net.minecraft.util.TranslatableOption, intermediary class_7291).
package net.minecraft;

public interface class_7291 {
    int method_7362();  // getId

    String method_7359();  // getTranslationKey

    default class_2561 method_7360() { return class_2561.method_43471(method_7359()); }  // getText
}
