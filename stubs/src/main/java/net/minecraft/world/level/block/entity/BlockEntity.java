// Stand-in for Minecraft's BlockEntity: the data a block may carry (none here).
package net.minecraft.world.level.block.entity;

public class BlockEntity {}
