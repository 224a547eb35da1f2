// Stand-in for Minecraft 1.21.1's CommandSource (net.minecraft.command.CommandSource, intermediary class_2172).
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
    Collection<String> method_9262();  // getPlayerNames

    boolean method_9259(int level);  // hasPermissionLevel

    class_5455 method_30497();  // getRegistryManager

    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> candidates, SuggestionsBuilder builder) {  // suggestIdentifiers
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (class_2960 id : candidates) {
            String full = id.toString();
            if (full.startsWith(remaining) || id.method_12836().equals("minecraft") && id.method_12832().startsWith(remaining)) {
                builder.suggest(full);
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9257(Stream<class_2960> candidates, SuggestionsBuilder builder) {  // suggestIdentifiers
        return method_9270(candidates::iterator, builder);
    }

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {  // suggestMatching
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : candidates) {
            // Only a plain prefix of the whole candidate matches here, while Minecraft's
            // suggestMatching and suggestIdentifiers also match right after each underscore, so
            // "blue" offers "dark_blue" there but not here.
            if (s.toLowerCase(Locale.ROOT).startsWith(remaining)) builder.suggest(s);
        }
        return builder.buildFuture();
    }
}
