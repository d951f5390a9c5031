// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND }
