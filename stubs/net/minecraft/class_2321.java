// Stand-in for Minecraft 1.21.1's SuggestionProviders (net.minecraft.command.suggestion.SuggestionProviders, intermediary class_2321).
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import java.util.HashMap;
import java.util.Map;

public class class_2321 {
    private static final Map<class_2960, SuggestionProvider<class_2172>> REGISTRY = new HashMap<>();

    private class_2321() {
    }

    public static <S extends class_2172> SuggestionProvider<S> method_10022(class_2960 id, SuggestionProvider<class_2172> provider) {  // register
        if (REGISTRY.putIfAbsent(id, provider) != null) throw new IllegalArgumentException("A command suggestion provider is already registered with the name " + id);
        @SuppressWarnings("unchecked")
        SuggestionProvider<S> cast = (SuggestionProvider<S>) (SuggestionProvider<?>) provider;
        return cast;
    }

    /**
     * Unknown ids give null here; Minecraft instead returns its ask-server provider.
     */
    public static SuggestionProvider<class_2172> method_10024(class_2960 id) { return REGISTRY.get(id); }  // byId
}
