package net.galvalor.brecher_backport.feature.copper_age.shelf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/**
 * A block that joins side by side with like blocks facing the same way into chains of at most
 * getMaxChainLength(). Each member stores its SideChainPart, so a chain is read back by walking
 * the stored links; the defaults below form, read and split chains.
 */
public interface SideChainPartBlock {
    SideChainPart getSideChainPart(class_2680 state);

    class_2680 setSideChainPart(class_2680 state, SideChainPart part);

    class_2350 getFacing(class_2680 state);

    boolean isConnectable(class_2680 state);

    int getMaxChainLength();

    /**
     * The chain through pos, ordered from the viewer's left end to the right end. An unconnected
     * block is a chain of one, and a position that holds no chain block gives an empty list.
     */
    default List<class_2338> getAllBlocksConnectedTo(class_1936 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!(state.method_26204() instanceof SideChainPartBlock)) {
            return List.of();
        }
        return chainFrom(level, pos, state);
    }

    /**
     * Lets a block that just became connectable join its neighbours. Called for every state change
     * of the block, so a change that left it connectable (such as a new chain part written here)
     * does nothing, which keeps these updates from feeding back into each other.
     */
    default void updateSelfAndNeighborsOnPoweringUp(class_1936 level, class_2338 pos, class_2680 state,
            class_2680 oldState) {
        if (oldState.method_27852(state.method_26204()) && isConnectable(oldState)) {
            return;
        }
        updateSelfAndNeighborsOnPoweringUp(level, pos, state);
    }

    /**
     * Joins the block at pos to the chain ending beside it on either side, or both, as long as the
     * result stays within the maximum length; both sides together come first, then the left one,
     * then the right one. A block already in a chain stays where it is.
     */
    default void updateSelfAndNeighborsOnPoweringUp(class_1936 level, class_2338 pos, class_2680 state) {
        if (!isConnectable(state) || getSideChainPart(state) != SideChainPart.UNCONNECTED) {
            return;
        }
        class_2350 facing = getFacing(state);
        List<class_2338> left = neighbourChain(level, pos.method_10093(facing.method_10170()), facing, true);
        List<class_2338> right = neighbourChain(level, pos.method_10093(facing.method_10160()), facing, false);
        int max = getMaxChainLength();
        List<class_2338> chain = new ArrayList<>();
        if (left.size() + 1 + right.size() <= max) {
            chain.addAll(left);
            chain.add(pos);
            chain.addAll(right);
        } else if (!left.isEmpty() && left.size() + 1 <= max) {
            chain.addAll(left);
            chain.add(pos);
        } else if (!right.isEmpty() && right.size() + 1 <= max) {
            chain.add(pos);
            chain.addAll(right);
        }
        if (chain.size() > 1) {
            assignParts(level, chain);
        }
    }

    /**
     * Splits the chain that the block at pos, in the given (old) state, belongs to: the members on
     * either side of it become chains of their own. The block itself is left alone; the caller
     * resets or removes it.
     */
    default void updateNeighborsAfterPoweringDown(class_1936 level, class_2338 pos, class_2680 state) {
        SideChainPart part = getSideChainPart(state);
        if (part == SideChainPart.UNCONNECTED) {
            return;
        }
        class_2350 facing = getFacing(state);
        if (part.linksLeft()) {
            List<class_2338> left = walk(level, pos, part, facing, true);
            assignParts(level, left.reversed());
        }
        if (part.linksRight()) {
            assignParts(level, walk(level, pos, part, facing, false));
        }
    }

    /** Reads the chain through pos from the stored parts, starting from the given state. */
    private List<class_2338> chainFrom(class_1936 level, class_2338 pos, class_2680 state) {
        SideChainPart part = getSideChainPart(state);
        class_2350 facing = getFacing(state);
        List<class_2338> chain = new ArrayList<>(walk(level, pos, part, facing, true).reversed());
        chain.add(pos);
        chain.addAll(walk(level, pos, part, facing, false));
        return chain;
    }

    /**
     * Follows the stored links from pos (whose part is given) towards the viewer's left or right
     * and returns the members passed, nearest first. It stops at a block that is no chain member
     * facing the same way, or after getMaxChainLength() steps, so a broken or looping save cannot
     * run away.
     */
    private List<class_2338> walk(class_1936 level, class_2338 pos, SideChainPart part, class_2350 facing,
            boolean towardsLeft) {
        class_2350 step = towardsLeft ? facing.method_10170() : facing.method_10160();
        List<class_2338> members = new ArrayList<>();
        class_2338 current = pos;
        SideChainPart currentPart = part;
        while (members.size() < getMaxChainLength() - 1
                && (towardsLeft ? currentPart.linksLeft() : currentPart.linksRight())) {
            current = current.method_10093(step);
            class_2680 neighbour = level.method_8320(current);
            if (!(neighbour.method_26204() instanceof SideChainPartBlock block) || block.getFacing(neighbour) != facing) {
                break;
            }
            currentPart = block.getSideChainPart(neighbour);
            members.add(current.method_10062());
        }
        return members;
    }

    /**
     * The chain that ends right beside a block (at pos, on the given side of it), ordered from the
     * viewer's left. Empty when pos holds no connectable block facing the same way, or when that
     * block's chain does not end there.
     */
    private List<class_2338> neighbourChain(class_1936 level, class_2338 pos, class_2350 facing, boolean leftSide) {
        class_2680 neighbour = level.method_8320(pos);
        if (!(neighbour.method_26204() instanceof SideChainPartBlock block) || !block.isConnectable(neighbour)
                || block.getFacing(neighbour) != facing) {
            return List.of();
        }
        SideChainPart part = block.getSideChainPart(neighbour);
        if (leftSide ? part.linksRight() : part.linksLeft()) {
            return List.of();
        }
        return block.chainFrom(level, pos, neighbour);
    }

    /**
     * Writes the parts of one chain, given from the viewer's left: a single block becomes
     * UNCONNECTED, otherwise LEFT, CENTER..., RIGHT. Only changed states are written.
     */
    private static void assignParts(class_1936 level, List<class_2338> chain) {
        for (int index = 0; index < chain.size(); index++) {
            SideChainPart part = chain.size() == 1 ? SideChainPart.UNCONNECTED
                    : index == 0 ? SideChainPart.LEFT
                    : index == chain.size() - 1 ? SideChainPart.RIGHT
                    : SideChainPart.CENTER;
            class_2338 member = chain.get(index);
            class_2680 state = level.method_8320(member);
            if (state.method_26204() instanceof SideChainPartBlock block && block.getSideChainPart(state) != part) {
                level.method_8652(member, block.setSideChainPart(state, part), 3);
            }
        }
    }
}
