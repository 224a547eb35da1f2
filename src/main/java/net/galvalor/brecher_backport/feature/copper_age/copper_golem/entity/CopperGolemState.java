package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

/**
 * What the copper golem is doing at a container. The id travels in a tracked integer, so the
 * client can pick the matching interaction animation.
 */
public enum CopperGolemState {
    IDLE(0),
    GETTING_ITEM(1),
    GETTING_NO_ITEM(2),
    DROPPING_ITEM(3),
    DROPPING_NO_ITEM(4);

    private final int id;

    CopperGolemState(int id) {
        this.id = id;
    }

    public int id() {
        return this.id;
    }

    /**
     * An unknown id, such as one from a newer save or a bad packet, reads as IDLE instead of
     * throwing.
     */
    public static CopperGolemState byId(int id) {
        for (CopperGolemState state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return IDLE;
    }
}
