// Stand-in for Fabric API's FabricGameTest: the interface of a "fabric-gametest" entrypoint class.
package net.fabricmc.fabric.api.gametest.v1;

/** Marks a class whose test methods (or test generators) the game test host runs. */
public interface FabricGameTest {
    /** The structure of an empty test platform. */
    String EMPTY_STRUCTURE = "fabric-gametest-api-v1:empty";
}
