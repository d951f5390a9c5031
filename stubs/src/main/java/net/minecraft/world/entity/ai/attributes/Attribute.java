// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
