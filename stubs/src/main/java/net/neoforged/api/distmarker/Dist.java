// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
