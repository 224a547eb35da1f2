package net.galvalor.brecher_backport.feature.copper_age.shelf;

import net.minecraft.class_3542;

/**
 * Where a block sits in a side chain, seen from the front. LEFT is the viewer's left end, RIGHT
 * the right end and CENTER anything between; a block in no chain is UNCONNECTED. The constant
 * order is the property's value order, so it stays as written.
 */
public enum SideChainPart implements class_3542 {
    UNCONNECTED("unconnected"),
    RIGHT("right"),
    CENTER("center"),
    LEFT("left");

    private final String name;

    SideChainPart(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** True when the chain goes on past this block towards the viewer's left. */
    boolean linksLeft() {
        return this == CENTER || this == RIGHT;
    }

    /** True when the chain goes on past this block towards the viewer's right. */
    boolean linksRight() {
        return this == CENTER || this == LEFT;
    }
}
