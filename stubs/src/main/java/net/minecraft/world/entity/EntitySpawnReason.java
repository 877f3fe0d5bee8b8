// Stand-in for Minecraft's EntitySpawnReason: why an entity was made.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, TRIGGERED }
