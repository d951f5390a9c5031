// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.fml.common;

public @interface Mod {
    /** The mod id. */
    String value();
}
