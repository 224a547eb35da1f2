// Replacement for Brigadier's SuggestionContext: a small working version of the members this mod calls.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

/**
 * Where completion happens: the node whose children are offered, the input position the offered
 * text replaces from, and the parsed context those children see.
 */
public class SuggestionContext<S> {
    public final CommandNode<S> parent;
    public final int startPos;
    public final CommandContextBuilder<S> context;

    public SuggestionContext(CommandNode<S> parent, int startPos, CommandContextBuilder<S> context) {
        this.parent = parent;
        this.startPos = startPos;
        this.context = context;
    }
}
