// Replacement for Brigadier's CommandDispatcher: a small working version of the members this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.SuggestionContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Holds the command tree: commands are registered as literal builders, lines are parsed against
 * the tree (for one source, whose requirements decide which nodes exist for it), executed, and
 * completed.
 */
public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Adds a command. A command already registered under the same word is merged with it (see
     * {@link CommandNode#addChild}); the node now in the tree is returned.
     */
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(this, source, root, command.getCursor());
        return parseNodes(root, command, context);
    }

    /**
     * Tries each usable child of {@code node} at the reader's position on its own copy of the
     * context, recurses into those that read their part, and keeps the best branch: one that read
     * the whole line, then one without errors. With no branch left, the children's errors are kept.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader,
            CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            if (!child.canUse(source)) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                readNode(child, reader, context);
            } catch (CommandSyntaxException exception) {
                errors.put(child, exception);
                continue;
            }
            context.withCommand(child.getCommand());
            CommandNode<S> redirect = child.getRedirect();
            // Past a redirect the target decides what may follow; otherwise a word must follow the space.
            if (reader.canRead(redirect == null ? 2 : 1)) {
                reader.skip();
                if (redirect != null) {
                    CommandContextBuilder<S> childContext =
                            new CommandContextBuilder<>(this, source, redirect, reader.getCursor());
                    ParseResults<S> parse = parseNodes(redirect, reader, childContext);
                    context.withChild(parse.getContext());
                    potentials.add(new ParseResults<>(context, parse.getReader(), parse.getExceptions()));
                } else {
                    potentials.add(parseNodes(child, reader, context));
                }
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (potentials.isEmpty()) {
            return new ParseResults<>(contextSoFar, originalReader, errors);
        }
        potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(result -> result.getReader().canRead())
                .thenComparing(result -> !result.getExceptions().isEmpty()));
        return potentials.get(0);
    }

    private void readNode(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context)
            throws CommandSyntaxException {
        try {
            node.parse(reader, context);
        } catch (RuntimeException exception) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException()
                    .createWithContext(reader, exception.getMessage());
        }
        if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator()
                    .createWithContext(reader);
        }
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs a parsed line. Redirects hand the rest of the line to their target with the source (or
     * sources) their modifier gives. Without a fork the result is the sum of what the commands
     * returned and the first error is thrown; once a fork is passed, errors only drop that branch
     * and the result is the number of branches that succeeded.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            if (parse.getContext().getRange().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                        .createWithContext(parse.getReader());
            }
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument()
                    .createWithContext(parse.getReader());
        }
        if (parse.getContext().getLastChild().getCommand() == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                    .createWithContext(parse.getReader());
        }

        int result = 0;
        int successfulBranches = 0;
        boolean forked = false;
        List<CommandContext<S>> contexts = List.of(parse.getContext().build(parse.getReader().getString()));
        while (!contexts.isEmpty()) {
            List<CommandContext<S>> next = new ArrayList<>();
            for (CommandContext<S> context : contexts) {
                CommandContext<S> child = context.getChild();
                if (child != null) {
                    forked |= context.isForked();
                    RedirectModifier<S> modifier = context.getRedirectModifier();
                    if (modifier == null) {
                        next.add(child.copyFor(context.getSource()));
                        continue;
                    }
                    try {
                        for (S source : modifier.apply(context)) {
                            next.add(child.copyFor(source));
                        }
                    } catch (CommandSyntaxException exception) {
                        if (!forked) {
                            throw exception;
                        }
                    }
                } else if (context.getCommand() != null) {
                    try {
                        result += context.getCommand().run(context);
                        successfulBranches++;
                    } catch (CommandSyntaxException exception) {
                        if (!forked) {
                            throw exception;
                        }
                    }
                }
            }
            contexts = next;
        }
        return forked ? successfulBranches : result;
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    /**
     * Completions for the line cut at {@code cursor}: what the children of the node before the
     * cursor offer (literal names, custom providers, argument types), for nodes the source may use.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        SuggestionContext<S> where = parse.getContext().findSuggestionContext(cursor);
        String truncated = parse.getReader().getString().substring(0, cursor);
        int start = Math.min(where.startPos, cursor);
        CommandContext<S> context = where.context.build(truncated);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> node : where.parent.getChildren()) {
            if (!node.canUse(context.getSource())) {
                continue;
            }
            try {
                futures.add(node.listSuggestions(context, new SuggestionsBuilder(truncated, start)));
            } catch (CommandSyntaxException exception) {
                // A provider that cannot work with what was typed so far offers nothing.
            }
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new)).thenApply(done -> {
            List<Suggestions> all = new ArrayList<>();
            for (CompletableFuture<Suggestions> future : futures) {
                all.add(future.join());
            }
            return Suggestions.merge(truncated, all);
        });
    }
}
