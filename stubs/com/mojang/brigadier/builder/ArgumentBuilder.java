// Replacement for Brigadier's ArgumentBuilder: a small working version of the members this mod calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.SingleRedirectModifier;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Predicate;

/**
 * Describes a node before it is built: its children, command, requirement and redirect. Every
 * setter returns the builder itself as its own type {@code T}, so calls chain.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    // A root node holds the children so that two children with one name merge as in the tree.
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private CommandNode<S> target;
    private RedirectModifier<S> modifier;
    private boolean forks;

    protected abstract T getThis();

    /** Adds a child; a node that redirects may not have children. */
    public T then(ArgumentBuilder<S, ?> argument) {
        if (target != null) {
            throw new IllegalStateException("Cannot add children to a redirected node");
        }
        arguments.addChild(argument.build());
        return getThis();
    }

    public Collection<CommandNode<S>> getArguments() {
        return arguments.getChildren();
    }

    /** The command run when the line ends on this node. */
    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    /** Only sources passing {@code requirement} may use or see this node. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** Continues parsing the rest of the line at {@code target}. */
    public T redirect(CommandNode<S> target) {
        return forward(target, null, false);
    }

    /** Like {@link #redirect(CommandNode)}, running the rest with the source {@code modifier} makes. */
    public T redirect(CommandNode<S> target, SingleRedirectModifier<S> modifier) {
        return forward(target, modifier == null ? null : context -> Collections.singleton(modifier.apply(context)), false);
    }

    /**
     * Continues at {@code target} once for each source {@code modifier} returns (none stops the
     * line quietly); the result of the line is then the number of sources that succeeded.
     */
    public T fork(CommandNode<S> target, RedirectModifier<S> modifier) {
        return forward(target, modifier, true);
    }

    public T forward(CommandNode<S> target, RedirectModifier<S> modifier, boolean fork) {
        if (!arguments.getChildren().isEmpty()) {
            throw new IllegalStateException("Cannot forward a node with children");
        }
        this.target = target;
        this.modifier = modifier;
        this.forks = fork;
        return getThis();
    }

    public CommandNode<S> getRedirect() {
        return target;
    }

    public RedirectModifier<S> getRedirectModifier() {
        return modifier;
    }

    public boolean isFork() {
        return forks;
    }

    /** Builds the node with its children. */
    public abstract CommandNode<S> build();

    /** Gives {@code node} this builder's children (used by the subclasses' build). */
    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> argument : getArguments()) {
            node.addChild(argument);
        }
        return node;
    }
}
