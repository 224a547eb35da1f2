/*
 * Implements the slot operations of class_1263 as default methods over the one list returned by
 * getItems. Reads, counts and emptiness checks go straight to that list. Removals through
 * class_1262.method_5430 in method_5434, and writes through method_5447, then call method_5431,
 * while setItemNoUpdate and method_5441 change the list without that call.
 */
package net.galvalor.brecher_backport.feature.copper_age.shelf;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

public interface ListBackedContainer extends class_1263 {
    class_2371<class_1799> getItems();

    /**
     * Adds up the counts of every matching stack across all slots, so stacks split over several
     * slots are combined; with no match the result is 0.
     */
    default int count(class_1792 item) {
        return getItems().stream()
                .filter(stack -> stack.method_31574(item))
                .mapToInt(class_1799::method_7947)
                .sum();
    }

    @Override
    default int method_5439() {
        return getItems().size();
    }

    default void method_5448() {
        getItems().clear();
    }

    @Override
    default boolean method_5442() {
        // An empty list also gives true, because allMatch over no elements returns true.
        return getItems().stream().allMatch(class_1799::method_7960);
    }

    @Override
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    @Override
    default class_1799 method_5434(int slot, int amount) {
        class_1799 removed = class_1262.method_5430(getItems(), slot, amount);
        // method_5431 runs only when something was actually removed, so taking from an empty slot
        // triggers no call.
        if (!removed.method_7960()) {
            method_5431();
        }
        return removed;
    }

    default class_1799 method_5441(int slot) {
        // Passes method_5444 as the amount and, unlike method_5434, never calls method_5431.
        return class_1262.method_5430(getItems(), slot, method_5444());
    }

    default boolean method_5437(int slot, class_1799 stack) {
        // A slot takes the stack only if acceptsItemType allows it and the slot is empty or its
        // count is below method_58350 for the incoming stack; for example, a slot holding 3
        // against a value of 4 still accepts.
        return acceptsItemType(stack)
                && (method_5438(slot).method_7960() || this.method_5438(slot).method_7947() < method_58350(stack));
    }

    /**
     * Hook for implementers to limit item types; by default every stack passes.
     */
    default boolean acceptsItemType(class_1799 stack) {
        return true;
    }

    @Override
    default void method_5447(int slot, class_1799 stack) {
        setItemNoUpdate(slot, stack);
        method_5431();
    }

    default void setItemNoUpdate(int slot, class_1799 stack) {
        getItems().set(slot, stack);
        // Runs after the stack is stored, so it acts on the same object that is now in the list.
        stack.method_58408(method_58350(stack));
    }

    boolean method_5443(class_1657 player);
}
