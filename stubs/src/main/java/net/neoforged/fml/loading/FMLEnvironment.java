// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {}

    /** The side this game runs on; the host sets it before the mod is constructed. */
    public static Dist dist;
}
