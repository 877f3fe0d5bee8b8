package com.garnevex.knickknackery;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLoader;
import top.theillusivec4.curios.api.CuriosApi;

/** Shared set-up of the job tests: the mod started by the stand-in loader, a world, worn gear. */
public final class Fixture {
    static { StandInLoader.load(); }

    private Fixture() {}

    /** A server player standing in a fresh overworld. */
    public static ServerPlayer player() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        return player;
    }

    /** Puts the item into a curio slot as Curios does, and returns the worn stack. */
    public static ItemStack wear(LivingEntity entity, String slot, int index, Item item) {
        ItemStack stack = new ItemStack(item);
        CuriosApi.getCuriosInventory(entity).orElseThrow().getCurios().get(slot).getStacks().setStackInSlot(index, stack);
        return stack;
    }
}
