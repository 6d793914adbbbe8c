package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft's Player.
public class Player extends Entity {
    private final GameProfile profile;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    public Player(Level level, RandomSource random, GameProfile profile) {
        super(level, random);
        this.profile = profile;
    }

    public GameProfile m_36316_() { return profile; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void m_5661_(Component message, boolean actionBar) {
        // Prints the text; Minecraft sends it to the client and shows actionBar messages above the
        // hotbar.
        System.out.println((actionBar ? "[action bar] " : "") + message);
    }
}
