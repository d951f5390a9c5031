// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.core;

public interface HolderLookup {
    /** Access to the registries, passed to recipe assembly. */
    interface Provider {
    }
}
